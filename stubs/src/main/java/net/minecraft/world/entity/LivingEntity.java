// Stand-in for Minecraft 1.20.1's LivingEntity (net.minecraft.world.entity); see README, stubs/.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Health and attributes (from the supplier registered for its type), hurt with invulnerability time, death,
 * effects with countdown, hand items, head/body rotation, line of sight, and travel: motion applied with
 * collision, then gravity and friction.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    private float lastHurt;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    /** yBodyRot, yBodyRotO */
    public float f_20883_, f_20884_;
    public float yHeadRot, yHeadRotO;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = AttributeSupplier.forType(type);
        this.attributes = (supplier != null ? supplier : defaultAttributes()).createInstances();
        this.health = getMaxHealth();
    }

    /** The attributes used when no supplier was registered for the type. */
    protected AttributeSupplier defaultAttributes() { return m_21183_().m_22265_(); }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_);
    }

    @Override protected void m_8097_() {}

    // ---- attributes and health ------------------------------------------------------------------------------
    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Attribute attribute) {
        AttributeInstance i = attributes.get(attribute);
        return i != null ? i.getValue() : attribute.getDefaultValue();
    }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.f_22276_); }
    public float getHealth() { return health; }
    /** setHealth */
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(getMaxHealth(), health)); }
    public void heal(float amount) { if (health > 0.0F) m_21153_(health + amount); }
    /** isDeadOrDying */
    public boolean m_21224_() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0.0F; }
    @Override public boolean m_6087_() { return !m_213877_(); }
    @Override public boolean m_6094_() { return m_6084_(); }
    /** getRandom */
    public RandomSource m_217043_() { return f_19796_; }
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    /**
     * hurt: ignored on the client, when invulnerable or dead. While f_19802_ is above 10 only the part above
     * the last hit counts; otherwise the hit starts 20 ticks of invulnerability. Health 0 means death.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || m_9236_() == null || m_9236_().f_46443_ || m_21224_()) return false;
        if (amount <= 0.0F) return false;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
        } else {
            f_19802_ = 20;
            hurtTime = 10;
            actuallyHurt(source, amount);
        }
        lastHurt = amount;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) { m_21153_(health - amount); }

    /** die: marks it dead; it is removed after 20 ticks (players wait for a respawn). */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) return;
        dead = true;
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((distance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    /** getAmbientSound-like hooks: the host plays no sound, but keeps the overrides' names. */
    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }

    // ---- effects ----------------------------------------------------------------------------------------------
    /** addEffect: a new effect, or an update of the running one (stronger or longer wins). */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old == null) {
            activeEffects.put(effect.getEffect(), effect);
            return true;
        }
        return old.update(effect);
    }
    public boolean hasEffect(MobEffect effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return activeEffects.get(effect); }

    protected void tickEffects() {
        for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tick(this)) it.remove();
        }
    }

    // ---- hands ------------------------------------------------------------------------------------------------
    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : getOffhandItem(); }
    /** getMainHandItem */
    public ItemStack m_21205_() { return handItems[0]; }
    public ItemStack getOffhandItem() { return handItems[1]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { handItems[hand == InteractionHand.MAIN_HAND ? 0 : 1] = stack; }
    /** getUsedItemHand: no item use is tracked, so the main hand. */
    public InteractionHand m_7655_() { return InteractionHand.MAIN_HAND; }
    /** broadcastBreakEvent: the break particles are client-only, so nothing to do. */
    public void m_21190_(InteractionHand hand) {}

    // ---- rotation, sight ------------------------------------------------------------------------------------
    @Override public void m_5616_(float yHeadRot) { this.yHeadRot = yHeadRot; }
    @Override public void m_5618_(float yBodyRot) { this.f_20883_ = yBodyRot; }
    public float getYHeadRot() { return yHeadRot; }

    /** hasLineOfSight: the level's clip from eye to eye (colliders, no fluids) hits nothing, within 128 blocks. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = new Vec3(m_20185_(), getEyeY(), m_20189_());
        Vec3 to = new Vec3(other.m_20185_(), other.getEyeY(), other.m_20189_());
        if (to.m_82554_(from) > 128.0) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    // ---- riding ---------------------------------------------------------------------------------------------
    @Override
    protected void onDismounted(Entity oldVehicle) {
        if (m_213877_() || m_9236_() == null || m_9236_().f_46443_) return;
        Vec3 spot = oldVehicle.m_7688_(this);
        m_6021_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
    }

    // ---- tick -------------------------------------------------------------------------------------------------
    @Override
    public void baseTick() {
        f_20884_ = f_20883_;
        yHeadRotO = yHeadRot;
        super.baseTick();
        if (f_19802_ > 0) f_19802_--;
        if (hurtTime > 0) hurtTime--;
        if (m_6084_() && m_5830_()) m_6469_(m_269291_().inWall(), 1.0F);
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        if (m_9236_() != null && !m_9236_().f_46443_) tickEffects();
    }

    /** tick: base tick, then aiStep (AI and movement), then the death countdown. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_213877_()) m_8107_();
        if (m_21224_()) tickDeath();
    }

    protected void tickDeath() {
        if (++deathTime >= 20 && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    /** aiStep: the server AI (mobs), then travel unless riding. */
    public void m_8107_() {
        Vec3 m = m_20184_();
        m_20334_(Math.abs(m.f_82479_) < 0.003 ? 0 : m.f_82479_, Math.abs(m.f_82480_) < 0.003 ? 0 : m.f_82480_, Math.abs(m.f_82481_) < 0.003 ? 0 : m.f_82481_);
        if (!m_21224_() && m_9236_() != null && !m_9236_().f_46443_) serverAiStep();
        if (!m_20159_()) travel();
    }

    /** The server-side AI of one tick (goals, navigation, look control in Mob). */
    protected void serverAiStep() {}

    /** Moves by the motion, then applies gravity (0.08, unless no gravity) and drag/friction. */
    public void travel() {
        move(m_20184_());
        Vec3 v = m_20184_();
        double vy = isNoGravity() ? v.f_82480_ : v.f_82480_ - 0.08;
        double friction = m_20096_() ? 0.546 : 0.91;
        m_20334_(v.f_82479_ * friction, vy * 0.98, v.f_82481_ * friction);
    }

    // ---- save ---------------------------------------------------------------------------------------------------
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128350_("BodyYaw", f_20883_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        f_20883_ = tag.m_128457_("BodyYaw");
    }
}
