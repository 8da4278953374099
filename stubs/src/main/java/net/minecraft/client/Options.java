// Stand-in for Minecraft 1.20.1's Options (net.minecraft.client): key mappings, fov and camera type; see README, stubs/.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", 87, "key.categories.movement");  // keyUp (W)
    public final KeyMapping f_92086_ = new KeyMapping("key.left", 65, "key.categories.movement");     // keyLeft (A)
    public final KeyMapping f_92087_ = new KeyMapping("key.back", 83, "key.categories.movement");     // keyDown (S)
    public final KeyMapping f_92088_ = new KeyMapping("key.right", 68, "key.categories.movement");    // keyRight (D)
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", 340, "key.categories.movement");   // keyShift
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public OptionInstance<Integer> m_231837_() { return fov; }   // fov

    public CameraType m_92176_() { return cameraType; }          // getCameraType

    public void m_92157_(CameraType type) { cameraType = type; } // setCameraType
}
