// Stand-in for Minecraft 1.20.1's Style (net.minecraft.network.chat); see README, stubs/.
package net.minecraft.network.chat;

/** Immutable text style: colour (RGB or null), bold and italic (null = inherit). */
public class Style {
    public static final Style f_131099_ = new Style(null, null, null);
    final Integer color;
    final Boolean bold, italic;

    Style(Integer color, Boolean bold, Boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    /** withColor (RGB) */
    public Style m_178520_(int rgb) { return new Style(rgb & 0xFFFFFF, bold, italic); }

    /** withBold */
    public Style m_131136_(Boolean b) { return new Style(color, b, italic); }

    /** withItalic */
    public Style m_131155_(Boolean b) { return new Style(color, bold, b); }

    @Override public boolean equals(Object o) {
        return o instanceof Style s && java.util.Objects.equals(s.color, color) && java.util.Objects.equals(s.bold, bold)
                && java.util.Objects.equals(s.italic, italic);
    }

    @Override public int hashCode() { return java.util.Objects.hash(color, bold, italic); }
}
