// Stand-in for Minecraft 1.20.1's StringRepresentable (net.minecraft.util); see README, stubs/.
package net.minecraft.util;

public interface StringRepresentable {
    /** getSerializedName */
    String m_7912_();
}
