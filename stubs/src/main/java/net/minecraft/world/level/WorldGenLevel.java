// Stand-in for Minecraft 1.20.1's WorldGenLevel (net.minecraft.world.level); see README, stubs/.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface WorldGenLevel extends LevelAccessor {
    /** getLevel: the server level being generated into. */
    ServerLevel m_6018_();
}
