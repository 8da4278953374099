// Stand-in for Minecraft 1.20.1's SoundSource (net.minecraft.sounds); see README, stubs/.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE;
}
