// Stand-in for Forge 1.20.1's INBTSerializable (net.minecraftforge.common.util); see README, stubs/.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
