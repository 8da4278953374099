// Stand-in for Minecraft 1.20.1's value tags (ByteTag, IntTag, StringTag, IntArrayTag ...) in one class; see README, stubs/.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A number, string or array tag: its type id and an immutable value (arrays are copied). */
final class ValueTag implements Tag {
    final byte id;
    final Object value;

    ValueTag(int id, Object value) {
        this.id = (byte) id;
        this.value = value;
    }

    boolean isNumeric() { return id >= TAG_BYTE && id <= TAG_DOUBLE; }

    @Override public byte m_7060_() { return id; }

    @Override public Tag m_6426_() {
        return switch (id) {
            case TAG_BYTE_ARRAY -> new ValueTag(id, ((byte[]) value).clone());
            case TAG_INT_ARRAY -> new ValueTag(id, ((int[]) value).clone());
            case TAG_LONG_ARRAY -> new ValueTag(id, ((long[]) value).clone());
            default -> this;
        };
    }

    @Override public void write(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte((Byte) value);
            case TAG_SHORT -> out.writeShort((Short) value);
            case TAG_INT -> out.writeInt((Integer) value);
            case TAG_LONG -> out.writeLong((Long) value);
            case TAG_FLOAT -> out.writeFloat((Float) value);
            case TAG_DOUBLE -> out.writeDouble((Double) value);
            case TAG_STRING -> out.writeUTF((String) value);
            case TAG_BYTE_ARRAY -> { byte[] a = (byte[]) value; out.writeInt(a.length); out.write(a); }
            case TAG_INT_ARRAY -> { int[] a = (int[]) value; out.writeInt(a.length); for (int v : a) out.writeInt(v); }
            case TAG_LONG_ARRAY -> { long[] a = (long[]) value; out.writeInt(a.length); for (long v : a) out.writeLong(v); }
            default -> throw new IOException("Unknown tag type " + id);
        }
    }

    static ValueTag readPayload(byte id, DataInput in) throws IOException {
        return new ValueTag(id, switch (id) {
            case TAG_BYTE -> in.readByte();
            case TAG_SHORT -> in.readShort();
            case TAG_INT -> in.readInt();
            case TAG_LONG -> in.readLong();
            case TAG_FLOAT -> in.readFloat();
            case TAG_DOUBLE -> in.readDouble();
            case TAG_STRING -> in.readUTF();
            case TAG_BYTE_ARRAY -> { byte[] a = new byte[in.readInt()]; in.readFully(a); yield a; }
            case TAG_INT_ARRAY -> { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); yield a; }
            case TAG_LONG_ARRAY -> { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); yield a; }
            default -> throw new IOException("Unknown tag type " + id);
        });
    }

    @Override public boolean equals(Object o) {
        return o instanceof ValueTag t && t.id == id && java.util.Objects.deepEquals(t.value, value);
    }

    @Override public int hashCode() { return java.util.Arrays.deepHashCode(new Object[]{value}); }

    /**
     * Arrays print as Java lists here, as [1, 2] or [I;1, 2], unlike Minecraft, whose text form
     * writes [B;1B,2B], [I;1,2] and [L;1L,2L]; strings always take double quotes here, where
     * Minecraft switches to single quotes when the first quote character in the string is a double
     * quote.
     */
    @Override public String toString() {
        return switch (id) {
            case TAG_BYTE -> value + "b";
            case TAG_SHORT -> value + "s";
            case TAG_LONG -> value + "L";
            case TAG_FLOAT -> value + "f";
            case TAG_DOUBLE -> value + "d";
            case TAG_STRING -> '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
            case TAG_BYTE_ARRAY -> java.util.Arrays.toString((byte[]) value);
            case TAG_INT_ARRAY -> "[I;" + java.util.Arrays.toString((int[]) value).substring(1);
            case TAG_LONG_ARRAY -> java.util.Arrays.toString((long[]) value);
            default -> String.valueOf(value);
        };
    }
}
