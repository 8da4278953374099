// Stand-in for Minecraft 1.20.1's Connection (net.minecraft.network); see README, stubs/.
package net.minecraft.network;

/** The link of one player; client and server share this JVM, so it carries nothing. */
public class Connection {
}
