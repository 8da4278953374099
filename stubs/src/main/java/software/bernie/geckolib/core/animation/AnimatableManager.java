// Stand-in for GeckoLib 4's AnimatableManager (software.bernie.geckolib.core.animation): the named controllers of one animatable; see README, stubs/.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final GeoAnimatable animatable;
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoAnimatable animatable) {
        this.animatable = animatable;
        animatable.registerControllers(new ControllerRegistrar(this));
    }

    public static class ControllerRegistrar {
        private final AnimatableManager<?> manager;

        ControllerRegistrar(AnimatableManager<?> manager) { this.manager = manager; }

        public ControllerRegistrar add(AnimationController<?> controller) {
            manager.controllers.put(controller.getName(), controller);
            return this;
        }
    }

    // ---- host side ----
    public AnimationController<?> getController(String name) { return controllers.get(name); }

    /** Triggers on the named controller, or on every controller when the name is null; true if one had it. */
    public boolean tryTriggerAnimation(String controllerName, String animName) {
        if (controllerName != null) {
            AnimationController<?> c = controllers.get(controllerName);
            return c != null && c.tryTriggerAnimation(animName);
        }
        boolean any = false;
        for (AnimationController<?> c : controllers.values()) any |= c.tryTriggerAnimation(animName);
        return any;
    }

    /** One animation step (a client tick here): each controller runs its predicate, in registration order. */
    public void process() {
        boolean moving = animatable instanceof Entity e && e.m_20184_().m_165925_() > 1.0E-6;
        for (AnimationController<?> c : controllers.values()) run(c, moving);
    }

    private static <A extends GeoAnimatable> void run(AnimationController<A> c, boolean moving) {
        c.process(new AnimationState<>(c.getAnimatable(), moving, c));
    }
}
