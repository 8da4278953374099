// Stand-in for Forge's INBTSerializable (net.minecraftforge.common.util); see README, stubs/.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

/** Something that saves itself to an NBT tag and loads itself back. */
public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T tag);
}
