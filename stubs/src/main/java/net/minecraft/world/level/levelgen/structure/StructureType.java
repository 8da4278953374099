// Stand-in for Minecraft 1.20.1's StructureType (net.minecraft.world.level.levelgen.structure); see README, stubs/.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

public interface StructureType<S extends Structure> {
    /** codec: how structures of this type are read (see Structure.SettingsCodec). */
    Codec<S> codec();
}
