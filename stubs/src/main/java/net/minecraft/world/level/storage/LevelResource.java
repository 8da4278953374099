// Stand-in for Minecraft 1.20.1's LevelResource (net.minecraft.world.level.storage); see README, stubs/.
package net.minecraft.world.level.storage;

public class LevelResource {
    /** ROOT: the world folder itself. */
    public static final LevelResource f_78182_ = new LevelResource(".");

    private final String id;

    public LevelResource(String id) { this.id = id; }

    /** getId: the path inside the world folder. */
    public String m_78187_() { return id; }
}
