// Stand-in for Minecraft 1.20.1's CompoundTag (net.minecraft.nbt); see README, stubs/.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.*;

/** Named tags; getters return Minecraft's defaults (0, "", false, empty) when the key is missing or of another type. */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override public byte m_7060_() { return TAG_COMPOUND; }

    @Override public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.m_6426_()));
        return c;
    }

    /** put */
    public Tag m_128365_(String key, Tag value) { return tags.put(key, Objects.requireNonNull(value)); }

    public void m_128344_(String key, byte v) { tags.put(key, new ValueTag(TAG_BYTE, v)); }

    public void m_128405_(String key, int v) { tags.put(key, new ValueTag(TAG_INT, v)); }

    public void m_128356_(String key, long v) { tags.put(key, new ValueTag(TAG_LONG, v)); }

    public void m_128350_(String key, float v) { tags.put(key, new ValueTag(TAG_FLOAT, v)); }

    public void m_128347_(String key, double v) { tags.put(key, new ValueTag(TAG_DOUBLE, v)); }

    public void m_128359_(String key, String v) { tags.put(key, new ValueTag(TAG_STRING, Objects.requireNonNull(v))); }

    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }

    /** putUUID: stored as four ints, as Minecraft does. */
    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        tags.put(key, new ValueTag(TAG_INT_ARRAY, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    /** getTagType: 0 when missing. */
    public byte m_128435_(String key) {
        Tag t = tags.get(key);
        return t == null ? 0 : t.m_7060_();
    }

    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** contains with a type; 99 matches any number. */
    public boolean m_128425_(String key, int type) {
        int t = m_128435_(key);
        return t == type || (type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE);
    }

    private Number number(String key) {
        return tags.get(key) instanceof ValueTag v && v.isNumeric() ? (Number) v.value : 0;
    }

    public byte m_128445_(String key) { return number(key).byteValue(); }

    public int m_128451_(String key) { return number(key).intValue(); }

    public long m_128454_(String key) { return number(key).longValue(); }

    public float m_128457_(String key) { return number(key).floatValue(); }

    public double m_128459_(String key) { return number(key).doubleValue(); }

    public boolean m_128471_(String key) { return m_128445_(key) != 0; }

    public String m_128461_(String key) {
        return tags.get(key) instanceof ValueTag v && v.id == TAG_STRING ? (String) v.value : "";
    }

    /** hasUUID */
    public boolean m_128403_(String key) {
        return tags.get(key) instanceof ValueTag v && v.id == TAG_INT_ARRAY && ((int[]) v.value).length == 4;
    }

    /** getUUID: throws when the key holds no UUID, as Minecraft does. */
    public UUID m_128342_(String key) {
        if (!m_128403_(key)) throw new IllegalArgumentException("Expected UUID-Array to be of length 4 at " + key);
        int[] a = (int[]) ((ValueTag) tags.get(key)).value;
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    /** getCompound: the stored compound (not a copy), or a new empty one. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getList: the stored list when its elements have the given type (or it is empty), else a new empty one. */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type)) return l;
        return new ListTag();
    }

    public void m_128473_(String key) { tags.remove(key); }

    /** getAllKeys */
    public Set<String> m_128431_() { return tags.keySet(); }

    /** isEmpty */
    public boolean m_128456_() { return tags.isEmpty(); }

    @Override public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    /**
     * Reads entries until an end byte without the NbtAccounter that Minecraft's reader uses, so
     * nesting deeper than 512 or an oversized payload does not throw here as it does in Minecraft.
     */
    static CompoundTag readPayload(DataInput in) throws IOException {
        CompoundTag c = new CompoundTag();
        for (byte id; (id = in.readByte()) != TAG_END; ) {
            String key = in.readUTF();
            c.tags.put(key, Tag.read(id, in));
        }
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        tags.forEach((k, v) -> j.add((k.matches("[A-Za-z0-9._+-]+") ? k : '"' + k + '"') + ":" + v));
        return j.toString();
    }
}
