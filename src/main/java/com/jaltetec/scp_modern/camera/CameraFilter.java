/*
 * Lists the camera filter modes, each with a display name, an ARGB tint and a brightness
 * multiplier. CameraRenderHandler takes the RGB parts for its screen tint and the full color for
 * the filter badge.
 */
package com.jaltetec.scp_modern.camera;

/**
 * Режимы фильтров камеры.
 *
 * tintColor — цвет в формате ARGB, из него берутся компоненты тинта.
 */
public enum CameraFilter {

    //                   name              tintColor    brightnessMult
    NORMAL      ("Normal",       0xFFFFFFFF,  1.00f),
    NIGHT_VISION("Night Vision", 0xFF00FF00,  1.50f),
    INFRARED    ("Infrared",     0xFFFF0000,  1.20f),
    THERMAL     ("Thermal",      0xFFFF8800,  1.30f);

    private final String displayName;
    private final int tintColor;
    private final float brightnessMult;

    CameraFilter(String displayName, int tintColor, float brightnessMult) {
        this.displayName    = displayName;
        this.tintColor      = tintColor;
        this.brightnessMult = brightnessMult;
    }

    public String getDisplayName()    { return displayName; }
    public int getTintColor()         { return tintColor; }
    public float getBrightnessMult()  { return brightnessMult; }
    /**
     * Each getter shifts and then masks one byte; the mask also drops sign bits, since the
     * 0xFF-leading constants are negative ints. E.g. THERMAL's 0xFFFF8800 gives alpha 255, red
     * 255, green 136 and blue 0.
     */
    public int getAlpha()             { return (tintColor >> 24) & 0xFF; }
    public int getRed()               { return (tintColor >> 16) & 0xFF; }
    public int getGreen()             { return (tintColor >> 8) & 0xFF; }
    public int getBlue()              { return tintColor & 0xFF; }
}
