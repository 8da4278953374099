// Stand-in for GeckoLib 4's AnimationProcessor (software.bernie.geckolib.core.animation): only its queued-animation record; see README, stubs/.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimationProcessor<T extends GeoAnimatable> {
    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {}
}
