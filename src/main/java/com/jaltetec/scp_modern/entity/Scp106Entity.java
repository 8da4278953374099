package com.jaltetec.scp_modern.entity;

import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModSounds;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * SCP-106 "The Old Man" hibrit AI sistemi
 *
 * BÖLÜM 1: Avcı davranışı
 *  - Oyuncuyu uzaktan algılar → kovalar, dokununca Nether'e gönderir
 *  - Geçtiği yerleri aşındırır
 *
 * BÖLÜM 2: LAYER BYPASS TELEPORT
 *  - Oyuncu ile arasında 4+ blok Y farkı varsa layer teleportuna geçer.
 *  - Saklan (RETREATING) → Gizli (HIDDEN) → Belirme (LAYER_EMERGING)
 *
 * KORUNMA: Hasar almaz, duvarlardan geçer.
 */
public class Scp106Entity extends Monster implements GeoEntity {

    // =========================================================================
    // ALANLAR
    // =========================================================================

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * One generator shared by all instances through the static field. It draws the ambient and
     * pause intervals, shuffles the teleport exit columns, picks findSafeNetherSpot coordinates
     * and fallback waypoints, and chooses the ambient clip.
     */
    private static final Random RANDOM = new Random();

    // Animasyonlar
    private static final RawAnimation EMERGE_SLOW_ANIM  =
            RawAnimation.begin().then("animation.scpdy_scp106.emerge_slow",
                    Animation.LoopType.HOLD_ON_LAST_FRAME);

    /**
     * WALK, IDLE, GRAB and IDLE_PAUSE loop, while EMERGE_SLOW_ANIM and RETREAT_ANIM use
     * HOLD_ON_LAST_FRAME, so their final pose stays until the controller hands it a different
     * clip.
     */
    private static final RawAnimation WALK_ANIM         =
            RawAnimation.begin().then("animation.scpdy_scp106.walk",
                    Animation.LoopType.LOOP);

    private static final RawAnimation IDLE_ANIM         =
            RawAnimation.begin().then("animation.scpdy_scp106.idle",
                    Animation.LoopType.LOOP);

    private static final RawAnimation GRAB_ANIM         =
            RawAnimation.begin().then("animation.scpdy_scp106.grab",
                    Animation.LoopType.LOOP);

    private static final RawAnimation IDLE_PAUSE_ANIM   =
            RawAnimation.begin().then("animation.scpdy_scp106.idle_pause",
                    Animation.LoopType.LOOP);

    // BÖLÜM 2: Layer bypass animasyonları
    // retreat: içine sürüklenme animasyonu
    private static final RawAnimation RETREAT_ANIM      =
            RawAnimation.begin().then("animation.scpdy_scp106.retreat",
                    Animation.LoopType.HOLD_ON_LAST_FRAME);

    /**
     * Looped for the whole HIDDEN stage, which lasts 60 tickLayerTeleport calls.
     */
    private static final RawAnimation HIDDEN_ANIM       =
            RawAnimation.begin().then("animation.scpdy_scp106.hidden",
                    Animation.LoopType.LOOP);

    // Entity verileri
    private static final EntityDataAccessor<Boolean> FRESH_SPAWN =
            SynchedEntityData.m_135353_(Scp106Entity.class, EntityDataSerializers.f_135035_);
    /**
     * These flags get a false default in m_8097_ and are written by the state-changing methods
     * below. registerControllers reads them, so the animation follows these synced copies rather
     * than the plain fields they mirror.
     */
    private static final EntityDataAccessor<Boolean> IS_GRABBING =
            SynchedEntityData.m_135353_(Scp106Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_RETREATING =
            SynchedEntityData.m_135353_(Scp106Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_HIDDEN =
            SynchedEntityData.m_135353_(Scp106Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_LAYER_EMERGING =
            SynchedEntityData.m_135353_(Scp106Entity.class, EntityDataSerializers.f_135035_);
    /**
     * Mirror of the isPausing field. m_8119_ copies the field into it at the end of its
     * f_46443_-false branch, and the controller reads this copy when choosing IDLE_PAUSE_ANIM.
     */
    private static final EntityDataAccessor<Boolean> IS_PAUSING =
            SynchedEntityData.m_135353_(Scp106Entity.class, EntityDataSerializers.f_135035_);

    // =========================================================================
    // BÖLÜM 2: LAYER BYPASS TELEPORT ALANLARI
    // =========================================================================

    /**
     * Layer teleport aşamaları.
     * NONE    → normal dövüşme/patrol modunda
     * RETREATING    → içeriye çekilme (retreat animasyonu)
     * HIDDEN        → layer altında gizli bekleme
     * LAYER_EMERGING → oyuncunun yanında çıkış animasyonu
     */
    private enum LayerTpState {
        NONE,
        RETREATING,
        HIDDEN,
        LAYER_EMERGING
    }

    /**
     * The stages advance NONE, RETREATING, HIDDEN, LAYER_EMERGING and back to NONE.
     * tryInitiateLayerTeleport makes the first step and tickLayerTeleport makes the rest, each
     * when layerTpTimer reaches that stage's duration. abortLayerTeleport can return to NONE from
     * HIDDEN. Any state other than NONE makes updateTarget, tickMovement, tickGrabAttack and
     * tickCorrosionFootprint return early.
     */
    private LayerTpState layerTpState = LayerTpState.NONE;
    /**
     * Counts tickLayerTeleport calls within the current stage and goes back to 0 at each stage
     * change, so a full cycle is 40 + 60 + 140 = 240 calls.
     */
    private int layerTpTimer = 0;

    // Retreat süresi: ~40 tick
    private static final int RETREAT_DURATION   = 40;
    // Hidden beklemesi: ~60 tick
    private static final int HIDDEN_DURATION    = 60;
    // Layer emerge animasyonu süresi: ~140 tick (emerge_slow ile aynı)
    private static final int LAYER_EMERGE_DURATION = 140;

    // Layer teleport'ta hedef pozisyon (oyuncunun 1 blok yakınına çıkacak)
    private Vec3 layerTpTargetPos = null;
    // O sırada teleport yaptığım oyuncu
    private Player layerTpTarget = null;

    /**
     * Oyuncu ile SCP arasındaki minimum Y farkı.
     * Bu değerin üstündeyse → layer teleport aktifleşir.
     */
    private static final double LAYER_TP_Y_THRESHOLD = 4.0;

    /**
     * Layer teleportu arasındaki minimum bekleme süresi (tick).
     * Art arda sürekli teleport yapmasın diye.
     */
    private int layerTpCooldown = 0;
    /**
     * Applied when a cycle completes; abortLayerTeleport sets 60 instead. m_8119_ lowers
     * layerTpCooldown by one per call of its f_46443_-false branch outside the emerge phase, and
     * tryInitiateLayerTeleport refuses while it is above zero. A finished cycle is therefore
     * followed by 200 such calls before the next retreat.
     */
    private static final int LAYER_TP_COOLDOWN_TICKS = 200;

    // =========================================================================
    // HAREKET SABİTLERİ
    // =========================================================================
    private static final double MOVE_SPEED            = 0.08;
    /**
     * MOVE_SPEED is the horizontal length of one tickMovement step. GRAVITY is subtracted from
     * velocity's y by each airborne applyGravity call, down to -0.4. From rest that limit is
     * reached after 5 calls: -0.08, -0.16, -0.24, -0.32, -0.40.
     */
    private static final double GRAVITY               = 0.08;
    private static final double CLIMB_SPEED           = 0.1;
    private static final double CLIMB_HEIGHT          = 1.0;

    // =========================================================================
    // ÇIKIŞ PARAMETRELERİ
    // =========================================================================
    private static final int  EMERGE_DURATION         = 140;
    /**
     * FLOOR_SCAN_DEPTH bounds findFloorY's downward search to 6 blocks and VOID_SCAN_DEPTH bounds
     * isSafeToMoveTo to 8. A step toward a column with no solid block within 8 below the entity is
     * refused and clears moveTarget.
     */
    private static final int  FLOOR_SCAN_DEPTH        = 6;
    private static final int  FLOOR_SCAN_UP           = 3;
    private static final int  VOID_SCAN_DEPTH         = 8;

    // =========================================================================
    // AI PARAMETRELERİ
    // =========================================================================
    private static final double DETECT_RANGE           = 64.0;
    /**
     * The spiral in generateExplorationWaypoints grows its radius from 5 by i/16 of this value, so
     * its 16 points (MAX_WAYPOINTS) lie between 5 and 31.25 blocks from the centre.
     */
    private static final double WANDER_RANGE           = 28.0;

    private static final int  MAX_WAYPOINTS            = 16;
    /**
     * Serves two purposes. updateBehavior drops EXPLORING to WANDERING once behaviorSwitchTimer
     * passes it, and startExplorationPhase sets wanderCooldown to it plus 0 to 299.
     */
    private static final int  EXPLORATION_DURATION     = 800;
    /**
     * Hareketsiz kalma eşiği (blok).
     * Her 15 tick'te bu mesafeden daha az gidildiyse sıkışmış sayılır.
     */
    private static final double STUCK_THRESHOLD        = 0.05;
    /**
     * checkIfStuck only evaluates when f_19797_ is a multiple of 15, so 20 low-movement checks in
     * a row span 300 values. A check that shows movement lowers the count by 2 instead of clearing
     * it.
     */
    private static final int  MAX_STUCK_COUNT          = 20;
    /**
     * positionMemory holds at most this many positions, newest first; updatePositionMemory drops
     * the oldest when a ninth is added.
     */
    private static final int  MEMORY_SIZE              = 8;
    /**
     * After a player is acquired, visionUpdateTimer blocks the nearest-player scan until 10
     * updateTarget calls have counted it down.
     */
    private static final int  VISION_UPDATE_INTERVAL   = 10;
    /**
     * Oyuncu görüldükten sonra takip süresi (tick).
     */
    private static final int  HUNT_COOLDOWN            = 300;

    // =========================================================================
    // SALDIRI PARAMETRELERİ
    // =========================================================================
    private static final double TOUCH_RANGE            = 1.0;
    /**
     * TOUCH_RANGE is compared with the full 3D distance between the two positions, so a player
     * more than 1 block straight above or below is not grabbed. After a grab, ATTACK_COOLDOWN
     * makes tickGrabAttack skip 200 calls.
     */
    private static final int  ATTACK_COOLDOWN          = 200;

    // =========================================================================
    // DURUM DEĞİŞKENLERİ
    // =========================================================================
    private boolean isPausing     = false;

    /**
     * Limits the spawn emerge sound to one play while f_19797_ is 0 or 1. It is a plain field and
     * is not saved.
     */
    private boolean soundPlayed = false;

    private int ambientSoundTimer = 0;
    /**
     * Ambient sounds are 200 to 399 tickAmbientSounds calls apart, and a new interval is drawn
     * after each sound.
     */
    private int nextAmbientInterval = 200 + RANDOM.nextInt(200);

    private List<Vec3> explorationWaypoints = new ArrayList<>();
    private int        explorationPhase     = 0;
    /**
     * Position at the last stuck check that showed movement. Distances are measured from it, so
     * drift too small for one check still adds up across checks. For example, moving 0.03 per
     * check gives 0.03 at the first check (counted as stuck), then 0.06 at the next (counted as
     * moved, and the position is taken).
     */
    private Vec3       lastValidPosition    = null;
    private int        stuckCounter         = 0;
    private boolean    isExploring          = false;

    /**
     * Also reused by updateTarget as a count: a stuckCounter above 15 regenerates the waypoints
     * there.
     */
    private static final int STUCK_CHECK_INTERVAL = 15;
    /** The f_19797_ at which the movement handler last drove this entity, so it runs once a tick. */
    private int lastDrivenTick = -1;

    /**
     * The single point tickMovement walks toward; null makes it return at once. It is written by
     * updateTarget, moveToNextWaypoint, tryInitiateLayerTeleport, tickLayerTeleport and
     * tickPauseLogic, and by tickMovement itself when it finds a ledge or an unsafe or blocked
     * step.
     */
    private Vec3   moveTarget     = null;
    private int    targetCooldown = 0;
    private int    wanderCooldown = 0;
    private Player lastSeenPlayer    = null;
    private int    lastSeenPlayerTick = 0;
    /**
     * Counts down once per updateTarget call. The chase branch resets it to HUNT_COOLDOWN each
     * time it gets past its checks, so it runs out only while chase calls return early, for
     * example while containment blocks the route. After 300 such calls, the expiry check ends the
     * hunt.
     */
    private int    huntingCooldown   = 0;
    private LinkedList<Vec3> positionMemory    = new LinkedList<>();
    private int    visionUpdateTimer  = 0;

    private HuntingBehavior currentBehavior    = HuntingBehavior.WANDERING;
    private int             behaviorSwitchTimer = 0;
    private boolean         isHunting          = false;
    /**
     * Held between 0 and 3. Acquisition sets 2, the chase branch sets 3, updateBehavior adds 1 up
     * to 3 while the player is in sight, and dropping the target sets 0.
     */
    private int             hunterAggressionLevel = 0;

    /**
     * The value m_8119_ passes to m_20256_ on every call. updateOnGround zeroes a downward y on
     * landing, applyGravity lowers y while airborne, a climb start sets y to 0.42 and a climb end
     * sets it to 0. Its x and z stay 0, because tickMovement moves horizontally by passing new
     * coordinates to m_6034_.
     */
    private Vec3    velocity      = Vec3.f_82478_;
    private boolean isOnGround    = false;
    private int     airTicks      = 0;
    /**
     * Latch for findBlockWhenFalling. It is set on the first airborne call, and the ledge scan
     * then stays off until findBlockWhenFalling is called while on ground and clears it.
     */
    private boolean wasInAir      = false;
    private boolean isClimbing    = false;
    private int     climbTimer    = 0;
    /**
     * Set when tickMovement starts a climb. It is cleared when the climb ends by landing after
     * more than 3 calls, by reaching the target y, or after more than 20 calls.
     */
    private Vec3    climbTarget   = null;
    private int     attackCooldown = 0;

    private int pauseTimer    = 0;
    private int pauseDuration = 0;

    /**
     * The first pause comes after 60 to 139 tickPauseLogic calls. Later gaps are redrawn as 80 to
     * 199 when a standing pause runs its full length.
     */
    private int nextPauseCooldown = 60 + RANDOM.nextInt(80);
    /** Position at the last pause check; walking happens in the player tick, after this entity's own tick. */
    private Vec3 lastPauseCheckPos = Vec3.f_82478_;

    /**
     * Average of the squared per-update x/z movement, kept by isActuallyMoving. Each call keeps
     * 80% of the old value and adds 20% of the new one.
     */
    private double smoothedSpeed = 0.0;

    private enum HuntingBehavior {
        WANDERING,
        EXPLORING,
        HUNTING,
        TACTICAL
    }

    // =========================================================================
    // CONSTRUCTOR
    // =========================================================================

    public Scp106Entity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.m_274367_(0.0f);
        this.positionMemory = new LinkedList<>();
        this.velocity = Vec3.f_82478_;
    }

    // =========================================================================
    // ENTITY DATA
    // =========================================================================

    @Override
    protected void m_8097_() {
        // Every accessor declared above is registered here with false, after super.m_8097_. The
        // get and set calls elsewhere in the class rely on these registrations.
        super.m_8097_();
        this.f_19804_.m_135372_(FRESH_SPAWN,     false);
        this.f_19804_.m_135372_(IS_GRABBING,     false);
        this.f_19804_.m_135372_(IS_RETREATING,   false);
        this.f_19804_.m_135372_(IS_HIDDEN,       false);
        this.f_19804_.m_135372_(IS_LAYER_EMERGING, false);
        this.f_19804_.m_135372_(IS_PAUSING,      false);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // These key names must match the ones read in m_7378_; the layer teleport flags are
        // always reset to false on load.
        tag.m_128379_("FreshSpawn",     this.f_19804_.m_135370_(FRESH_SPAWN));
        tag.m_128379_("IsGrabbing",     this.f_19804_.m_135370_(IS_GRABBING));
        tag.m_128379_("IsRetreating",   this.f_19804_.m_135370_(IS_RETREATING));
        tag.m_128379_("IsHidden",       this.f_19804_.m_135370_(IS_HIDDEN));
        // IS_PAUSING is not written, nor are plain fields such as layerTpState, moveTarget,
        // isHunting and the cooldowns. Those start from their initial values on a loaded entity.
        tag.m_128379_("IsLayerEmerging",this.f_19804_.m_135370_(IS_LAYER_EMERGING));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // FreshSpawn and IsGrabbing are restored. The three layer flags are forced false, which
        // matches layerTpState: it is not stored and starts at NONE on a newly built entity.
        this.f_19804_.m_135381_(FRESH_SPAWN,      tag.m_128471_("FreshSpawn"));
        this.f_19804_.m_135381_(IS_GRABBING,      tag.m_128471_("IsGrabbing"));
        this.f_19804_.m_135381_(IS_RETREATING,    false);
        this.f_19804_.m_135381_(IS_HIDDEN,        false);
        this.f_19804_.m_135381_(IS_LAYER_EMERGING,false);
    }

    // =========================================================================
    // ÖZELLİKLER
    // =========================================================================

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_,      1000.0)
                .m_22268_(Attributes.f_22279_,  0.0)
                .m_22268_(Attributes.f_22281_,           0.0)
                .m_22268_(Attributes.f_22277_,    64.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    /**
     * PathNavigation'ı tamamen devre dışı bırakıyoruz.
     * SCP-106 kendi velocity sistemiyle hareket ediyor.
     */
    @Override
    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level) {
            @Override public void m_7638_() {} // navigation'ı hiç tick'leme
            // Both overloads, one taking a point and one taking an entity, each with a speed,
            // return false without storing anything. Requests made to this navigation therefore do
            // nothing, and movement stays with tickMovement.
            @Override public boolean m_26519_(double x, double y, double z, double speed) { return false; }
            @Override public boolean m_5624_(Entity entity, double speed) { return false; }

            // Navigasyon her zaman bitmiş sayılır
            @Override
            public boolean m_26571_() { return true; }
        };
    }

    @Override
    public boolean m_5830_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    public void markFreshSpawn() {
        // Once set, isEmerging holds while f_19797_ is below 140, and m_8119_ clears the flag when
        // f_19797_ reaches 140. If this is called after that point, the flag is cleared on the
        // next m_8119_ call with no emerge phase.
        this.f_19804_.m_135381_(FRESH_SPAWN, true);
    }

    public boolean isEmerging() {
        // Emerge gating in m_8119_, tickMovement, the movement handler, the grab, pause and
        // teleport methods and the controller all goes through this check.
        return this.f_19804_.m_135370_(FRESH_SPAWN) && this.f_19797_ < EMERGE_DURATION;
    }

    public boolean isGrabbing() {
        return this.f_19804_.m_135370_(IS_GRABBING);
    }

    /** Layer teleport: içeriye çekiliyor */
    public boolean isRetreating() {
        return this.f_19804_.m_135370_(IS_RETREATING);
    }

    /** Layer teleport: yerin altında gizli bekliyor */
    public boolean isHidden() {
        return this.f_19804_.m_135370_(IS_HIDDEN);
    }

    /** Layer teleport: oyuncunun yanında çıkıyor */
    public boolean isLayerEmerging() {
        return this.f_19804_.m_135370_(IS_LAYER_EMERGING);
    }

    public boolean isActuallyMoving() {
        // The controller calls this. A steady 0.08 step gives 0.0064 per call, and from 0 the
        // first such call already yields 0.00128, above 1.5e-5. Once the average has settled at
        // 0.0064, it takes 28 calls with no movement to fall below the threshold, so short stops
        // keep the walk clip.
        double dx = this.m_20185_() - this.f_19854_;
        double dz = this.m_20189_() - this.f_19856_;
        double frameDist = dx * dx + dz * dz;
        // Yumuşatılmış hız: küçük titremeler yürüme sayılmasın
        smoothedSpeed = smoothedSpeed * 0.8 + frameDist * 0.2;
        return smoothedSpeed > 1.5e-5;
    }

    // =========================================================================
    // BÖLÜM 2: LAYER TP DURUM YÖNETİMİ
    // =========================================================================

    /**
     * Layer teleport için önkoşul: oyuncu Y farkı yeterince büyük mü?
     * Takip sırasında updateTarget() içinden çağrılır.
     */
    private void tryInitiateLayerTeleport(Player player) {
        // Each guard returns silently. updateTarget calls this on every chase update, so a refused
        // attempt is tried again on the next one.
        if (layerTpCooldown > 0) return;
        if (layerTpState != LayerTpState.NONE) return;
        if (isEmerging()) return;
        // Containment bloklarıyla tamamen çevriliyse teleport yok
        if (isInsideContainmentBarrier()) return;

        // Either direction counts. With the entity at y 64, a player at y 70 gives 6 and proceeds,
        // while a player at 67 gives 3 and stops here.
        double yDiff = Math.abs(player.m_20186_() - this.m_20186_());
        if (yDiff < LAYER_TP_Y_THRESHOLD) return;

        // Yatay mesafe sınırı: oyuncu çok uzaktaysa TP atma
        double horizDist = Math.sqrt(Math.pow(player.m_20185_() - this.m_20185_(), 2) +
                Math.pow(player.m_20189_() - this.m_20189_(), 2));
        if (horizDist > DETECT_RANGE) return;

        this.layerTpTarget = player;
        // The exit point is fixed here, at retreat start. tickLayerTeleport uses it 100 calls
        // later (40 retreat plus 60 hidden) without recomputing it, even if the player has moved.
        this.layerTpTargetPos = computeLayerTpDestinationFor(player);
        if (this.layerTpTargetPos == null) return; // uygun nokta bulunamadı → iptal

        // Retreat başlat (artık hedef pozisyon garantili)
        this.layerTpState = LayerTpState.RETREATING;
        this.layerTpTimer = 0;
        // moveTarget'ı temizle (retreat sırasında hareket etme)
        this.moveTarget = null;
        this.isPausing = false;

        // The three stage flags are always written together so that at most one is true. The
        // controller tests RETREATING, then HIDDEN, then LAYER_EMERGING.
        this.f_19804_.m_135381_(IS_RETREATING, true);
        this.f_19804_.m_135381_(IS_HIDDEN, false);
        this.f_19804_.m_135381_(IS_LAYER_EMERGING, false);

        // Çekilme sesi
        this.m_9236_().m_5594_(null, this.m_20183_(),
                ModSounds.SCP_106_RETREAT.get(), SoundSource.HOSTILE, 2.0f, 1.0f);
    }

    /**
     * Layer teleport aşamalarını zamanla ilerlet.
     * Her tick timer artar, aşama bitince bir sonrakine geçer.
     */
    private void tickLayerTeleport() {
        if (layerTpState == LayerTpState.NONE) return;

        // Raised before the stage checks, so RETREATING ends on exactly the 40th call after
        // tryInitiateLayerTeleport, and each later stage likewise ends on its exact count.
        layerTpTimer++;

        switch (layerTpState) {

            case RETREATING -> {
                // İçeriye çekilme animasyonu bitti mi?
                if (layerTpTimer >= RETREAT_DURATION) {
                    // Gizli aşamaya gir: 30 blok aşağıya in
                    double sinkY = this.m_20186_() - 30.0;
                    // The entity is passed to m_6034_ at 30 below its current y, with the same x
                    // and z, and waits there through HIDDEN. The exit point chosen at retreat
                    // start is unaffected.
                    this.m_6034_(this.m_20185_(), sinkY, this.m_20189_());
                    this.layerTpState = LayerTpState.HIDDEN;
                    this.layerTpTimer = 0;

                    this.f_19804_.m_135381_(IS_RETREATING, false);
                    this.f_19804_.m_135381_(IS_HIDDEN, true);
                    this.f_19804_.m_135381_(IS_LAYER_EMERGING, false);
                }
            }

            // Unlike the exit point, the target is rechecked on each HIDDEN call. The tests match
            // those in updateTarget and tickGrabAttack, and a failure takes the 60-cooldown path
            // instead of surfacing.
            case HIDDEN -> {
                // Oyuncu ölmüşse veya yok olmuşsa teleportu iptal et.
                if (layerTpTarget == null || !layerTpTarget.m_6084_() ||
                        layerTpTarget.m_7500_() || layerTpTarget.m_5833_()) {
                    abortLayerTeleport();
                    return;
                }

                // Gizli kalma süresi doldu mu?
                if (layerTpTimer >= HIDDEN_DURATION) {
                    Vec3 dest = this.layerTpTargetPos;
                    if (dest == null) {
                        abortLayerTeleport();
                        return;
                    }
                    // The entity goes straight from its sunk position to the stored exit point,
                    // and the emerge sound that follows plays at that new position.
                    this.m_6034_(dest.f_82479_, dest.f_82480_, dest.f_82481_);
                    this.layerTpState = LayerTpState.LAYER_EMERGING;
                    this.layerTpTimer = 0;

                    this.f_19804_.m_135381_(IS_RETREATING, false);
                    this.f_19804_.m_135381_(IS_HIDDEN, false);
                    this.f_19804_.m_135381_(IS_LAYER_EMERGING, true);

                    // Çıkış sesi
                    this.m_9236_().m_5594_(null, this.m_20183_(),
                            ModSounds.SCP_106_EMERGE_SLOW.get(), SoundSource.HOSTILE, 2.0f, 1.0f);
                }
            }

            case LAYER_EMERGING -> {
                // Reached 140 calls after surfacing. Only this path sets the full 200 cooldown.
                if (layerTpTimer >= LAYER_EMERGE_DURATION) {
                    layerTpState = LayerTpState.NONE;
                    layerTpTimer = 0;
                    layerTpCooldown = LAYER_TP_COOLDOWN_TICKS;

                    this.f_19804_.m_135381_(IS_RETREATING, false);
                    this.f_19804_.m_135381_(IS_HIDDEN, false);
                    this.f_19804_.m_135381_(IS_LAYER_EMERGING, false);


                    // If the player still passes the three checks, the hunt resumes at once with
                    // the same isHunting, huntingCooldown, lastSeenPlayer and IS_GRABBING values
                    // that updateTarget uses on acquisition. moveTarget takes the player's x and z
                    // at the entity's own y.
                    if (layerTpTarget != null && layerTpTarget.m_6084_() &&
                            !layerTpTarget.m_7500_() && !layerTpTarget.m_5833_()) {
                        this.isHunting = true;
                        this.huntingCooldown = HUNT_COOLDOWN;
                        this.lastSeenPlayer = layerTpTarget;
                        this.lastSeenPlayerTick = this.f_19797_;
                        this.f_19804_.m_135381_(IS_GRABBING, true);
                        this.moveTarget = new Vec3(layerTpTarget.m_20185_(), this.m_20186_(), layerTpTarget.m_20189_());
                    }

                    // Cleared whether or not the hunt resumed. layerTpTargetPos keeps its value
                    // until the next attempt overwrites it.
                    layerTpTarget = null;
                }
            }

            default -> {
            }
        }
    }

    /**
     * Oyuncunun çevresindeki 8 sütundan rastgele sırayla uygun bir çıkış noktası seçer.
     * Uygun = altında katı zemin, üstünde iki boş blok, zemin containment bloğu değil.
     */
    private Vec3 computeLayerTpDestinationFor(Player player) {
        // A null result makes tryInitiateLayerTeleport skip the attempt. That happens for a null
        // player, a player failing m_6084_, or when none of the 8 columns qualifies.
        if (player == null || !player.m_6084_()) return null;

        double playerFloorY = player.m_20186_();
        // Column indices use Math.floor, so negative coordinates round down: a player at x 10.7, z
        // -3.2 stands in column 10, -4.
        int px = (int) Math.floor(player.m_20185_());
        int pz = (int) Math.floor(player.m_20189_());

        // Oyuncunun etrafındaki 8 komşu sütun
        int[][] offsets = {
                {-1, -1}, {0, -1}, {1, -1},
                {-1, 0}, {1, 0},
                {-1, 1},  {0, 1},  {1, 1}
        };
        // Karıştır: her seferinde aynı köşeden çıkmasın
        for (int i = offsets.length - 1; i > 0; i--) {
            // A Fisher–Yates shuffle. For i from 7 down to 1 it swaps entry i with a random entry
            // from 0 to i, giving each ordering of the 8 offsets an equal chance, so the same
            // neighbour is not always tried first.
            int j = RANDOM.nextInt(i + 1);
            int[] tmp = offsets[i]; offsets[i] = offsets[j]; offsets[j] = tmp;
        }

        Level level = this.m_9236_();
        for (int[] off : offsets) {
            int cx = px + off[0];
            int cz = pz + off[1];
            // Bu sütunda oyuncunun yüksekliğine en yakın zemini ara
            double floorY = findFloorYNear(level, cx, playerFloorY, cz);
            if (Double.isNaN(floorY)) continue;
            // Doğrulama: oradan taban bloğu var, onun üstü iki blok boş (ayağa + başa sığacak)
            int fy = (int) Math.floor(floorY);
            BlockPos floor  = new BlockPos(cx, fy - 1, cz);
            BlockPos space1 = new BlockPos(cx, fy, cz);
            BlockPos space2 = new BlockPos(cx, fy + 1, cz);
            if (!level.m_46749_(floor) || !level.m_46749_(space1) || !level.m_46749_(space2)) continue;
            if (level.m_8055_(floor).m_280296_()
                    && !level.m_8055_(space1).m_280296_()
                    && !level.m_8055_(space2).m_280296_()
                    && !CONTAINMENT_BLOCKS.contains(level.m_8055_(floor).m_60734_())) {
                // Returns the column centre at the floor top. For column 11, -4 with floor 64 the
                // result is (11.5, 64, -3.5).
                return new Vec3(cx + 0.5, floorY, cz + 0.5);
            }
        }
        return null;
    }

    /**
     * Bu (x,z) sütununda verilen yüksekliğe en yakın zemin Y'sini bulur:
     * altı katı, kendisi katı olmayan ilk seviye. En fazla 8 blok yukarı/aşağı bakar.
     */
    private double findFloorYNear(Level level, int cx, double nearY, int cz) {
        int baseY = (int) Math.floor(nearY);
        // Heights are tried nearest first, above before below at equal distance: baseY, +1, -1,
        // +2, -2 and so on out to ±8. With baseY 64 and valid floors at 62 and 66, 66 wins because
        // +2 is tried before -2.
        for (int offset = 0; offset <= 8; offset++) {
            for (int sign : new int[] { 0, 1, -1 }) {
                int checkY = baseY + sign * offset;
                BlockPos pos = new BlockPos(cx, checkY - 1, cz);
                BlockPos above = new BlockPos(cx, checkY, cz);
                if (!level.m_46749_(pos) || !level.m_46749_(above)) continue;
                if (level.m_8055_(pos).m_280296_()
                        && !level.m_8055_(above).m_280296_()) {
                    // Zeminin üstündeki Y noktası
                    return checkY;
                }
                // offset 0'da yukarı/aşağı 0 aynı blok → tekrar kontrol etme
                if (offset == 0) break;
            }
        }
        // NaN marks that no floor was found within 8 in either direction. The caller must test it
        // with Double.isNaN, because NaN compares unequal even to itself.
        return Double.NaN;
    }

    /**
     * Layer teleport iptal et (hedef öldü / erişilemez).
     */
    private void abortLayerTeleport() {
        // Resets the state, timer, target, exit point and all three flags. The cooldown of 60,
        // against 200 after a completed cycle, lets updateTarget retry sooner.
        layerTpState = LayerTpState.NONE;
        layerTpTimer = 0;
        layerTpTarget = null;
        layerTpTargetPos = null;
        layerTpCooldown = 60; // kısa cooldown

        this.f_19804_.m_135381_(IS_RETREATING, false);
        this.f_19804_.m_135381_(IS_HIDDEN, false);
        this.f_19804_.m_135381_(IS_LAYER_EMERGING, false);
    }

    /**
     * Layer teleport şu an aktif mi?
     * Active → targeting ve hareket sistemini bloke et.
     */
    public boolean isLayerTeleporting() {
        // updateTarget, tickMovement, tickGrabAttack and tickCorrosionFootprint call this and
        // return early while it is true.
        return layerTpState != LayerTpState.NONE;
    }

    // =============================================================================
    // KORUNMA / AŞINDIRMA
    // Containment blokları SCP-106'yı durdurur ve aşındırılmaz.
    // Diğer yerlerde adım atılan zemine ve içinden geçilen bloklara corrosion bırakır.
    // =========================================================================

    /** SCP-106'nın geçemediği ve aşındıramadığı bloklar. */
    private static final Set<Block> CONTAINMENT_BLOCKS = Set.of(Blocks.f_50075_);

    /** Aşındırma sayacı */
    private int corrosionTick = 0;
    /**
     * corrosionTick grows by one per tickCorrosionFootprint call that passes its guard. The
     * footprint step therefore runs on every 4th such call and the body replacement (interval 2)
     * on every 2nd, so a call that does the footprint also does the replacement.
     */
    private static final int CORROSION_INTERVAL = 4;

    /** Gövde içindeki blokları değiştirme aralığı */
    private static final int PHASE_REPLACE_INTERVAL = 2;

    /**
     * Altı yönün hepsi containment bloğuyla çevriliyse true döner.
     */
    private boolean isInsideContainmentBarrier() {
        // All six neighbours of the block at m_20183_ must be loaded and be containment blocks. An
        // unloaded neighbour counts as open and returns false, so the layer teleport is not
        // blocked.
        Level level = this.m_9236_();
        BlockPos center = this.m_20183_();
        for (Direction dir : Direction.values()) {
            BlockPos neighbor = center.m_121945_(dir);
            if (!level.m_46749_(neighbor)) return false;
            if (!CONTAINMENT_BLOCKS.contains(level.m_8055_(neighbor).m_60734_())) return false;
        }
        return true;
    }

    /**
     * Her CORROSION_INTERVAL tick'te ayak altına corrosion katmanı bırakır,
     * her PHASE_REPLACE_INTERVAL tick'te gövde içindeki katı blokları corrosion bloğuna çevirir.
     */
    private void tickCorrosionFootprint() {
        // Skipped during emerge and the layer teleport, so sinking and surfacing leave no
        // corrosion. corrosionTick only advances on calls that pass this guard.
        if (this.isEmerging() || this.isLayerTeleporting()) return;

        corrosionTick++;
        if (corrosionTick % CORROSION_INTERVAL == 0) {
            // The feet block is replaced with CORROSION_LAYER whatever it holds, provided both
            // blocks are loaded, the feet block is not already a corrosion block, and the block
            // below is solid and not containment.
            BlockPos feet = this.m_20183_();
            BlockPos floor = feet.m_7495_();
            if (this.m_9236_().m_46749_(floor) && this.m_9236_().m_46749_(feet)) {
                BlockState floorState = this.m_9236_().m_8055_(floor);
                BlockState feetState  = this.m_9236_().m_8055_(feet);
                boolean floorSolid = floorState.m_280296_();
                boolean feetFree   = !feetState.m_280296_() && feetState.m_60795_() || feetState.m_60795_();
                boolean feetNotCorr= feetState.m_60734_() != ModBlocks.CORROSION_LAYER.get()
                        && feetState.m_60734_() != ModBlocks.CORROSION_BLOCK.get();

                if (floorSolid && feetNotCorr && !CONTAINMENT_BLOCKS.contains(floorState.m_60734_())) {
                    // Ayak hizasına corrosion katmanı koy
                    this.m_9236_().m_46597_(feet, ModBlocks.CORROSION_LAYER.get().m_49966_());
                }
            }
        }

        // Gövdenin içindeki katı blokları corrosion bloğuna çevir
        if (corrosionTick % PHASE_REPLACE_INTERVAL == 0) {
            // Bounds come from Math.floor of both box corners and the loops are inclusive. A box
            // from y 64.0 to 66.0 therefore covers blocks 64, 65 and 66, while the floor block 63
            // is left alone.
            AABB box = this.m_20191_();
            int minX = (int) Math.floor(box.f_82288_);
            int minY = (int) Math.floor(box.f_82289_);
            int minZ = (int) Math.floor(box.f_82290_);
            int maxX = (int) Math.floor(box.f_82291_);
            int maxY = (int) Math.floor(box.f_82292_);
            int maxZ = (int) Math.floor(box.f_82293_);

            for (int bx = minX; bx <= maxX; bx++) {
                for (int by = minY; by <= maxY; by++) {
                    for (int bz = minZ; bz <= maxZ; bz++) {
                        BlockPos bp = new BlockPos(bx, by, bz);
                        if (!this.m_9236_().m_46749_(bp)) continue;
                        BlockState bs = this.m_9236_().m_8055_(bp);

                        // Sadece katı bloklar
                        if (!bs.m_280296_()) continue;

                        // Containment veya zaten corrosion ise "elleme"
                        if (CONTAINMENT_BLOCKS.contains(bs.m_60734_())) continue;
                        if (bs.m_60734_() == ModBlocks.CORROSION_BLOCK.get()
                                || bs.m_60734_() == ModBlocks.CORROSION_LAYER.get()) continue;

                        // A CORROSION_LAYER placed at the feet earlier in this call is not
                        // overwritten, because corrosion blocks of either kind are skipped above.
                        this.m_9236_().m_46597_(bp, ModBlocks.CORROSION_BLOCK.get().m_49966_());
                    }
                }
            }
        }
    }

    /**
     * Grabbing animasyonundaki saldırı cooldown'u.
     * SCP-106'nın saldırısı klasik hasar verme değil, oyuncuyu Nether'e
     * fiziksel olarak aktarma şeklinde işler.
     */
    private void tickGrabAttack() {
        // Order matters here. During emerge or a layer teleport the method returns before
        // attackCooldown is lowered, so the cooldown is held rather than run down.
        if (isEmerging()) return;
        if (isLayerTeleporting()) return; // layer teleport sırasında grab yok

        if (attackCooldown > 0) {
            attackCooldown--;
            return;
        }

        if (!isHunting || lastSeenPlayer == null) return;
        Player player = lastSeenPlayer;
        if (!player.m_6084_() || player.m_5833_() || player.m_7500_()) return;

        // Yakalamak için oyuncuya gerçekten dokunmalı
        if (this.m_20182_().m_82554_(player.m_20182_()) > TOUCH_RANGE) return;

        // Only a ServerPlayer on a ServerLevel is moved. Otherwise nothing happens and the hunt
        // continues.
        if (player instanceof ServerPlayer serverPlayer &&
                this.m_9236_() instanceof ServerLevel) {

            // Doğrudan Nether teleport.
            teleportPlayerToNether(serverPlayer);

            // Aggro sıfırla — oyuncu gitti, takip bitti
            this.attackCooldown = ATTACK_COOLDOWN;
            this.isHunting = false;
            this.lastSeenPlayer = null;
            this.f_19804_.m_135381_(IS_GRABBING, false);
            this.huntingCooldown = 0;
        }
    }

    /**
     * Oyuncuyu Nether'de rastgele bir noktaya ışınlar.
     * Chunk ticket ekleme + güvenli zemin bulma.
     */
    private void teleportPlayerToNether(ServerPlayer player) {
        // The destination level is looked up from the player's m_20194_ using Level.f_46429_. A
        // null result returns without moving the player.
        ServerLevel netherLevel = player.m_20194_().m_129880_(Level.f_46429_);
        if (netherLevel == null) return;

        // Rastgele bir nokta bulana kadar dene (güvenli: hava + sıvı kontrolü)
        BlockPos safePos = findSafeNetherSpot(netherLevel);
        if (safePos == null) return;

        // Chunk'u yüklü tut
        netherLevel.m_7726_().m_8387_(
                TicketType.f_9448_,
                new ChunkPos(safePos),
                1,
                player.m_19879_()
        );

        // The chunk ticket at the chosen spot is added before this move. The player is centred on
        // the block in x and z at the y of the open cell, and its own m_146908_ and m_146909_
        // values are passed through unchanged.
        player.m_8999_(
                netherLevel,
                safePos.m_123341_() + 0.5,
                safePos.m_123342_(),
                safePos.m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_()
        );

        System.out.println("🔥 TP NETHER: " + safePos);
    }

    /**
     * Nether'de güvenli, nefes alabilir bir spot bulur.
     * Rastgele 40 deneme; bulunamazsa sabit bir nokta.
     */
    private BlockPos findSafeNetherSpot(ServerLevel netherLevel) {
        // Tries up to 40 random columns, with x and z each in -200 to 199. If none has a valid
        // cell between y 30 and 100, the fixed fallback below is returned without any check of its
        // blocks.
        for (int attempts = 0; attempts < 40; attempts++) {
            int rx = RANDOM.nextInt(400) - 200;
            int rz = RANDOM.nextInt(400) - 200;
            // An arithmetic shift by 4 gives the 16-wide chunk index and rounds toward negative
            // infinity: x -37 gives -3, the chunk spanning -48 to -33.
            netherLevel.m_6325_(rx >> 4, rz >> 4);

            // Yukarıdan aşağıya tara
            for (int y = 100; y >= 30; y--) {
                BlockPos pos = new BlockPos(rx, y, rz);
                if (!netherLevel.m_46749_(pos)) continue;

                BlockState floor    = netherLevel.m_8055_(pos);
                BlockState above1   = netherLevel.m_8055_(pos.m_7494_());
                BlockState above2   = netherLevel.m_8055_(pos.m_6630_(2));

                // Tam zeminin üstü: katı zemin + iki boş hücre
                boolean isFloorValid = floor.m_280296_()
                        && floor.m_60819_().m_76178_()
                        && !floor.m_60819_().m_205070_(FluidTags.f_13132_)
                        && !floor.m_60819_().m_205070_(FluidTags.f_13131_);
                // The floor must be solid, pass m_76178_ on its fluid state and match neither
                // fluid tag. The two cells above must be non-solid and must not be in
                // FluidTags.f_13132_, which is a looser test than the floor's.
                boolean isClear1 = !above1.m_280296_()
                        && !above1.m_60819_().m_205070_(FluidTags.f_13132_);
                boolean isClear2 = !above2.m_280296_()
                        && !above2.m_60819_().m_205070_(FluidTags.f_13132_);

                if (isFloorValid && isClear1 && isClear2) {
                    // Returns the cell above the floor, where the player's feet go.
                    return pos.m_7494_();
                }
            }
        }

        // Uygun yer bulunamazsa sabit bir yere gönder
        return new BlockPos(0, 35, 0);
    }

    // =========================================================================
    // HAREKET SİSTEMİ
    // =========================================================================

    private void updateOnGround() {
        // Probe depth grows with falling speed. At rest it is 0.5, giving probes at 0.05 to 0.45;
        // at the -0.4 limit it is 0.6, which adds one probe at 0.55. All probes use a single
        // column, the entity's floored x and z.
        double checkDist = Math.max(0.5, Math.abs(velocity.f_82480_) + 0.2);
        boolean foundGround = false;

        for (double offset = 0.05; offset <= checkDist; offset += 0.1) {
            BlockPos checkPos = new BlockPos(
                    (int) Math.floor(this.m_20185_()),
                    (int) Math.floor(this.m_20186_() - offset),
                    (int) Math.floor(this.m_20189_())
            );
            if (this.m_9236_().m_46749_(checkPos) &&
                    this.m_9236_().m_8055_(checkPos).m_280296_()) {
                foundGround = true;
                // Sadece aşağı iniyorsa ve mesafe makulse zemine otur
                if (velocity.f_82480_ <= 0) {
                    // Example: at y 64.3 while falling, the probes at 64.25, 64.15 and 64.05 find
                    // block 64 non-solid, and the probe at 63.95 finds block 63 solid. y then
                    // snaps to 64, since the 0.3 gap is within 0.6.
                    double snappedY = checkPos.m_123342_() + 1.0;
                    if (Math.abs(this.m_20186_() - snappedY) < checkDist + 0.1) {
                        this.m_6034_(this.m_20185_(), snappedY, this.m_20189_());
                    }
                }
                break;
            }
        }

        isOnGround = foundGround;
        if (!isOnGround) airTicks++;
        else {
            airTicks = 0;
            // Landing clears only a downward y, so an upward value such as the 0.42 climb start
            // survives ground contact.
            if (velocity.f_82480_ < 0) velocity = new Vec3(velocity.f_82479_, 0, velocity.f_82481_);
        }
    }

    private void applyGravity() {
        // Runs right after updateOnGround in m_8119_, which has already raised airTicks for this
        // call, so gravity starts on the first airborne call. It is skipped during emerge.
        if (isEmerging() || isOnGround || airTicks <= 0) return;
        double newVelocityY = velocity.f_82480_ - GRAVITY;
        newVelocityY = Math.max(newVelocityY, -0.4); // Terminal hız sınırı
        velocity = new Vec3(velocity.f_82479_, newVelocityY, velocity.f_82481_);
    }

    /**
     * Havaya çıktığı ilk tick'te hareket yönünde üstüne çıkılabilecek
     * katı bir blok arar; bulursa o bloğun üstünü döndürür.
     */
    private Vec3 findBlockWhenFalling() {
        // Scans only on the first airborne call. After that wasInAir stays set and the method
        // returns null until a call made on ground clears it.
        if (wasInAir || isOnGround) {
            if (isOnGround) wasInAir = false;
            return null;
        }
        wasInAir = true;
        if (moveTarget == null) return null;

        // Hareket yönünde katı blok ara
        Vec3 toTarget = moveTarget.m_82546_(this.m_20182_());
        // The direction toward moveTarget includes its y difference, although updateTarget and the
        // waypoint code place moveTarget at the entity's own y or the centre's y.
        Vec3 normalizedDir = toTarget.m_82541_();

        // Probes 1, 2 and 3 blocks ahead at one block above the feet. From y 64.0 it tests blocks
        // at y 65, and a solid one with open space at 66 yields its top centre at y 66, which
        // tickMovement then uses as moveTarget.
        for (int dist = 1; dist <= 3; dist++) {
            Vec3 checkPos = this.m_20182_().m_82549_(normalizedDir.m_82490_(dist));
            BlockPos blockPos = new BlockPos(
                    (int) Math.floor(checkPos.f_82479_),
                    (int) Math.floor(checkPos.f_82480_ + 1),
                    (int) Math.floor(checkPos.f_82481_)
            );
            if (!this.m_9236_().m_46749_(blockPos)) continue;
            BlockState state = this.m_9236_().m_8055_(blockPos);
            if (state.m_280296_() && !state.m_60795_()) {
                // Eğer hemen üstü boşsa, buraya çık
                BlockPos above = new BlockPos(blockPos.m_123341_(), blockPos.m_123342_() + 1, blockPos.m_123343_());
                if (this.m_9236_().m_46749_(above)) {
                    BlockState aboveState = this.m_9236_().m_8055_(above);
                    if (!aboveState.m_280296_() || aboveState.m_60795_()) {
                        return new Vec3(blockPos.m_123341_() + 0.5, blockPos.m_123342_() + 1.0, blockPos.m_123343_() + 0.5);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Yakındaki zemini bul: önce mevcut Y'den 3 blok yukarıya, sonra
     * 6 blok aşağıya katı blok arar ve üst yüzeyini döndürür.
     */
    public double findFloorY(double x, double currentY, double z) {
        // The first solid block found from baseY up to 3 above wins, then blocks 1 to 6 below are
        // tried. Standing at 64.0 on block 63 with blocks 64 to 67 open gives 64, but a ceiling
        // block at 66 gives 67; tickMovement leaves y unchanged for differences over 0.3 such as
        // that one. Finding nothing returns currentY unchanged.
        Level level = this.m_9236_();
        if (level == null) return currentY;

        int baseY = (int) Math.floor(currentY);

        // baseY'den FLOOR_SCAN_UP (3 blok) yukarı tara
        for (int offset = 0; offset <= 3; offset++) {
            BlockPos checkPos = new BlockPos(
                    (int) Math.floor(x),
                    baseY + offset,
                    (int) Math.floor(z)
            );
            if (level.m_46749_(checkPos)) {
                BlockState state = level.m_8055_(checkPos);
                if (state.m_280296_()) {
                    return baseY + offset + 1;
                }
            }
        }

        // Bulunamazsa aşağı tara
        for (int offset = 1; offset <= FLOOR_SCAN_DEPTH; offset++) {
            BlockPos checkPos = new BlockPos(
                    (int) Math.floor(x),
                    baseY - offset,
                    (int) Math.floor(z)
            );
            if (level.m_46749_(checkPos)) {
                BlockState state = level.m_8055_(checkPos);
                if (state.m_280296_()) {
                    return baseY - offset + 1;
                }
            }
        }

        return currentY;
    }

    /**
     * Uses the destination's x and z but counts depth from the entity's current y. Blocks 1 to 8
     * below are tried from the top down: an unloaded block returns false at once, and the first
     * solid block returns true.
     */
    private boolean isSafeToMoveTo(double x, double z) {
        // Mevcut Y'nin altında VOID_SCAN_DEPTH blok içinde zemin var mı?
        int baseY = (int) Math.floor(this.m_20186_());

        // Aşağı tara: ilk zemini bul
        for (int i = 1; i <= VOID_SCAN_DEPTH; i++) {
            BlockPos checkPos = new BlockPos((int) Math.floor(x), baseY - i, (int) Math.floor(z));
            if (!this.m_9236_().m_46749_(checkPos)) return false;

            if (this.m_9236_().m_8055_(checkPos).m_280296_()) {
                // Zemin bulundu — güvenli
                return true;
            }
        }

        // VOID_SCAN_DEPTH blok içinde zemin yok = boşluk
        return false;
    }

    /**
     * Casts from m_146892_ to targetPos against block colliders, ignoring fluids, and a MISS means
     * nothing was hit. Exceptions from the cast are caught and read as no sight.
     */
    private boolean hasLineOfSight(Vec3 targetPos) {
        if (this.m_9236_() == null) return false;
        try {
            ClipContext context = new ClipContext(
                    this.m_146892_(), targetPos,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, this);
            HitResult result = this.m_9236_().m_45547_(context);
            return result.m_6662_() == HitResult.Type.MISS;
        } catch (Exception e) {
            return false;
        }
    }

    // =========================================================================
    // AKILLI AI
    // =========================================================================

    private void generateExplorationWaypoints(Vec3 centerPos) {
        // Clears the list before refilling it, so teleportToSafeLocation and moveToNextWaypoint
        // see only points around the newest centre.
        explorationWaypoints.clear();

        // Spiral: merkezden dışa doğru
        for (int i = 0; i < MAX_WAYPOINTS; i++) {
            // Two full turns over 16 points. i = 4 gives angle π and radius 12, so (cx - 12, cz);
            // i = 8 gives 2π and 19, so (cx + 19, cz); i = 15 gives 3.75π at radius 31.25.
            double angle = (i / 16.0) * Math.PI * 4; // İki tur
            double radius = 5.0 + (i / 16.0) * WANDER_RANGE; // Merkezden dışa

            double x = centerPos.f_82479_ + Math.cos(angle) * radius;
            double z = centerPos.f_82481_ + Math.sin(angle) * radius;
            double y = centerPos.f_82480_; // Mevcut katmanda kal

            if (isValidWaypoint(x, y, z)) {
                explorationWaypoints.add(new Vec3(x, y, z));
            }
        }

        // Hiç geçerli nokta yoksa rastgele noktalar dene
        if (explorationWaypoints.isEmpty()) {
            // The fallback draws 8 random points and checks them only with isSafeToMoveTo,
            // skipping the 3x3 headroom test. It may add fewer than 8 points or none.
            for (int i = 0; i < 8; i++) {
                double angle = RANDOM.nextDouble() * Math.PI * 2;
                double radius = 5.0 + RANDOM.nextDouble() * WANDER_RANGE;
                double x = centerPos.f_82479_ + Math.cos(angle) * radius;
                double z = centerPos.f_82481_ + Math.sin(angle) * radius;
                if (isSafeToMoveTo(x, z)) {
                    explorationWaypoints.add(new Vec3(x, centerPos.f_82480_, z));
                }
            }
        }
    }

    /**
     * Waypoint'in geçerli olup olmadığını kontrol et.
     */
    private boolean isValidWaypoint(double x, double y, double z) {
        // A point needs ground within 8 below the entity and a loaded, non-blocking 3x3 patch at
        // height y. Any block in the patch that is solid and fails m_60795_ rejects it.
        Level level = this.m_9236_();
        if (level == null) return false;

        // Altında zemin olmalı
        if (!isSafeToMoveTo(x, z)) return false;

        // Çevredeki 3x3 alan bu yükseklikte boş olmalı
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos checkPos = new BlockPos((int) Math.floor(x + dx), (int) Math.floor(y), (int) Math.floor(z + dz));
                if (!level.m_46749_(checkPos)) return false;

                BlockState state = level.m_8055_(checkPos);
                if (state.m_280296_() && !state.m_60795_()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Uzun süre yerinden kıpırdamazsa güvenli bir noktaya ışınla.
     */
    private void checkIfStuck() {
        // This runs on ticks where f_19797_ is a multiple of 15.
        if (this.f_19797_ % STUCK_CHECK_INTERVAL != 0) return;

        // The first evaluation only records the position; counting starts from the next one.
        if (lastValidPosition != null) {
            double distanceMoved = this.m_20182_().m_82554_(lastValidPosition);
            if (distanceMoved < STUCK_THRESHOLD) {
                stuckCounter++;
                if (stuckCounter >= MAX_STUCK_COUNT) {
                    // Reaching 20 triggers teleportToSafeLocation. updateTarget separately
                    // regenerates waypoints once the count passes 15, so when updateTarget reaches
                    // that step, the lighter response comes first at 16.
                    teleportToSafeLocation();
                    stuckCounter = 0;
                }
            } else {
                stuckCounter = Math.max(0, stuckCounter - 2);
                lastValidPosition = this.m_20182_();
            }
        } else {
            lastValidPosition = this.m_20182_();
        }
    }

    /**
     * Acil durum: Güvenli zemine ışınla.
     */
    private void teleportToSafeLocation() {
        // The nearest waypoint by squared distance is chosen. If the list is still empty after
        // regeneration, the entity goes 5 blocks along +x and +z at its current y.
        if (explorationWaypoints.isEmpty()) {
            generateExplorationWaypoints(this.m_20182_());
        }

        // En yakın waypoint'i bul
        Vec3 safeWaypoint = explorationWaypoints.stream()
                .min(Comparator.comparingDouble(w -> w.m_82557_(this.m_20182_())))
                .orElse(new Vec3(this.m_20185_() + 5, this.m_20186_(), this.m_20189_() + 5));

        this.m_6034_(safeWaypoint.f_82479_, safeWaypoint.f_82480_, safeWaypoint.f_82481_);
        stuckCounter = 0;
    }

    private void updatePositionMemory() {
        positionMemory.addFirst(this.m_20182_());
        if (positionMemory.size() > MEMORY_SIZE) positionMemory.removeLast();
    }

    /**
     * HUNTING needs an active hunt with the player in sight, and TACTICAL an active hunt without
     * sight. behaviorSwitchTimer is reset only by the EXPLORING-to-WANDERING switch, and
     * startExplorationPhase sets EXPLORING without resetting it.
     */
    private void updateBehavior() {
        behaviorSwitchTimer++;
        if (isHunting && huntingCooldown > 0) {
            if (lastSeenPlayer != null && hasLineOfSight(lastSeenPlayer.m_20182_())) {
                currentBehavior = HuntingBehavior.HUNTING;
                hunterAggressionLevel = Math.min(3, hunterAggressionLevel + 1);
            } else {
                currentBehavior = HuntingBehavior.TACTICAL;
            }
        } else if (currentBehavior == HuntingBehavior.EXPLORING && behaviorSwitchTimer > EXPLORATION_DURATION) {
            currentBehavior = HuntingBehavior.WANDERING;
            behaviorSwitchTimer = 0;
        }
    }

    /**
     * Steps run in this order: counters, dropping an invalid target, behaviour and stuck
     * bookkeeping, hunt expiry, then one of chase, acquire or wander. While a hunt is active the
     * nearest-player list is not consulted, so the entity stays on lastSeenPlayer even if another
     * player comes closer.
     */
    public void updateTarget() {
        // BÖLÜM 2: Layer teleport aktifken normal targeting'i tamamen atla
        if (isLayerTeleporting()) return;

        if (targetCooldown > 0)    targetCooldown--;
        if (wanderCooldown > 0)    wanderCooldown--;
        if (huntingCooldown > 0)   huntingCooldown--;
        if (visionUpdateTimer > 0) visionUpdateTimer--;

        // The same three tests appear in tickLayerTeleport and tickGrabAttack. Failing any of them
        // drops the hunt and clears moveTarget.
        if (lastSeenPlayer != null && (!lastSeenPlayer.m_6084_() || lastSeenPlayer.m_5833_() || lastSeenPlayer.m_7500_())) {
            lastSeenPlayer = null; isHunting = false; huntingCooldown = 0; hunterAggressionLevel = 0;
            this.f_19804_.m_135381_(IS_GRABBING, false); moveTarget = null;
        }

        // checkIfStuck runs before the branches below so that stuckCounter is current when the
        // wander step reads it.
        updateBehavior();
        checkIfStuck();
        updatePositionMemory();

        // With no moveTarget and no exploration started yet, one begins here, before the player
        // scan.
        if (moveTarget == null && !isExploring) startExplorationPhase();

        // The box is a cube reaching 64 out each way, so a player near a corner can be about 110.9
        // blocks away. Players for whom m_5833_ or m_7500_ is true are left out, but m_6084_ is
        // not checked here.
        List<Player> nearbyPlayers = this.m_9236_().m_6443_(
                Player.class,
                new AABB(this.m_20185_() - DETECT_RANGE, this.m_20186_() - DETECT_RANGE, this.m_20189_() - DETECT_RANGE,
                        this.m_20185_() + DETECT_RANGE, this.m_20186_() + DETECT_RANGE, this.m_20189_() + DETECT_RANGE),
                p -> !p.m_5833_() && !p.m_7500_()
        );

        // Ends a hunt whose cooldown has run out or whose player reference is gone.
        if (isHunting && (huntingCooldown <= 0 || lastSeenPlayer == null)) {
            isHunting = false; lastSeenPlayer = null; hunterAggressionLevel = 0;
            this.f_19804_.m_135381_(IS_GRABBING, false); moveTarget = null;
        }

        // Runs while a player is held and the cooldown lasts. The 3D distance cap below ends the
        // hunt before tryInitiateLayerTeleport's own 64-block horizontal limit can be reached.
        if (lastSeenPlayer != null && huntingCooldown > 0) {
            if (lastSeenPlayer.m_7500_() || lastSeenPlayer.m_5833_() || !lastSeenPlayer.m_6084_()) {
                lastSeenPlayer = null; isHunting = false; huntingCooldown = 0; hunterAggressionLevel = 0;
                this.f_19804_.m_135381_(IS_GRABBING, false); moveTarget = null; return;
            }

            double distToPlayer = this.m_20182_().m_82554_(lastSeenPlayer.m_20182_());
            if (distToPlayer > DETECT_RANGE) {
                lastSeenPlayer = null; isHunting = false; huntingCooldown = 0; hunterAggressionLevel = 0;
                this.f_19804_.m_135381_(IS_GRABBING, false); moveTarget = null; return;
            }

            // BÖLÜM 2: Önkoşul sağlanıyorsa layer teleport başlat
            tryInitiateLayerTeleport(lastSeenPlayer);

            // layer teleport başlatıldıysa hareketi bırak
            if (isLayerTeleporting()) return;

            Vec3 lastKnownPos = lastSeenPlayer.m_20182_();
            // Oyuncuya giden ilk 4 blokta containment bloğu var mı?
            Vec3 dirToPlayer = lastKnownPos.m_82546_(this.m_20182_()).m_82541_();
            double distToCheck = Math.min(this.m_20182_().m_82554_(lastKnownPos), 4.0);

            boolean routeContained = false;
            // Samples every 0.5 out to min(distance, 4), at feet and head height. A player 1.7
            // away gives samples at 0.5, 1.0 and 1.5; one farther than 4 gives 8 samples, or 16
            // blocks checked.
            for (double step = 0.5; step <= distToCheck; step += 0.5) {
                Vec3 sample = this.m_20182_().m_82549_(dirToPlayer.m_82490_(step));
                // Ayak + baş bloklarını kontrol et
                for (int yOff = 0; yOff <= 1; yOff++) {
                    BlockPos samplePos = BlockPos.m_274561_(sample.f_82479_, sample.f_82480_ + yOff, sample.f_82481_);
                    if (this.m_9236_().m_46749_(samplePos)
                            && CONTAINMENT_BLOCKS.contains(this.m_9236_().m_8055_(samplePos).m_60734_())) {
                        routeContained = true; break;
                    }
                }
                if (routeContained) break;
            }
            // Returning here skips the huntingCooldown reset below, so a hunt held back by
            // containment ends after 300 calls.
            if (routeContained) {
                // → chase'e girme, bekle
                moveTarget = null;
                return;
            }

            // Chase sets aggression to 3 and refreshes IS_GRABBING on each call. moveTarget takes
            // the player's x and z at the entity's own y, so tickMovement follows horizontally and
            // handles height through floor snapping and climbing.
            hunterAggressionLevel = 3;
            isHunting = true;
            this.f_19804_.m_135381_(IS_GRABBING, true);
            moveTarget = new Vec3(lastKnownPos.f_82479_, this.m_20186_(), lastKnownPos.f_82481_);

            // Oyuncunun göz hizasına bak
            this.m_21563_().m_24950_(
                    lastKnownPos.f_82479_,
                    lastKnownPos.f_82480_ + 1.0,
                    lastKnownPos.f_82481_,
                    15.0F, 15.0F
            );

            huntingCooldown = HUNT_COOLDOWN;
            return;
        }

        if (!nearbyPlayers.isEmpty() && targetCooldown <= 0 && visionUpdateTimer <= 0) {
            // Nearest by squared distance. The chase branch takes over from the next call, so
            // targetCooldown (40 to 99) and visionUpdateTimer only delay the next acquisition once
            // a hunt has ended.
            Player target = nearbyPlayers.stream().min(Comparator.comparingDouble(p -> p.m_20238_(this.m_20182_()))).orElse(null);

            if (target != null) {
                lastSeenPlayer = target;
                lastSeenPlayerTick = this.f_19797_;
                isHunting = true;
                huntingCooldown = HUNT_COOLDOWN;
                hunterAggressionLevel = 2;
                this.f_19804_.m_135381_(IS_GRABBING, true);
                Vec3 targetPos = target.m_20182_();
                moveTarget = new Vec3(targetPos.f_82479_, this.m_20186_(), targetPos.f_82481_);
                targetCooldown = 40 + this.m_217043_().m_188503_(60);

                // Oyuncunun göz hizasına bak
                this.m_21563_().m_24950_(
                        targetPos.f_82479_,
                        targetPos.f_82480_ + 1.0,
                        targetPos.f_82481_,
                        15.0F, 15.0F
                );
                visionUpdateTimer = VISION_UPDATE_INTERVAL;
                return;
            }
        }

        // Sıkışma varsa alanı yeniden üret
        if (stuckCounter > STUCK_CHECK_INTERVAL) {
            // Regeneration here fires at stuckCounter 16 to 19, before checkIfStuck's teleport at
            // 20, and resets the count.
            generateExplorationWaypoints(this.m_20182_());
            moveToNextWaypoint();
            stuckCounter = 0;
        } else if (isExploring && !explorationWaypoints.isEmpty() && wanderCooldown > 0) {
            // Keeps following the current waypoint list while wanderCooldown lasts. When the
            // cooldown reaches 0, or the list is empty, startExplorationPhase rebuilds the list
            // around the current position.
            moveToNextWaypoint();
        } else {
            startExplorationPhase();
        }
    }

    private void startExplorationPhase() {
        generateExplorationWaypoints(this.m_20182_());
        explorationPhase       = 0;
        isExploring            = true;
        currentBehavior        = HuntingBehavior.EXPLORING;
        // The same waypoint list serves 800 to 1099 updateTarget calls before it is rebuilt.
        wanderCooldown = EXPLORATION_DURATION + RANDOM.nextInt(300);
        moveToNextWaypoint();
    }

    /**
     * Sonraki alan noktasına git.
     */
    private void moveToNextWaypoint() {
        // With no waypoints, moveTarget is left as it was.
        if (explorationWaypoints.isEmpty()) {
            return;
        }

        // Liste bittiyse başa dön
        if (explorationPhase >= explorationWaypoints.size()) {
            explorationPhase = 0;
        }

        Vec3 waypoint = explorationWaypoints.get(explorationPhase);
        moveTarget = waypoint;

        // The index advances only once the entity is within 2 blocks (squared distance under 4).
        // This call still targets the reached point, the next call targets the following one, and
        // the index wraps to 0 at the end.
        if (this.m_20182_().m_82557_(waypoint) < 4.0) {
            explorationPhase++;
        }
    }

    /**
     * VELOCITY HAREKET SİSTEMİ
     *
     * Hedefe doğru sabit hızla yürür, önündeki tek bloklara tırmanır,
     * yönünü yumuşakça hedefe çevirir.
     */
    public void tickMovement() {
        if (this.isEmerging() || moveTarget == null) return;

        // Pause sırasında hareket etme
        if (isPausing) return;

        // BÖLÜM 2: Layer teleport sırasında normal hareket sistemini tamamen bloke et
        if (isLayerTeleporting()) return;

        // A ledge found on the first airborne call replaces moveTarget for good, not just for this
        // step.
        Vec3 blockAbove = findBlockWhenFalling();
        if (blockAbove != null) {
            moveTarget = blockAbove;
        }

        Vec3 toTarget = moveTarget.m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        double horizontalDist = Math.sqrt(toTarget.f_82479_ * toTarget.f_82479_ + toTarget.f_82481_ * toTarget.f_82481_);

        if (isClimbing) {
            // While climbing, the entity moves 0.08 toward climbTarget in x and z. y is not set
            // here; the climb start put 0.42 into velocity, which m_8119_ hands to m_20256_.
            climbTimer++;
            if (climbTarget != null) {
                // Tırmanma hedefine doğru yatay ilerle
                Vec3 toClimb = climbTarget.m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                double hDist = Math.sqrt(toClimb.f_82479_ * toClimb.f_82479_ + toClimb.f_82481_ * toClimb.f_82481_);
                if (hDist > 0.05) {
                    double nx = (toClimb.f_82479_ / hDist) * MOVE_SPEED;
                    double nz = (toClimb.f_82481_ / hDist) * MOVE_SPEED;
                    this.m_6034_(this.m_20185_() + nx, this.m_20186_(), this.m_20189_() + nz);
                }
                // The climb ends on landing after more than 3 calls, on coming within 0.1 of the
                // target y, or after more than 20 calls, and the entity then snaps to findFloorY.
                boolean landed = isOnGround && climbTimer > 3;
                boolean arrived = this.m_20186_() >= climbTarget.f_82480_ - 0.1;
                boolean timeout = climbTimer > 20;
                if (landed || arrived || timeout) {
                    double snappedY = findFloorY(this.m_20185_(), this.m_20186_(), this.m_20189_());
                    this.m_6034_(this.m_20185_(), snappedY, this.m_20189_());
                    velocity = new Vec3(velocity.f_82479_, 0, velocity.f_82481_);
                    isClimbing = false; climbTimer = 0; climbTarget = null;
                }
            } else {
                isClimbing = false; climbTimer = 0;
            }
        } else if (horizontalDist > 1.0) {
            // Unit direction times 0.08: a target 3 along x and 4 along z (5 away) gives a step of
            // 0.048, 0.064. Targets within 1 block horizontally are not approached further, and
            // moveTarget stays set.
            double nx = (toTarget.f_82479_ / horizontalDist) * MOVE_SPEED;
            double nz = (toTarget.f_82481_ / horizontalDist) * MOVE_SPEED;

            double newX = this.m_20185_() + nx;
            double newZ = this.m_20189_() + nz;

            // Tested from the entity's current y. A refusal clears moveTarget so that the next
            // updateTarget chooses again.
            if (!isSafeToMoveTo(newX, newZ)) { moveTarget = null; return; }

            // Containment engel kontrolü
            BlockPos frontPos   = new BlockPos((int) Math.floor(newX), (int) Math.floor(this.m_20186_()), (int) Math.floor(newZ));
            // frontPos is the block at the stepped-to position, which with a 0.08 step is often
            // the block the entity already occupies. Containment at that block or the two above it
            // stops the walk and clears moveTarget.
            BlockPos frontAbove = new BlockPos(frontPos.m_123341_(), frontPos.m_123342_() + 1, frontPos.m_123343_());
            BlockPos frontAbove2= new BlockPos(frontPos.m_123341_(), frontPos.m_123342_() + 2, frontPos.m_123343_());
            boolean containmentBlocked = false;
            for (BlockPos checkLevel : new BlockPos[]{frontPos, frontAbove, frontAbove2}) {
                if (this.m_9236_().m_46749_(checkLevel)) {
                    BlockState checkState = this.m_9236_().m_8055_(checkLevel);
                    if (CONTAINMENT_BLOCKS.contains(checkState.m_60734_())) { containmentBlocked = true; break; }
                }
            }
            if (containmentBlocked) { moveTarget = null; return; }

            // Unloaded blocks count as neither blocked nor clear, so a climb never starts into
            // unloaded space.
            boolean frontBlocked = this.m_9236_().m_46749_(frontPos) &&
                    this.m_9236_().m_8055_(frontPos).m_280296_();
            boolean topClear = this.m_9236_().m_46749_(frontAbove) &&
                    !this.m_9236_().m_8055_(frontAbove).m_280296_();
            boolean topClear2 = this.m_9236_().m_46749_(frontAbove2) &&
                    !this.m_9236_().m_8055_(frontAbove2).m_280296_();

            if (frontBlocked && topClear && topClear2 && !isClimbing) {
                // Önde tek blok var, üstü boş: tırmanmaya başla
                isClimbing = true; climbTimer = 0;
                // Aims 4 steps past newX and newZ (0.32 blocks along a single axis at full speed),
                // at the top of the front block.
                climbTarget = new Vec3(newX + nx * 4, frontPos.m_123342_() + 1.0, newZ + nz * 4);
                velocity = new Vec3(velocity.f_82479_, 0.42, velocity.f_82481_);
                return;
            }

            // Yatay hareket: Y'yi zemine doğru en fazla 0.15 kaydır
            double floorY = findFloorY(newX, this.m_20186_(), newZ);
            // A dy within 0.3 is applied, clamped to ±0.15 per call: from y 64.25 over floor 64
            // the entity goes to 64.10, then 64.00. A dy of 0.5, or the 67 from a ceiling in
            // findFloorY, leaves y unchanged.
            double dy = floorY - this.m_20186_();
            // Fark 0.3'ten büyükse Y sabit kalsın
            double newY = Math.abs(dy) > 0.3 ? this.m_20186_() : this.m_20186_() + Math.max(-0.15, Math.min(0.15, dy));
            this.m_6034_(newX, newY, newZ);

            // Hedefe doğru yumuşak dönüş
            float yaw = (float)(Math.atan2(toTarget.f_82481_, toTarget.f_82479_) * (180.0 / Math.PI)) - 90.0F;
            // The target yaw is atan2(z, x) in degrees minus 90: a target due +x gives -90 and one
            // due +z gives 0.
            float currentYaw = this.m_146908_();
            float angleDiff = yaw - currentYaw;
            while (angleDiff > 180.0F) angleDiff -= 360.0F;
            while (angleDiff < -180.0F) angleDiff += 360.0F;
            // Turns by 10% of the wrapped difference per call. From 170 toward -170, the
            // difference of -340 wraps to +20, giving 172 rather than a turn the long way round.
            float smoothYaw = currentYaw + angleDiff * 0.1F;
            this.m_146922_(smoothYaw);
            this.m_5616_(smoothYaw);
            this.f_20883_ = smoothYaw;
        }
    }

    @Override
    public void m_8119_() {
        if (!this.m_9236_().f_46443_) {
            // updateOnGround must come first, because applyGravity reads the isOnGround and
            // airTicks values it has just set.
            updateOnGround();
            applyGravity();

            if (this.f_19804_.m_135370_(FRESH_SPAWN)) {
                if (!soundPlayed && this.f_19797_ <= 1) {
                    soundPlayed = true;
                    this.m_9236_().m_5594_(null, this.m_20183_(),
                            ModSounds.SCP_106_EMERGE_SLOW.get(), SoundSource.HOSTILE, 2.0f, 1.0f);
                }
                if (this.f_19797_ >= EMERGE_DURATION) this.f_19804_.m_135381_(FRESH_SPAWN, false);
            }

            // Inside this block the grab is tried before the pause logic, the cooldown is lowered
            // before tickLayerTeleport, and corrosion runs last, so on the call that ends
            // LAYER_EMERGING corrosion resumes at once.
            if (!isEmerging()) {

                tickAmbientSounds();
                tickGrabAttack();
                tickPauseLogic();

                // BÖLÜM 2: Cooldown'u buradan düş
                if (layerTpCooldown > 0) layerTpCooldown--;

                // BÖLÜM 2: Layer teleport state ticker
                tickLayerTeleport();

                // KORUNMA: Alan aşındırma
                tickCorrosionFootprint();
            }
            this.f_19804_.m_135381_(IS_PAUSING, isPausing);
        }

        // These three calls run on both sides of the f_46443_ test, right before super.m_8119_.
        // The velocity computed above is handed over on each call, and f_19794_ and m_20242_ get
        // the same values every time.
        this.f_19794_ = true;
        this.m_20242_(false);
        this.m_20256_(velocity);
        super.m_8119_();
    }

    private void tickAmbientSounds() {
        // Counts only on calls outside the emerge phase, so the first clip comes 200 to 399 such
        // calls after emerge ends.
        ambientSoundTimer++;

        if (ambientSoundTimer >= nextAmbientInterval) {
            ambientSoundTimer = 0;
            nextAmbientInterval = 200 + RANDOM.nextInt(200);

            playRandomAmbientSound();
        }
    }

    private void playRandomAmbientSound() {
        SoundEvent sound;

        // nextInt(5) gives 0 to 4, so each clip has one chance in five; 4 falls through to the
        // default.
        switch (RANDOM.nextInt(5)) {
            case 0 -> sound = ModSounds.SCP_106_AMBIENT_A.get();
            case 1 -> sound = ModSounds.SCP_106_AMBIENT_B.get();
            case 2 -> sound = ModSounds.SCP_106_AMBIENT_C.get();
            case 3 -> sound = ModSounds.SCP_106_AMBIENT_D.get();
            default -> sound = ModSounds.SCP_106_AMBIENT_E.get();
        }

        // Louder while hunting: 2.0 against 1.5.
        double volume = isHunting ? 2.0 : 1.5;

        this.m_9236_().m_5594_(
                null,
                this.m_20183_(),
                sound,
                SoundSource.HOSTILE,
                (float) volume,
                1.0f
        );
    }

    // =========================================================================
    // ANİMASYON
    // =========================================================================

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A GeckoLib controller with a 2-tick transition. The handler checks states in priority
        // order and the first match wins: emerge, retreat, hidden, layer emerge, grab, walk,
        // pause, idle.
        controllers.add(new AnimationController<>(this, "controller", 2, state -> {
            // emerge_slow: ilk çıkışta oynat
            if (isEmerging()) {
                return state.setAndContinue(EMERGE_SLOW_ANIM);
            }

            // retreat: içine çekilme animasyonu
            // hidden: gizli bekleme animasyonu
            // layer_emerge: oyuncunun yanında çıkış animasyonu
            if (this.f_19804_.m_135370_(IS_RETREATING)) {
                // Grab and walk set a variable speed, so these stage branches reset it to 1.0
                // before choosing a clip.
                state.getController().setAnimationSpeed(1.0);
                return state.setAndContinue(RETREAT_ANIM);
            }

            if (this.f_19804_.m_135370_(IS_HIDDEN)) {
                state.getController().setAnimationSpeed(1.0);
                return state.setAndContinue(HIDDEN_ANIM);
            }

            if (this.f_19804_.m_135370_(IS_LAYER_EMERGING)) {
                state.getController().setAnimationSpeed(1.0);
                return state.setAndContinue(EMERGE_SLOW_ANIM); // mevcut emerge animasyonunu yeniden kullan
            }

            // The same x/z movement since f_19854_ and f_19856_ that isActuallyMoving measures.
            // One MOVE_SPEED step of 0.08 maps to a speed of 1.0.
            double horizSpeedSq = Math.pow(this.m_20185_() - this.f_19854_, 2) + Math.pow(this.m_20189_() - this.f_19856_, 2);
            double horizSpeed = Math.sqrt(horizSpeedSq);

            boolean grabbing = this.f_19804_.m_135370_(IS_GRABBING);

            if (grabbing) {
                // Grab speed is the step relative to 0.08, kept within 0.8 to 2.0: 0.08 gives 1.0,
                // 0.2 gives 2.5 clamped to 2.0, and 0.02 gives 0.25 raised to 0.8.
                double speedFactor = Math.max(0.8, horizSpeed / MOVE_SPEED);
                state.getController().setAnimationSpeed(Math.min(2.0, speedFactor));
                return state.setAndContinue(GRAB_ANIM);
            }

            // Gerçekten hareket ediyorsa yürüyüş animasyonu
            if (isActuallyMoving()) {
                // Biz yürürken pause iptal et
                isPausing = false;
                // isActuallyMoving also updates smoothedSpeed, and the grab branch returns before
                // reaching it, so the average is frozen while grabbing. Clearing isPausing here
                // ends a pause without drawing a new nextPauseCooldown.
                pauseTimer = 0;

                // Walk speed uses the same ratio, with a 0.5 floor and a 2.0 cap.
                double speedFactor = Math.max(0.5, horizSpeed / MOVE_SPEED);
                state.getController().setAnimationSpeed(Math.min(2.0, speedFactor));
                return state.setAndContinue(WALK_ANIM);
            }

            // Hareket yok
            state.getController().setAnimationSpeed(1.0);

            // Pause yaparken idle_pause, değilse idle
            if (this.f_19804_.m_135370_(IS_PAUSING)) {
                // Reads the synced IS_PAUSING copy kept by m_8119_, not the plain isPausing field.
                return state.setAndContinue(IDLE_PAUSE_ANIM);
            }

            return state.setAndContinue(IDLE_ANIM);
        }));
    }

    /**
     * Yol boyunca durup idle_pause animasyonu oynatma mantığı.
     * Sayaç dolunca kısa bir mola başlatır.
     */
    private void tickPauseLogic() {
        // A hunt or the emerge phase cancels any pause and holds pauseTimer at 0.
        // nextPauseCooldown is left as it is.
        if (this.isEmerging() || this.isHunting) {
            isPausing = false;
            pauseTimer = 0;
            return;
        }

        // Compares with the position recorded on the previous call. Squared x/z movement over
        // 0.0002 (about 0.014 blocks) counts as moving, far below one 0.08 step, which is 0.0064
        // squared.
        boolean moving = Math.pow(this.m_20185_() - lastPauseCheckPos.f_82479_, 2) + Math.pow(this.m_20189_() - lastPauseCheckPos.f_82481_, 2) > 0.0002;
        lastPauseCheckPos = this.m_20182_();

        // Standing still also runs nextPauseCooldown down, so an idle entity pauses without having
        // to walk first.
        if (!moving) {
            // Zaten durmuş: pause sayacı işliyor
            if (isPausing) {
                pauseTimer++;
                if (pauseTimer >= pauseDuration) {
                    isPausing = false;
                    pauseTimer = 0;
                    nextPauseCooldown = 80 + RANDOM.nextInt(120); // bir sonraki pause için ara
                }
            } else {
                nextPauseCooldown--;
                if (nextPauseCooldown <= 0) {
                    // Durunca pause başlat
                    isPausing = true;
                    pauseTimer = 0;
                    // Standing pauses last 40 to 119 calls and leave moveTarget alone.
                    pauseDuration = 40 + RANDOM.nextInt(80); // 2-6 sn bekle
                }
            }
        } else {
            // Hareket ediyor: sayaç dolunca mola ver
            if (!isPausing) {
                nextPauseCooldown--;
                if (nextPauseCooldown <= 0) {
                    isPausing = true;
                    pauseTimer = 0;
                    pauseDuration = 30 + RANDOM.nextInt(60); // 1.5-4.5 sn mola
                    // A walking pause lasts 30 to 89 calls and clears moveTarget. The next
                    // updateTarget wander step can set it again, but tickMovement stays idle while
                    // isPausing holds.
                    moveTarget = null; // hedefe varmış gibi mola ver
                }
            }
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // SCP-106 hiç hasar almaz
        return false;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override protected SoundEvent m_7515_()          { return null; }
    @Override protected SoundEvent m_7975_(DamageSource s) { return null; }
    @Override protected SoundEvent m_5592_()            { return null; }

    // =========================================================================
    // MANUEL TICK TETİĞİ
    // =========================================================================

    @Mod.EventBusSubscriber
    public static class Scp106MovementHandler {

        /**
         * Half-width of the cube searched around each player; its corners lie about 110.9 blocks
         * away.
         */
        private static final double TRIGGER_RANGE = 64.0;

        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            // Entities are driven only in the END phase of a player's tick, and the guards below
            // then require a ServerLevel.
            if (event.phase != TickEvent.Phase.END) return;

            Player player = event.player;
            Level level = player.m_9236_();
            if (level.f_46443_) return;
            if (!(level instanceof ServerLevel)) return;

            List<Scp106Entity> nearbyScps = level.m_45976_(
                    Scp106Entity.class,
                    new AABB(
                            player.m_20185_() - TRIGGER_RANGE, player.m_20186_() - TRIGGER_RANGE, player.m_20189_() - TRIGGER_RANGE,
                            player.m_20185_() + TRIGGER_RANGE, player.m_20186_() + TRIGGER_RANGE, player.m_20189_() + TRIGGER_RANGE
                    )
            );

            // updateTarget and tickMovement run only from this loop, once per server tick for an
            // entity within 64 blocks of any player. With no player in range the entity neither
            // targets nor walks. A second player in range finds it already driven this tick.
            for (Scp106Entity scp : nearbyScps) {
                // Emerging entities are skipped without being marked, so they are driven from the
                // first call after their emerge ends. updateTarget runs before tickMovement so
                // that the step follows the target chosen in the same pass.
                if (scp.isEmerging() || scp.lastDrivenTick == scp.f_19797_) continue;
                scp.lastDrivenTick = scp.f_19797_;
                scp.updateTarget();
                scp.tickMovement();
            }
        }
    }
}
