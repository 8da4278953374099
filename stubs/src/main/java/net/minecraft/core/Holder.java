// Stand-in for Minecraft 1.20.1's Holder (net.minecraft.core); see README, stubs/.
package net.minecraft.core;

/** A reference to a registry value. */
public interface Holder<T> {
    /** value */
    T m_203334_();

    /** direct: a holder of the given value. */
    static <T> Holder<T> m_205709_(T value) { return () -> value; }
}
