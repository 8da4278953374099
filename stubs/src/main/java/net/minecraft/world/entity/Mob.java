// Stand-in for Minecraft 1.20.1's Mob (net.minecraft.world.entity); see README, stubs/.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Goal and target selectors, navigation, look control, target; the server AI runs them each tick. */
public abstract class Mob extends LivingEntity {
    /** goalSelector */
    public final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */
    public final GoalSelector f_21346_ = new GoalSelector();
    private final LookControl lookControl;
    private final PathNavigation navigation;
    private LivingEntity target;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.navigation = m_6037_(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0); }

    @Override protected AttributeSupplier defaultAttributes() { return m_21552_().m_22265_(); }

    /** registerGoals */
    protected void m_8099_() {}

    /** createNavigation */
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }

    /** getNavigation */
    public PathNavigation m_21573_() { return navigation; }
    /** getLookControl */
    public LookControl m_21563_() { return lookControl; }

    /** getTarget */
    public LivingEntity m_5448_() { return target; }
    /** setTarget */
    public void m_6710_(LivingEntity target) { this.target = target; }

    /** setNoAi */
    public void m_21557_(boolean noAi) { this.noAi = noAi; }

    /** removeWhenFarAway (the stand-in never despawns mobs; kept for the overrides) */
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    /** getAmbientSound */
    protected SoundEvent m_7515_() { return null; }

    /** mobInteract */
    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /**
     * Only the alive check comes before mobInteract, whereas Minecraft's interact first handles
     * leads, name tags and spawn eggs.
     */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS;
    }

    /** Targets, goals, navigation and look control, unless the AI is off. */
    @Override
    protected void serverAiStep() {
        // No move control, jump control or sensing is ticked here, unlike Minecraft's
        // serverAiStep, which runs all of them.
        if (noAi) return;
        f_21346_.tick();
        f_21345_.tick();
        navigation.m_7638_();
        lookControl.tick();
    }

    /** lookAt: turns yaw and pitch toward the entity's eyes, by at most the given degrees. */
    public void m_21391_(Entity entity, float maxYRot, float maxXRot) {
        double dx = entity.m_20185_() - m_20185_(), dz = entity.m_20189_() - m_20189_();
        double dy = (entity instanceof LivingEntity ? entity.getEyeY() : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0) - getEyeY();
        double h = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, h));
        m_146926_(rotlerp(m_146909_(), pitch, maxXRot));
        m_146922_(rotlerp(m_146908_(), yaw, maxYRot));
    }

    public static float rotlerp(float from, float to, float max) {
        float d = wrapDegrees(to - from);
        return from + Math.max(-max, Math.min(max, d));
    }

    public static float wrapDegrees(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /**
     * NoAI is written even when false and nothing else is added, whereas Minecraft's Mob writes
     * NoAI only when set and also saves equipment, drop chances, loot table and leash.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("NoAI", noAi);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        noAi = tag.m_128471_("NoAI");
    }
}
