// Stand-in for GeckoLib 4's GeoBlockEntity (software.bernie.geckolib.animatable): a block entity with animations; see README, stubs/.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
    /** Starts the named triggerable animation on the named controller (all controllers when null). Client and
     *  server share the block entity here, so the trigger acts at once on either side. */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManager().tryTriggerAnimation(controllerName, animName);
    }
}
