// Stand-in for Minecraft 1.20.1's Font (net.minecraft.client.gui): fixed-width text measuring, no glyphs; see README, stubs/.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /** host side: every character is this many pixels wide; formatting codes take no space. */
    public static final int CHAR_WIDTH = 6;
    public final int f_92710_ = 9;   // lineHeight

    public int m_92895_(String text) {                         // width(String)
        if (text == null) return 0;
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++;
            else n++;
        }
        return n * CHAR_WIDTH;
    }

    public int m_92852_(Component text) { return m_92895_(text == null ? "" : text.getString()); } // width(FormattedText)
}
