// Stand-in for Forge 1.20.1's NetworkDirection (net.minecraftforge.network); see README, stubs/.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT;
}
