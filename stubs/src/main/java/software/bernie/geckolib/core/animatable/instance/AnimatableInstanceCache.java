// Stand-in for GeckoLib 4's AnimatableInstanceCache (software.bernie.geckolib.core.animatable.instance): one animatable's controllers; see README, stubs/.
package software.bernie.geckolib.core.animatable.instance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private static final List<WeakReference<AnimatableInstanceCache>> ALL = new ArrayList<>();
    protected final GeoAnimatable animatable;
    private AnimatableManager<?> manager;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
        synchronized (ALL) { ALL.add(new WeakReference<>(this)); }
    }

    // ---- host side ----
    /** The animatable's controllers; made (and its registerControllers called) on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends GeoAnimatable> AnimatableManager<T> getManager() {
        if (manager == null) manager = new AnimatableManager<>(animatable);
        return (AnimatableManager<T>) manager;
    }
    public GeoAnimatable getAnimatable() { return animatable; }
    /** Every cache whose animatable is still reachable, in creation order. */
    public static List<AnimatableInstanceCache> all() {
        List<AnimatableInstanceCache> out = new ArrayList<>();
        synchronized (ALL) {
            ALL.removeIf(r -> r.get() == null);
            for (WeakReference<AnimatableInstanceCache> r : ALL) { AnimatableInstanceCache c = r.get(); if (c != null) out.add(c); }
        }
        return out;
    }
}
