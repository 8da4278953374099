// Stand-in for GeckoLib 4's Animation (software.bernie.geckolib.core.animation): a named animation and how it loops; no keyframes; see README, stubs/.
package software.bernie.geckolib.core.animation;

public record Animation(String name, Animation.LoopType loopType) {
    public enum LoopType {
        PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP;
    }
}
