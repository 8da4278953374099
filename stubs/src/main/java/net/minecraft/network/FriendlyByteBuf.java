// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (net.minecraft.network): a growable byte buffer; see README, stubs/.
package net.minecraft.network;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.CompoundTag;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Bytes written at the writer index, read at the reader index; reading past the end throws. */
public class FriendlyByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;
    private byte[] data;
    private int readerIndex, writerIndex;

    public FriendlyByteBuf() { this(new byte[64], 0); }

    private FriendlyByteBuf(byte[] data, int writerIndex) {
        this.data = data;
        this.writerIndex = writerIndex;
    }

    /** Host side: a copy of the readable bytes, read independently. */
    public FriendlyByteBuf copy() {
        return new FriendlyByteBuf(Arrays.copyOfRange(data, readerIndex, Math.max(writerIndex, readerIndex + 1)), writerIndex - readerIndex);
    }

    public int readableBytes() { return writerIndex - readerIndex; }

    public FriendlyByteBuf writeByte(int b) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + 1 exceeds writerIndex(" + writerIndex + ")");
        return data[readerIndex++];
    }

    private FriendlyByteBuf writeBytes(byte[] b) {
        for (byte x : b) writeByte(x);
        return this;
    }

    private byte[] readBytes(int n) {
        if (n < 0 || readerIndex + n > writerIndex) throw new IndexOutOfBoundsException("cannot read " + n + " bytes, " + readableBytes() + " readable");
        byte[] b = Arrays.copyOfRange(data, readerIndex, readerIndex + n);
        readerIndex += n;
        return b;
    }

    public FriendlyByteBuf writeInt(int v) {
        for (int s = 24; s >= 0; s -= 8) writeByte(v >>> s);
        return this;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = v << 8 | readByte() & 0xFF;
        return v;
    }

    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    private void writeVarInt(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        writeByte(v);
    }

    private int readVarInt() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Three 4-byte ints, 12 bytes in all, unlike Minecraft, which packs the position into one
        // 8-byte long.
        return writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_());
    }

    /** readBlockPos */
    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }

    /** writeUtf (at most 32767 chars) */
    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, MAX_STRING_LENGTH); }

    /** writeUtf with a maximum length; a longer string throws. */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        // Throws IllegalArgumentException here, and the read side IllegalStateException, where
        // Minecraft throws Netty's EncoderException and DecoderException.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(b.length);
        return writeBytes(b);
    }

    /** readUtf */
    public String m_130277_() { return m_130136_(MAX_STRING_LENGTH); }

    /** readUtf with a maximum length; a longer string throws. */
    public String m_130136_(int maxLength) {
        int n = readVarInt();
        if (n > maxLength * 3) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + n + " > " + maxLength * 3 + ")");
        String s = new String(readBytes(n), StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    /** writeNbt: null is written as an end tag. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return writeByte(Tag.TAG_END);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            // Only the type byte goes before the payload here, whereas Minecraft 1.20.1 also
            // writes an empty root name after it, so the bytes of one do not read in the other.
            out.writeByte(Tag.TAG_COMPOUND);
            tag.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return writeBytes(bytes.toByteArray());
    }

    /** readNbt: null when an end tag was written. */
    public CompoundTag m_130260_() {
        // No size limit here, unlike Minecraft's readNbt, which gives up past 2097152 bytes as
        // counted by its NbtAccounter.
        DataInput in = new DataInputStream(new InputStream() {
            @Override public int read() { return readByte() & 0xFF; }
        });
        try {
            byte id = in.readByte();
            if (id == Tag.TAG_END) return null;
            if (id != Tag.TAG_COMPOUND) throw new IllegalStateException("Root tag must be a compound tag, was " + id);
            return (CompoundTag) Tag.read(id, in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
