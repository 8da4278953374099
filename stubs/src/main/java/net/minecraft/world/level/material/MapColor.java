// Stand-in for Minecraft 1.20.1's MapColor (net.minecraft.world.level.material); see README, stubs/.
package net.minecraft.world.level.material;

/** A map colour: an id and an RGB value. */
public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0x000000);    // none
    public static final MapColor f_283811_ = new MapColor(1, 0x7FB238);
    public static final MapColor f_283761_ = new MapColor(4, 0xA7A7A7);
    public static final MapColor f_283906_ = new MapColor(6, 0xA7A7A7);
    public static final MapColor f_283913_ = new MapColor(8, 0xFFFFFF);
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);
    public static final MapColor f_283818_ = new MapColor(12, 0x4040FF);
    public static final MapColor f_283832_ = new MapColor(13, 0x8F7748);
    public static final MapColor f_283942_ = new MapColor(14, 0xFFFCF5);
    public static final MapColor f_283743_ = new MapColor(22, 0x4C4C4C);
    public static final MapColor f_283779_ = new MapColor(25, 0x334CB2);
    public static final MapColor f_283927_ = new MapColor(29, 0x191919);

    public final int id, col;

    /**
     * Minecraft's constructor also checks that the id is 0 to 63 and indexes each colour by id;
     * here both values are only stored.
     */
    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
