// Stand-in for Minecraft 1.20.1's NonNullList (net.minecraft.core); see README, stubs/.
package net.minecraft.core;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** A fixed-size list that refuses nulls, filled with a default value. */
public class NonNullList<E> extends java.util.AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    private NonNullList(List<E> list, E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    /** withSize: a fixed-size list filled with the default value. */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
        Object[] a = new Object[size];
        Arrays.fill(a, Objects.requireNonNull(defaultValue));
        return new NonNullList<>(Arrays.asList((E[]) a), defaultValue);
    }

    @Override public E get(int i) { return list.get(i); }

    @Override public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }

    @Override public int size() { return list.size(); }

    /** Refills the list with the default value (its size is fixed). */
    @Override public void clear() {
        for (int i = 0; i < size(); i++) set(i, defaultValue);
    }
}
