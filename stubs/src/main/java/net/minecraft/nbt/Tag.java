// Stand-in for Minecraft 1.20.1's Tag (net.minecraft.nbt); see README, stubs/.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    int TAG_END = 0, TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
            TAG_BYTE_ARRAY = 7, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_LONG_ARRAY = 12,
            TAG_ANY_NUMERIC = 99;

    /** getId */
    byte m_7060_();

    /** copy */
    Tag m_6426_();

    /** Host side: writes the payload (the type id is written by the container). */
    void write(DataOutput out) throws IOException;

    /** Host side: reads a payload of the given type. */
    static Tag read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case TAG_COMPOUND -> CompoundTag.readPayload(in);
            case TAG_LIST -> ListTag.readPayload(in);
            default -> ValueTag.readPayload(id, in);
        };
    }
}
