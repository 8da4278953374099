// Stand-in for GeckoLib 4's AnimationController (software.bernie.geckolib.core.animation): runs its predicate and keeps the animation named; no keyframes; see README, stubs/.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerableAnimations = new LinkedHashMap<>();
    private RawAnimation current;
    private RawAnimation triggered;
    private boolean running;
    private boolean needsReset;
    private int animationTicks;
    private double animationSpeed = 1.0;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    /** Sets the animation to play; the same animation again keeps playing unless a reset was forced. */
    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) { stop(); return; }
        if (needsReset || !animation.equals(current)) {
            current = animation;
            animationTicks = 0;
            needsReset = false;
        }
    }

    public AnimationProcessor.QueuedAnimation getCurrentAnimation() {
        if (current == null) return null;
        RawAnimation.Stage s = current.getAnimationStages().get(0);
        return new AnimationProcessor.QueuedAnimation(new Animation(s.animationName(), s.loopType()), s.loopType());
    }

    /** The next setAnimation starts its animation from the beginning, even if it is the current one. */
    public void forceAnimationReset() { needsReset = true; }

    public void setAnimationSpeed(double speed) { animationSpeed = speed; }

    public void stop() { running = false; triggered = null; }

    // ---- host side ----
    /** Starts a triggerable animation registered under animName; it plays (the predicate is not asked) until
     *  another trigger or stop(): without animation files there is no length after which it would end. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) return false;
        triggered = anim;
        forceAnimationReset();
        setAnimation(anim);
        running = true;
        return true;
    }

    /** One animation step: a triggered animation goes on; otherwise the predicate chooses, CONTINUE plays, STOP stops. */
    public void process(AnimationState<T> state) {
        if (triggered == null) running = handler.handle(state) == PlayState.CONTINUE && current != null;
        if (running) animationTicks++;
    }

    public T getAnimatable() { return animatable; }
}
