// Stand-in for Minecraft 1.20.1's ListTag (net.minecraft.nbt); see README, stubs/.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A list of tags of one type; adding a tag of another type throws, as in Minecraft. */
public class ListTag extends java.util.AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    byte elementType() { return type; }

    @Override public byte m_7060_() { return TAG_LIST; }

    @Override public ListTag m_6426_() {
        ListTag l = new ListTag();
        l.type = type;
        for (Tag t : list) l.list.add(t.m_6426_());
        return l;
    }

    private void check(Tag t) {
        if (t.m_7060_() == TAG_END) throw new UnsupportedOperationException("Can't add an end tag to a list");
        if (type == TAG_END || list.isEmpty()) type = t.m_7060_();
        else if (type != t.m_7060_()) throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
    }

    @Override public Tag get(int i) { return list.get(i); }

    @Override public int size() { return list.size(); }

    @Override public Tag set(int i, Tag t) {
        check(t);
        return list.set(i, t);
    }

    @Override public void add(int i, Tag t) {
        check(t);
        list.add(i, t);
    }

    @Override public Tag remove(int i) { return list.remove(i); }

    /** getCompound: the element if it is a compound, else a new empty one. */
    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? TAG_END : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }

    /**
     * Reads without Minecraft's NbtAccounter limits or its "Missing type on ListTag" error for
     * element type 0 with a nonzero count.
     */
    static ListTag readPayload(DataInput in) throws IOException {
        ListTag l = new ListTag();
        byte id = in.readByte();
        int n = in.readInt();
        for (int i = 0; i < n; i++) l.add(Tag.read(id, in));
        return l;
    }

    /**
     * Drops every space, even inside string values, which Minecraft's formatter keeps.
     */
    @Override public String toString() { return list.toString().replace(" ", ""); }
}
