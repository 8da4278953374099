/*
 * Holds the open state of a GeckoLib-animated door, plays its sound and one-shot clip when that
 * state changes, and stores and syncs the state. setOpen flips open, sets isAnimating and records
 * a m_46467_ reading. While isAnimating is true, every later setOpen call is ignored, and the
 * static tick clears the flag once ANIMATION_DURATION has passed since that reading. The idle
 * controller reads open to pick a looping pose, the trigger controller plays the clip fired by
 * setOpen, and getRenderBoundingBox sizes the render box from FACING, CENTER_X and HEIGHT.
 */
package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.block.DoorExpresoBlock;
import com.jaltetec.scp_modern.init.ModBlockEntities;
import com.jaltetec.scp_modern.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DoorExpresoBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Estado de la puerta y animación
    private boolean open = false;
    /**
     * Works as a lock: while true, setOpen drops every request, so a new toggle cannot start in
     * the middle of one still playing.
     */
    private boolean isAnimating = false;
    /**
     * m_46467_ reading taken when the last toggle began, or 0 when the entity had no level yet;
     * tick subtracts it from the current reading.
     */
    private long animationStartTime = 0;
    /**
     * Only times the lock in tick; nothing in this class reads the length of the GeckoLib clips.
     */
    private static final long ANIMATION_DURATION = 40L; // 2 segundos a 20 ticks/seg

    // Dimensiones de la puerta
    private static final int WIDTH = 7;      // ancho de la puerta (número de columnas)
    private static final int HEIGHT = 4;     // alto de la puerta (0 a HEIGHT-1)
    /**
     * getRenderBoundingBox goes CENTER_X blocks each way from the origin, -3 to +3, which spans
     * the 7 columns given by WIDTH.
     */
    private static final int CENTER_X = 3;   // columna central (WIDTH / 2)

    // Definición de animaciones
    private static final RawAnimation ANIM_OPEN = RawAnimation.begin()
            .then("animation.scp_door.open", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation ANIM_CLOSE = RawAnimation.begin()
            .then("animation.scp_door.close", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation ANIM_IDLE_OPEN = RawAnimation.begin()
            .then("animation.scp_door.idle_open", Animation.LoopType.LOOP);
    private static final RawAnimation ANIM_IDLE_CLOSE = RawAnimation.begin()
            .then("animation.scp_door.idle_close", Animation.LoopType.LOOP);

    public DoorExpresoBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DOOR_EXPRESO.get(), pos, state);
    }

    /**
     * Abre o cierra la puerta y lanza la animación correspondiente.
     */
    public void setOpen(boolean value) {
        // A request for the state already held, or any request while a toggle is running, changes
        // nothing: no sound, no clip, no m_6596_ call.
        if (this.open != value && !this.isAnimating) {
            this.open = value;
            this.isAnimating = true;
            this.animationStartTime = this.f_58857_ != null ? this.f_58857_.m_46467_() : 0;
            m_6596_();

            // The sound is started only when f_46443_ is false, whereas the animation trigger
            // below runs on either side.
            if (f_58857_ != null && !f_58857_.f_46443_) {
                if (value) {
                    f_58857_.m_5594_(null, f_58858_, ModSounds.DOOR_OPEN_EXPRESO.get(),
                            SoundSource.BLOCKS, 1.0F, 1.0F);
                } else {
                    f_58857_.m_5594_(null, f_58858_, ModSounds.DOOR_CLOSE_EXPRESO.get(),
                            SoundSource.BLOCKS, 1.0F, 1.0F);
                }
            }

            // The names open and close must match those registered with triggerableAnim on
            // trigger_controller in registerControllers.
            triggerAnim("trigger_controller", value ? "open" : "close");
        }
    }

    public boolean isOpen() {
        return this.open;
    }

    /**
     * Ticker de animación: detecta el final de la animación y marca la entidad como modificada.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, DoorExpresoBlockEntity blockEntity) {
        // Worked case: a toggle started at reading 1000 with duration 40 stays locked at 1039 and
        // is released at 1040, after which setOpen accepts the next request.
        if (blockEntity.isAnimating) {
            long elapsed = level.m_46467_() - blockEntity.animationStartTime;
            if (elapsed >= ANIMATION_DURATION) {
                blockEntity.isAnimating = false;
                blockEntity.m_6596_();
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("open", open);
        tag.m_128379_("isAnimating", isAnimating);
        tag.m_128356_("animationStartTime", animationStartTime);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Each key is checked before reading, so a tag without it leaves the field as it was:
        // false, false and 0 for a fresh entity.
        if (tag.m_128441_("open")) {
            this.open = tag.m_128471_("open");
        }
        if (tag.m_128441_("isAnimating")) {
            this.isAnimating = tag.m_128471_("isAnimating");
        }
        if (tag.m_128441_("animationStartTime")) {
            this.animationStartTime = tag.m_128454_("animationStartTime");
        }
    }

    /**
     * The trigger predicate always returns STOP, so that controller plays only what triggerAnim
     * fires, while the idle controller keeps a loop running underneath.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controlador de IDLE. Reproduce una animación loop según el estado open.
        controllers.add(new AnimationController<>(this, "idle_controller", 0, this::idlePredicate));

        // Controlador que reproduce animaciones one-shot disparadas por triggerAnim()
        controllers.add(new AnimationController<>(this, "trigger_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("open", ANIM_OPEN)
                .triggerableAnim("close", ANIM_CLOSE));
    }

    /**
     * Decide qué animación loop debe estar activa:
     * - Si open = true → idle_open
     * - Si open = false → idle_close
     */
    private PlayState idlePredicate(AnimationState<DoorExpresoBlockEntity> state) {
        // Runs on each evaluation, so once open changes, by setOpen or by a synced tag, the loop
        // switches without any trigger.
        state.getController().setAnimation(open ? ANIM_IDLE_OPEN : ANIM_IDLE_CLOSE);
        return PlayState.CONTINUE;
    }

    @Override
    public software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // --- Sincronización con el cliente ---

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // animationStartTime is left out of the update tag; only open and isAnimating reach the
        // other side.
        CompoundTag tag = super.m_5995_();
        tag.m_128379_("open", open);
        tag.m_128379_("isAnimating", isAnimating);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        // The fields are taken only when f_46443_ is true, and the keys are read without the
        // m_128441_ check that m_142466_ uses.
        if (f_58857_ != null && f_58857_.f_46443_) {
            this.open = tag.m_128471_("open");
            this.isAnimating = tag.m_128471_("isAnimating");
        }
    }

    // --- Caja de renderizado ---

    @Override
    public AABB getRenderBoundingBox() {
        BlockState state = m_58900_();
        if (!state.m_61138_(DoorExpresoBlock.FACING)) {
            return super.getRenderBoundingBox();
        }

        Direction facing = state.m_61143_(DoorExpresoBlock.FACING);
        Direction perp = facing.m_122427_(); // perpendicular al frente

        BlockPos origin = m_58899_();

        // Desde la izquierda (-CENTER_X) hasta la derecha (+CENTER_X)
        BlockPos min = origin.m_5484_(perp, -CENTER_X);
        // De abajo a arriba, considerando que la puerta mide 7x4
        BlockPos max = origin.m_5484_(perp, CENTER_X).m_6630_(HEIGHT - 1);

        // Example with origin (0,0,0) and perp pointing to +x: min is (-3,0,0), max is (3,3,0),
        // plus one gives (4,4,1), so the box spans x -3..4, y 0..4, z 0..1 before m_82400_(1.0) is
        // applied.
        return new AABB(min, max.m_7918_(1, 1, 1)).m_82400_(1.0);
    }
}
