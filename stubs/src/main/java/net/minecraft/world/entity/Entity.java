// Stand-in for Minecraft 1.20.1's Entity (net.minecraft.world.entity); see README, stubs/.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.registries.ForgeRegistries;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Position, rotation, motion with simple block collision (a block collides when its state is solid), riding,
 * removal, synched data, persistent data, capabilities and save/load. Host side: the level ticks it with m_8119_.
 */
public abstract class Entity implements Nameable, ICapabilityProvider {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION;
    }

    private final EntityType<?> type;
    private Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    /** random */
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    /** entityData */
    public final SynchedEntityData f_19804_;
    /** tickCount: counted up by the level before each tick. */
    public int f_19797_;
    /** invulnerableTime: hurt ignores damage not above the last hit while this is above 10. */
    public int f_19802_;
    /** noPhysics: moves through blocks. */
    public boolean f_19794_;
    /** noCulling */
    public boolean f_19811_;
    /** hasImpulse */
    public boolean f_19812_;
    /** horizontalCollision: the last move was stopped along x or z. */
    public boolean f_19862_;
    public boolean verticalCollision;
    /** fallDistance */
    public float f_19789_;
    /** xo, yo, zo: the position at the start of the tick. */
    public double f_19854_, f_19855_, f_19856_;
    /** yRotO, xRotO: the rotation at the start of the tick. */
    public float f_19859_, f_19860_;

    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.m_274561_(0, 0, 0);
    private AABB bb;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround, noGravity, invisible, glowing, shiftKeyDown, invulnerable;
    private float maxUpStep = 0.6F;
    private Vec3 stuckSpeedMultiplier = Vec3.f_82478_;
    private Component customName;
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private CompoundTag persistentData;
    private final List<ICapabilityProvider> capabilities = new ArrayList<>();
    private boolean capsValid = true;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.bb = makeBoundingBox(0, 0, 0);
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0, 0.0, 0.0);
        gatherCapabilities();
    }

    /** defineSynchedData */
    protected abstract void m_8097_();
    /** readAdditionalSaveData */
    protected abstract void m_7378_(CompoundTag tag);
    /** addAdditionalSaveData */
    protected abstract void m_7380_(CompoundTag tag);

    /** getAddEntityPacket */
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    // ---- identity -------------------------------------------------------------------------------------------
    /** level */
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    /** getType */
    public EntityType<?> m_6095_() { return type; }
    /** getId */
    public int m_19879_() { return id; }
    /** getUUID */
    public UUID m_20148_() { return uuid; }
    /** getStringUUID */
    public String m_20149_() { return uuid.toString(); }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    /** getServer */
    public MinecraftServer m_20194_() { return level == null ? null : level.m_7654_(); }
    /** damageSources */
    public DamageSources m_269291_() { return DamageSources.SHARED; }

    /** getName: the custom name, else the type's name. */
    public Component m_7755_() { return customName != null ? customName : Component.m_237115_(type.getDescriptionId()); }
    /** getDisplayName */
    public Component m_5446_() { return m_7755_(); }
    /** hasCustomName */
    public boolean m_8077_() { return customName != null; }
    /** getCustomName */
    public Component m_7770_() { return customName; }
    public void setCustomName(Component name) { this.customName = name; }

    // ---- position and rotation ------------------------------------------------------------------------------
    /** getX */
    public double m_20185_() { return position.f_82479_; }
    /** getY */
    public double m_20186_() { return position.f_82480_; }
    /** getZ */
    public double m_20189_() { return position.f_82481_; }
    /** position */
    public Vec3 m_20182_() { return position; }
    /** blockPosition */
    public BlockPos m_20183_() { return blockPosition; }

    /** setPos: moves the entity and its box. */
    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.m_274561_(x, y, z);
        this.bb = makeBoundingBox(x, y, z);
    }
    /** setPos(Vec3) */
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    /** moveTo: position and rotation, with the old values set to the same (no interpolation). */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        setOldPosAndRot();
    }

    /** teleportTo (same level) */
    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
        for (Entity p : passengers) positionRider(p);
    }

    public void setOldPosAndRot() {
        f_19854_ = m_20185_(); f_19855_ = m_20186_(); f_19856_ = m_20189_();
        f_19859_ = yRot; f_19860_ = xRot;
    }

    /** getYRot */
    public float m_146908_() { return yRot; }
    /** getXRot */
    public float m_146909_() { return xRot; }
    /** setYRot */
    public void m_146922_(float yRot) { if (Float.isFinite(yRot)) this.yRot = yRot; }
    /** setXRot */
    public void m_146926_(float xRot) { if (Float.isFinite(xRot)) this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot)); }
    /** setYHeadRot (living entities keep it) */
    public void m_5616_(float yHeadRot) {}
    /** setYBodyRot (living entities keep it) */
    public void m_5618_(float yBodyRot) {}

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public float getEyeHeight() { return getBbHeight() * 0.85F; }
    public double getEyeY() { return m_20186_() + getEyeHeight(); }

    protected AABB makeBoundingBox(double x, double y, double z) {
        double w = getBbWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    /** getBoundingBox */
    public AABB m_20191_() { return bb; }

    /** getEyePosition */
    public Vec3 m_146892_() { return new Vec3(m_20185_(), getEyeY(), m_20189_()); }
    /** getEyePosition(partialTick): between the old and the current position. */
    public Vec3 m_20299_(float partial) {
        double x = f_19854_ + (m_20185_() - f_19854_) * partial;
        double y = f_19855_ + (m_20186_() - f_19855_) * partial + getEyeHeight();
        double z = f_19856_ + (m_20189_() - f_19856_) * partial;
        return new Vec3(x, y, z);
    }

    /** getViewVector: the unit vector of the look direction (yaw 0 looks to +z, pitch 90 looks down). */
    public Vec3 m_20252_(float partial) {
        float pitch = partial == 1.0F ? xRot : f_19860_ + (xRot - f_19860_) * partial;
        float yaw = partial == 1.0F ? yRot : f_19859_ + (yRot - f_19859_) * partial;
        double f = Math.toRadians(pitch), g = Math.toRadians(-yaw);
        double cosG = Math.cos(g), sinG = Math.sin(g), cosF = Math.cos(f), sinF = Math.sin(f);
        return new Vec3(sinG * cosF, -sinF, cosG * cosF);
    }
    /** getLookAngle */
    public Vec3 m_20154_() { return m_20252_(1.0F); }

    /** getRandomX(scale) */
    public double m_20208_(double scale) { return m_20185_() + getBbWidth() * (2.0 * f_19796_.m_188500_() - 1.0) * scale; }
    /** getRandomY */
    public double m_20187_() { return m_20186_() + getBbHeight() * f_19796_.m_188500_(); }
    /** getRandomZ(scale) */
    public double m_20262_(double scale) { return m_20189_() + getBbWidth() * (2.0 * f_19796_.m_188500_() - 1.0) * scale; }

    /** distanceTo */
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }
    /** distanceToSqr(Entity) */
    public double m_20280_(Entity other) { return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_()); }
    /** distanceToSqr(Vec3) */
    public double m_20238_(Vec3 pos) { return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    /** distanceToSqr(x, y, z) */
    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- motion -----------------------------------------------------------------------------------------------
    /** getDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }
    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }
    /** onGround */
    public boolean m_20096_() { return onGround; }
    /** setOnGround */
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    /** setNoGravity */
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isNoGravity() { return noGravity; }
    /** setMaxUpStep */
    public void m_274367_(float maxUpStep) { this.maxUpStep = maxUpStep; }
    public float maxUpStep() { return maxUpStep; }

    /** makeStuckInBlock: the next move is scaled by the factors (cobweb-like blocks), and falling is reset. */
    public void m_7601_(BlockState state, Vec3 factors) {
        this.f_19789_ = 0.0F;
        this.stuckSpeedMultiplier = factors;
    }

    /**
     * Moves by the given offset. Without noPhysics the box stops at solid blocks (axis by axis, y first),
     * steps up to maxUpStep, sets onGround/horizontalCollision, counts falling and on landing calls the
     * block's fallOn (m_142072_); after a vertical collision the block below's updateEntityAfterFallOn (m_5548_);
     * on the ground, unless sneaking, its stepOn (m_141947_).
     */
    public void move(Vec3 delta) {
        if (f_19794_) {
            m_6034_(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_);
            f_19862_ = verticalCollision = onGround = false;
            return;
        }
        if (stuckSpeedMultiplier.m_82553_() > 1.0E-4) {
            delta = new Vec3(delta.f_82479_ * stuckSpeedMultiplier.f_82479_, delta.f_82480_ * stuckSpeedMultiplier.f_82480_, delta.f_82481_ * stuckSpeedMultiplier.f_82481_);
            stuckSpeedMultiplier = Vec3.f_82478_;
            deltaMovement = Vec3.f_82478_;
        }
        double[] d = collide(bb, delta.f_82479_, delta.f_82480_, delta.f_82481_);
        boolean blockedX = d[0] != delta.f_82479_, blockedZ = d[2] != delta.f_82481_;
        boolean landing = delta.f_82480_ < 0 && d[1] != delta.f_82480_;
        if ((blockedX || blockedZ) && maxUpStep > 0 && (onGround || landing)) {
            double[] up = collide(bb, 0, maxUpStep, 0);
            AABB raised = moved(bb, 0, up[1], 0);
            double[] side = collide(raised, delta.f_82479_, 0, delta.f_82481_);
            AABB over = moved(raised, side[0], 0, side[2]);
            double[] down = collide(over, 0, -up[1] + Math.min(0, delta.f_82480_), 0);
            if (side[0] * side[0] + side[2] * side[2] > d[0] * d[0] + d[2] * d[2]) {
                d = new double[]{side[0], up[1] + down[1], side[2]};
                blockedX = d[0] != delta.f_82479_;
                blockedZ = d[2] != delta.f_82481_;
                landing = true;
            }
        }
        AABB nb = moved(bb, d[0], d[1], d[2]);
        m_6034_((nb.f_82288_ + nb.f_82291_) / 2.0, nb.f_82289_, (nb.f_82290_ + nb.f_82293_) / 2.0);
        f_19862_ = blockedX || blockedZ;
        verticalCollision = d[1] != delta.f_82480_;
        onGround = landing || (verticalCollision && delta.f_82480_ < 0);
        Vec3 m = deltaMovement;
        deltaMovement = new Vec3(blockedX ? 0 : m.f_82479_, m.f_82480_, blockedZ ? 0 : m.f_82481_);
        BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2, m_20189_());
        BlockState state = level.m_8055_(below);
        if (onGround) {
            if (f_19789_ > 0.0F) state.m_60734_().m_142072_(level, state, below, this, f_19789_);
            f_19789_ = 0.0F;
        } else if (d[1] < 0) {
            f_19789_ -= (float) d[1];
        }
        if (verticalCollision) state.m_60734_().m_5548_(level, this);
        if (onGround && !m_6144_()) state.m_60734_().m_141947_(level, below, state, this);
    }

    /** causeFallDamage: called by Block.fallOn; only living entities take it. */
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) { return false; }

    private static AABB moved(AABB b, double dx, double dy, double dz) {
        return new AABB(b.f_82288_ + dx, b.f_82289_ + dy, b.f_82290_ + dz, b.f_82291_ + dx, b.f_82292_ + dy, b.f_82293_ + dz);
    }

    /** The offset (y, then x, then z) the box can move before touching a solid block. */
    private double[] collide(AABB box, double dx, double dy, double dz) {
        dy = clip(box, 1, dy);
        box = moved(box, 0, dy, 0);
        dx = clip(box, 0, dx);
        box = moved(box, dx, 0, 0);
        dz = clip(box, 2, dz);
        return new double[]{dx, dy, dz};
    }

    private double clip(AABB box, int axis, double d) {
        if (d == 0.0 || level == null) return d;
        double[] min = {box.f_82288_, box.f_82289_, box.f_82290_}, max = {box.f_82291_, box.f_82292_, box.f_82293_};
        int[] lo = new int[3], hi = new int[3];
        for (int a = 0; a < 3; a++) {
            double from = min[a], to = max[a];
            if (a == axis) { from = d < 0 ? min[a] + d : max[a]; to = d < 0 ? min[a] : max[a] + d; }
            lo[a] = (int) Math.floor(from + 1.0E-7);
            hi[a] = (int) Math.floor(Math.max(from + 1.0E-7, to - 1.0E-7));
            if (a == axis) { lo[a] = (int) Math.floor(from - 1.0E-7); hi[a] = (int) Math.floor(to + 1.0E-7); }
        }
        for (int x = lo[0]; x <= hi[0]; x++) for (int y = lo[1]; y <= hi[1]; y++) for (int z = lo[2]; z <= hi[2]; z++) {
            int[] c = {x, y, z};
            if (!level.m_8055_(new BlockPos(x, y, z)).m_280296_()) continue;
            if (d > 0 && c[axis] >= max[axis] - 1.0E-7) d = Math.min(d, c[axis] - max[axis]);
            else if (d < 0 && c[axis] + 1 <= min[axis] + 1.0E-7) d = Math.max(d, c[axis] + 1 - min[axis]);
        }
        return d;
    }

    /** isInWall: the block at the eyes is solid (never with noPhysics). */
    public boolean m_5830_() {
        if (f_19794_ || level == null) return false;
        return level.m_8055_(BlockPos.m_274561_(m_20185_(), getEyeY(), m_20189_())).m_280296_();
    }

    // ---- flags ----------------------------------------------------------------------------------------------
    /** setInvisible */
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    /** isInvisible */
    public boolean m_20145_() { return invisible; }
    /** isInvisibleTo */
    public boolean m_20177_(Player player) { return m_20145_(); }
    /** setGlowingTag */
    public void m_146915_(boolean glowing) { this.glowing = glowing; }
    /** isCurrentlyGlowing */
    public boolean m_142038_() { return glowing; }
    /** isShiftKeyDown */
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    /** isCrouching: sneaking. */
    public boolean m_6047_() { return m_6144_(); }
    /** isSpectator */
    public boolean m_5833_() { return false; }
    public boolean isInvulnerableTo(DamageSource source) { return m_213877_() || invulnerable && !source.bypassesInvulnerability(); }
    /** isPickable */
    public boolean m_6087_() { return false; }
    /** isPushable */
    public boolean m_6094_() { return false; }
    /** isAttackable */
    public boolean m_6097_() { return true; }
    /** shouldRender */
    public boolean m_6000_(double x, double y, double z) { return true; }
    /** shouldRenderAtSqrDistance */
    public boolean m_6783_(double distanceSqr) { return true; }
    /** shouldBeSaved: whether the level writes it to disk. */
    public boolean m_142391_() { return removalReason == null && !m_20159_(); }
    /** isAlive */
    public boolean m_6084_() { return !m_213877_(); }

    // ---- ticking, hurt, interaction -------------------------------------------------------------------------
    /** tick */
    public void m_8119_() { baseTick(); }

    /** The per-tick bookkeeping: old position/rotation, riding (the level counts f_19797_ before the tick). */
    public void baseTick() {
        if (vehicle != null && vehicle.m_213877_()) stopRiding();
        setOldPosAndRot();
        if (vehicle != null) vehicle.positionRider(this);
    }

    /** hurt: plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** Right-click by a player with the given hand (Player.interactOn calls it). */
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** sendSystemMessage: entities that are not players ignore it. */
    public void m_213846_(Component message) {}

    // ---- removal --------------------------------------------------------------------------------------------
    /** remove: marks it removed (the level drops removed entities), ejects passengers, leaves its vehicle. */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        m_20153_();
        if (vehicle != null) stopRiding();
        invalidateCaps();
    }
    /** discard */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    /** isRemoved */
    public boolean m_213877_() { return removalReason != null; }

    // ---- riding ---------------------------------------------------------------------------------------------
    /** startRiding */
    public boolean m_20329_(Entity vehicle) {
        if (vehicle == this.vehicle || vehicle == this || !vehicle.m_7341_(this)) return false;
        if (this.vehicle != null) stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }
    public void stopRiding() {
        if (vehicle == null) return;
        Entity old = vehicle;
        vehicle = null;
        old.passengers.remove(this);
        onDismounted(old);
    }
    /** Called after leaving a vehicle (living entities move to its dismount spot). */
    protected void onDismounted(Entity oldVehicle) {}
    /** ejectPassengers */
    public void m_20153_() { for (Entity p : new ArrayList<>(passengers)) p.stopRiding(); }
    /** isPassenger */
    public boolean m_20159_() { return vehicle != null; }
    /** isVehicle */
    public boolean m_20160_() { return !passengers.isEmpty(); }
    /** getPassengers */
    public List<Entity> m_20197_() { return List.copyOf(passengers); }
    public Entity getVehicle() { return vehicle; }
    /** canAddPassenger */
    protected boolean m_7341_(Entity passenger) { return passengers.isEmpty(); }
    /** getPassengersRidingOffset */
    public double m_6048_() { return getBbHeight() * 0.75; }
    public double getMyRidingOffset() { return 0.0; }
    public void positionRider(Entity passenger) {
        passenger.m_6034_(m_20185_(), m_20186_() + m_6048_() + passenger.getMyRidingOffset(), m_20189_());
    }
    /** getDismountLocationForPassenger */
    public Vec3 m_7688_(LivingEntity passenger) { return new Vec3(m_20185_(), m_20191_().f_82292_, m_20189_()); }

    // ---- persistent data, capabilities ----------------------------------------------------------------------
    /** Forge's per-entity data, saved under "ForgeData". */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** Posts AttachCapabilitiesEvent on the game bus and keeps the providers handlers added. */
    private void gatherCapabilities() {
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.addAll(event.getCapabilities().values());
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (capsValid) {
            for (ICapabilityProvider p : capabilities) {
                LazyOptional<T> r = p.getCapability(cap, side);
                if (r.isPresent()) return r;
            }
        }
        return LazyOptional.empty();
    }
    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
    public void invalidateCaps() { capsValid = false; }
    public void reviveCaps() { capsValid = true; }

    // ---- save / load ----------------------------------------------------------------------------------------
    /** The registry id of the type ("scp_modern:scp_173"), or null. */
    public String getEncodeId() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
        return key == null ? null : key.toString();
    }

    /** save: the id and all data; false (nothing written) for entities not to be saved. */
    public boolean save(CompoundTag tag) {
        String id = getEncodeId();
        if (id == null || !m_142391_()) return false;
        tag.m_128359_("id", id);
        saveWithoutId(tag);
        return true;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.m_128347_("PosX", m_20185_()); tag.m_128347_("PosY", m_20186_()); tag.m_128347_("PosZ", m_20189_());
        tag.m_128347_("MotionX", deltaMovement.f_82479_); tag.m_128347_("MotionY", deltaMovement.f_82480_); tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot); tag.m_128350_("Pitch", xRot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Invisible", invisible);
        tag.m_128379_("Glowing", glowing);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_6034_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        deltaMovement = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        m_146922_(tag.m_128457_("Yaw"));
        m_146926_(tag.m_128457_("Pitch"));
        setOldPosAndRot();
        f_19789_ = tag.m_128457_("FallDistance");
        onGround = tag.m_128471_("OnGround");
        noGravity = tag.m_128471_("NoGravity");
        invisible = tag.m_128471_("Invisible");
        glowing = tag.m_128471_("Glowing");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + m_7755_().getString() + " id=" + id + " at " + String.format("%.2f, %.2f, %.2f", m_20185_(), m_20186_(), m_20189_()) + "]";
    }
}
