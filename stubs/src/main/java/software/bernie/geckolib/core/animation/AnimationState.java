// Stand-in for GeckoLib 4's AnimationState (software.bernie.geckolib.core.animation): what a predicate is given; see README, stubs/.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final boolean isMoving;
    private final AnimationController<T> controller;

    /**
     * Unlike GeckoLib, this takes the controller here and carries no limb swing or partial tick.
     */
    public AnimationState(T animatable, boolean isMoving, AnimationController<T> controller) {
        this.animatable = animatable;
        this.isMoving = isMoving;
        this.controller = controller;
    }

    public T getAnimatable() { return animatable; }

    public boolean isMoving() { return isMoving; }

    public AnimationController<T> getController() { return controller; }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
