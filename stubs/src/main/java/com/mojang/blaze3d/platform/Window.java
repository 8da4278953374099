// Stand-in for Minecraft 1.20.1's Window (com.mojang.blaze3d.platform): only its GUI-scaled size; see README, stubs/.
package com.mojang.blaze3d.platform;

public class Window {
    private int guiScaledWidth = 427;   // 854 x 480 at GUI scale 2
    private int guiScaledHeight = 240;

    public int m_85445_() { return guiScaledWidth; }  // getGuiScaledWidth

    public int m_85446_() { return guiScaledHeight; } // getGuiScaledHeight
}
