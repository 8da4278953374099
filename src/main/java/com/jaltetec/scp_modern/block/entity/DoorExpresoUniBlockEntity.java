/*
 * Drives a smaller GeckoLib door with the same scheme: setOpen changes open, plays a sound and
 * fires a one-shot clip, and it sets isAnimating so that further toggles are refused until tick
 * has seen ANIMATION_DURATION pass since the stored m_46467_ reading. The idle controller keeps a
 * loop that matches open, and the trigger controller plays only the clips fired by name. Saved
 * tags keep open, isAnimating and the start reading, and the update tag sent to the other side
 * carries only the first two. getRenderBoundingBox builds a 3-column, 3-row box around the block
 * from its FACING.
 */
package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.block.DoorExpresoUniBlock;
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

public class DoorExpresoUniBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Estado de la puerta y animación
    private boolean open = false;
    /**
     * While true this blocks setOpen entirely; only tick resets it, so a door that is never ticked
     * stays locked.
     */
    private boolean isAnimating = false;
    /**
     * Start reading for the running toggle; it falls back to 0 when setOpen runs before a level is
     * attached.
     */
    private long animationStartTime = 0;
    /**
     * Lock length in the same units as the difference of two m_46467_ readings; longer than the
     * larger door's 40.
     */
    private static final long ANIMATION_DURATION = 70L;

    // Dimensiones de la puerta
    private static final int WIDTH = 3;      // ancho de la puerta (número de columnas)
    private static final int HEIGHT = 3;     // alto de la puerta (0 a HEIGHT-1)
    /**
     * Half-width for the render box: offsets -1, 0 and +1 along the sideways axis give the 3
     * columns of WIDTH.
     */
    private static final int CENTER_X = 1;   // columna central (WIDTH / 2)

    // Definición de animaciones
    private static final RawAnimation ANIM_OPEN = RawAnimation.begin()
            .then("animation.door_expreso_uni.open", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation ANIM_CLOSE = RawAnimation.begin()
            .then("animation.door_expreso_uni.close", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation ANIM_IDLE_OPEN = RawAnimation.begin()
            .then("animation.door_expreso_uni.open_idle", Animation.LoopType.LOOP);
    private static final RawAnimation ANIM_IDLE_CLOSE = RawAnimation.begin()
            .then("animation.door_expreso_uni.close_idle", Animation.LoopType.LOOP);

    public DoorExpresoUniBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DOOR_EXPRESO_UNI.get(), pos, state);
    }

    /**
     * Abre o cierra la puerta y reproduce la animación correspondiente.
     */
    public void setOpen(boolean value) {
        // Both conditions must hold: a real change of state and no toggle in progress; otherwise
        // the call returns with nothing changed.
        if (this.open != value && !this.isAnimating) {
            this.open = value;
            this.isAnimating = true;
            this.animationStartTime = this.f_58857_ != null ? this.f_58857_.m_46467_() : 0;
            m_6596_();

            // Sound only when f_46443_ is false; open and close each use their own sound entry.
            if (f_58857_ != null && !f_58857_.f_46443_) {
                if (value) {
                    f_58857_.m_5594_(null, f_58858_, ModSounds.DOOR_OPEN_EXPRESO_UNI.get(),
                            SoundSource.BLOCKS, 1.0F, 1.0F);
                } else {
                    f_58857_.m_5594_(null, f_58858_, ModSounds.DOOR_CLOSE_EXPRESO_UNI.get(),
                            SoundSource.BLOCKS, 1.0F, 1.0F);
                }
            }

            // Fires the clip registered under the same name on trigger_controller; the name
            // depends only on the requested value.
            triggerAnim("trigger_controller", value ? "open" : "close");
        }
    }

    public boolean isOpen() {
        return this.open;
    }

    /**
     * Ticker de animación: detecta el final de la animación y marca la entidad como modificada.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, DoorExpresoUniBlockEntity blockEntity) {
        // Worked case: start reading 500 and duration 70 keep the lock through 569 and release it
        // at 570; the flag is cleared once, then m_6596_ is called.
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
        // Missing keys are skipped rather than reset, so loading a tag that lacks a key keeps the
        // in-memory value.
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
     * Controller names matter: setOpen fires by the name trigger_controller, and the two
     * triggerable names must stay open and close.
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
     * - Si open = true → open_idle
     * - Si open = false → close_idle
     */
    private PlayState idlePredicate(AnimationState<DoorExpresoUniBlockEntity> state) {
        // Chooses the loop from open alone; isAnimating plays no part in which idle pose runs.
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
        // Builds on the parent tag and adds only open and isAnimating, so the start reading stays
        // with the saved data.
        CompoundTag tag = super.m_5995_();
        tag.m_128379_("open", open);
        tag.m_128379_("isAnimating", isAnimating);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        // Fields change only when f_46443_ is true; the keys are read directly, with no presence
        // check.
        if (f_58857_ != null && f_58857_.f_46443_) {
            this.open = tag.m_128471_("open");
            this.isAnimating = tag.m_128471_("isAnimating");
        }
    }

    // --- Caja de renderizado (dimensiones de 3x3) ---

    @Override
    public AABB getRenderBoundingBox() {
        BlockState state = m_58900_();
        // Without a FACING property the parent's box is used unchanged.
        if (!state.m_61138_(DoorExpresoUniBlock.FACING)) {
            return super.getRenderBoundingBox();
        }

        Direction facing = state.m_61143_(DoorExpresoUniBlock.FACING);
        Direction perp = facing.m_122427_(); // perpendicular al frente

        BlockPos origin = m_58899_();

        // Desde la izquierda (-CENTER_X = -1) hasta la derecha (+CENTER_X = 1)
        BlockPos min = origin.m_5484_(perp, -CENTER_X);
        // De abajo a arriba, considerando que el bloque mide 3x3
        BlockPos max = origin.m_5484_(perp, CENTER_X).m_6630_(HEIGHT - 1);

        // Example with origin (0,0,0) and perp to +x: min (-1,0,0), max (1,2,0), plus one gives
        // (2,3,1), so the box covers x -1..2, y 0..3, z 0..1, then m_82400_(1.0) is applied.
        return new AABB(min, max.m_7918_(1, 1, 1)).m_82400_(1.0);
    }
}
