// Stand-in for Minecraft 1.20.1's OptionInstance (net.minecraft.client): one option value; see README, stubs/.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initial) { this.value = initial; }

    public T m_231551_() { return value; }              // get

    // host side
    public void set(T value) { this.value = value; }
}
