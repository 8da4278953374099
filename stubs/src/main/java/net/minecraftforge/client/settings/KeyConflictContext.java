// Stand-in for Forge 1.20.1's KeyConflictContext (net.minecraftforge.client.settings); see README, stubs/.
package net.minecraftforge.client.settings;

public enum KeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;
}
