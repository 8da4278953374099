package com.jaltetec.scp_modern.npcs.scientist;

import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.npcs.network.ScientistAScreenPacket;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ScientistAEntity extends PathfinderMob implements GeoEntity {

    // ── Datos sincronizados ───────────────────────────────────────────────────
    // El servidor es la autoridad. Solo se sincroniza el byte de estado.
    private static final EntityDataAccessor<Byte> ANIM_STATE_ID =
            SynchedEntityData.m_135353_(ScientistAEntity.class, EntityDataSerializers.f_135027_);

    // ── Estados ───────────────────────────────────────────────────────────────
    private static final byte STATE_IDLE       = 0;
    private static final byte STATE_WALK_START = 1; // one-shot, avanza a STATE_WALK
    private static final byte STATE_WALK       = 2; // loop
    private static final byte STATE_WALK_STOP  = 3; // one-shot, vuelve a IDLE
    private static final byte STATE_RUN_START  = 4; // one-shot, avanza a STATE_RUN
    private static final byte STATE_RUN        = 5; // loop
    private static final byte STATE_RUN_STOP   = 6; // one-shot, vuelve a IDLE o a WALK_START
    private static final byte STATE_HURT       = 7; // one-shot, vuelve al loop del movimiento actual
    private static final byte STATE_DEATH      = 8; // no regresa

    // Duraciones (ticks) de las animaciones de transición
    private static final int DUR_WALK_START = 6;  // 0.3 s
    private static final int DUR_WALK_STOP  = 6;  // 0.3 s
    private static final int DUR_RUN_START  = 5;  // 0.25 s
    private static final int DUR_RUN_STOP   = 5;  // 0.25 s
    private static final int DUR_HURT       = 17; // 0.85 s

    // Umbrales de velocidad (bloques/tick al cuadrado) para clasificar el movimiento
    private static final double THRESHOLD_WALK  = 0.0008;
    private static final double THRESHOLD_RUN   = 0.028;

    private static final int IDLE_DEBOUNCE = 5;


    private static final double SPEED_WALK  = 1.0;
    private static final double SPEED_FLEE  = 1.5;

    private static final String ANIM_IDLE        = "animation.scientist_a.idle";
    private static final String ANIM_WALK_START  = "animation.scientist_a.walk_start";
    private static final String ANIM_WALK        = "animation.scientist_a.walk";
    private static final String ANIM_WALK_STOP   = "animation.scientist_a.walk_stop";
    private static final String ANIM_RUN_START   = "animation.scientist_a.run_start";
    private static final String ANIM_RUN         = "animation.scientist_a.run";
    private static final String ANIM_RUN_STOP    = "animation.scientist_a.run_stop";
    private static final String ANIM_HURT        = "animation.scientist_a.hurt";
    private static final String ANIM_DEATH       = "animation.scientist_a.death";

    // ── Campos del servidor ────────────────────────────────────────────────────
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private double lastX, lastZ;      // posición en el tick anterior (para calcular velocidad)
    private int    idleDebounce = 0;  // ticks consecutivos detenido (evita transiciones espurias)
    private int    animTimer    = 0;  // ticks transcurridos en la animación de transición actual
    private byte   serverState   = STATE_IDLE; // estado autoritativo del servidor
    private byte   moveTarget    = STATE_IDLE; // destino del movimiento hacia el que vamos

    // ── Constructor ───────────────────────────────────────────────────────────
    public ScientistAEntity(EntityType<? extends ScientistAEntity> type, Level level) {
        super(type, level);
    }

    // ── Atributos ─────────────────────────────────────────────────────────────
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_,      20.0)
                .m_22268_(Attributes.f_22279_,   0.25)
                .m_22268_(Attributes.f_22277_,    16.0);
    }

    // ── Datos sincronizados ───────────────────────────────────────────────────
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ANIM_STATE_ID, STATE_IDLE);
    }

    // ── IA ────────────────────────────────────────────────────────────────────
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // Huir de monstruos
        this.f_21345_.m_25352_(1, new AvoidEntityGoal<>(this,
                Monster.class, 12.0F, SPEED_FLEE, SPEED_FLEE));

        // Huir de otros mobs hostiles de tipo PathfinderMob
        this.f_21345_.m_25352_(1, new AvoidEntityGoal<>(this,
                PathfinderMob.class,
                (entity) -> entity.m_6095_().m_20674_() == MobCategory.MONSTER && !(entity instanceof ScientistAEntity),
                12.0F, SPEED_FLEE, SPEED_FLEE,
                (entity) -> true
        ));

        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, SPEED_WALK));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
    }

    // ── Tick del servidor ──────────────────────────────────────────────────────
    // Detecta la velocidad real a partir de la posición y fuerza las transiciones de estado.
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        serverTick();
    }

    private void serverTick() {
        // 1. Muerte — mayor prioridad absoluta
        if (m_21224_()) {
            if (serverState != STATE_DEATH) setState(STATE_DEATH);
            lastX = m_20185_();
            lastZ = m_20189_();
            return;
        }

        // 2. Si está recibiendo daño — finalizar la animación antes de cambiar
        if (serverState == STATE_HURT) {
            if (++animTimer >= DUR_HURT) setState(currentLoopFor(moveTarget));
            lastX = m_20185_();
            lastZ = m_20189_();
            return;
        }

        // ── Medir velocidad directamente desde la posición ──────────────
        double dx  = m_20185_() - lastX;
        double dz  = m_20189_() - lastZ;
        double dsq = dx * dx + dz * dz;
        lastX = m_20185_();
        lastZ = m_20189_();

        // Clasificar la velocidad actual → determina el destino del movimiento
        byte newMoveTarget;
        if (dsq >= THRESHOLD_RUN) {
            newMoveTarget = STATE_RUN;
            idleDebounce  = 0;
        } else if (dsq >= THRESHOLD_WALK) {
            newMoveTarget = STATE_WALK;
            idleDebounce  = 0;
        } else {
            // Detenido: aplicar debounce antes de cambiar destino
            idleDebounce++;
            newMoveTarget = (idleDebounce >= IDLE_DEBOUNCE) ? STATE_IDLE : moveTarget;
        }

        
        // Si el destino cambio, disparar el inicio de la transicion siempre
        if (newMoveTarget != moveTarget) {
            moveTarget = newMoveTarget;
            startTransitionTo(moveTarget);
        }

        // Avanzar el timer de la transicion en CADA tick mientras estemos en una.
        if (!isLooping(serverState) && ++animTimer >= durationOf(serverState)) {
            resolveTransitionEnd();
        }
    }

    // Inicia la transición apropiada hacia el destino de movimiento
    private void startTransitionTo(byte target) {
        switch (target) {
            case STATE_WALK:
                if (serverState == STATE_IDLE || serverState == STATE_WALK_STOP) {
                    setState(STATE_WALK_START);
                } else if (serverState == STATE_RUN || serverState == STATE_RUN_START) {
                    setState(STATE_RUN_STOP);
                }
                break;
            case STATE_RUN:
                if (serverState == STATE_IDLE || serverState == STATE_WALK
                        || serverState == STATE_WALK_START || serverState == STATE_WALK_STOP) {
                    setState(STATE_RUN_START);
                }
                break;
            case STATE_IDLE:
                if (serverState == STATE_WALK || serverState == STATE_WALK_START) {
                    setState(STATE_WALK_STOP);
                } else if (serverState == STATE_RUN || serverState == STATE_RUN_START) {
                    setState(STATE_RUN_STOP);
                } else if (!isLooping(serverState)) {
                    setState(STATE_IDLE);
                }
                break;
        }
    }

    // Cuando termina una animación de transición, avanza al estado loop correcto
    private void resolveTransitionEnd() {
        switch (serverState) {
            case STATE_WALK_START:
                setState(STATE_WALK);
                break;
            case STATE_WALK_STOP:
                setState(STATE_IDLE);
                break;
            case STATE_RUN_START:
                setState(STATE_RUN);
                break;
            case STATE_RUN_STOP:
                // Si el destino es WALK, iniciar walk_start directamente para no pasar por IDLE intermedio
                if (moveTarget == STATE_WALK) {
                    setState(STATE_WALK_START);
                } else if (moveTarget == STATE_RUN) {
                    setState(STATE_RUN_START);
                } else {
                    setState(STATE_IDLE);
                }
                break;
            default:
                setState(STATE_IDLE);
                break;
        }
    }

    // Establece el estado del servidor y lo sincroniza a todos los clientes
    private void setState(byte state) {
        serverState  = state;
        animTimer    = 0;
        this.f_19804_.m_135381_(ANIM_STATE_ID, state);
    }

    // Devuelve el estado loop que corresponde al destino de movimiento
    private static byte currentLoopFor(byte moveTarget) {
        switch (moveTarget) {
            case STATE_WALK: return STATE_WALK;
            case STATE_RUN:  return STATE_RUN;
            default:         return STATE_IDLE;
        }
    }

    private static boolean isLooping(byte state) {
        return state == STATE_IDLE || state == STATE_WALK || state == STATE_RUN;
    }

    private static int durationOf(byte state) {
        switch (state) {
            case STATE_WALK_START: return DUR_WALK_START;
            case STATE_WALK_STOP:  return DUR_WALK_STOP;
            case STATE_RUN_START:  return DUR_RUN_START;
            case STATE_RUN_STOP:   return DUR_RUN_STOP;
            case STATE_HURT:       return DUR_HURT;
            default:               return 1;
        }
    }

    // ── Hurt y Death ──────────────────────────────────────────────────────────
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean result = super.m_6469_(source, amount);
        if (result && !m_21224_() && serverState != STATE_HURT) {
            setState(STATE_HURT);
        }
        return result;
    }

    // Al interactuar con el cientifico, se abre su GUI
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Solo enviamos Packet desde el servidor y si se interactua con la mano principal
        if (!m_9236_().f_46443_ && hand == InteractionHand.MAIN_HAND) {
            if (player instanceof ServerPlayer serverPlayer) {
                ModMessages.sendToPlayer(
                        new ScientistAScreenPacket(),
                        serverPlayer
                );
            }
        }
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    // ── Controladores de Animación ─────────────────────────────────────────────
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controlador principal de movimiento — lee el estado sincronizado por el servidor
        controllers.add(new AnimationController<>(this, "movement", 0, this::movementPredicate));
        // Controlador secundario para animaciones de evento (daño / muerte)
        controllers.add(new AnimationController<>(this, "reaction", 0, this::reactionPredicate));
    }

    // ── Predicate de Movimiento (cliente solamente) ──────────────────────────
    // Solo lee el estado sincronizado y reproduce la animación GeckoLib correspondiente.
    private PlayState movementPredicate(AnimationState<ScientistAEntity> state) {
        byte animState = this.f_19804_.m_135370_(ANIM_STATE_ID);

        // Las animaciones reactivas (hurt/death) las maneja el controlador de reacción
        if (animState == STATE_HURT || animState == STATE_DEATH) {
            return PlayState.STOP;
        }

        String     anim;
        Animation.LoopType loop = isLooping(animState)
                ? Animation.LoopType.LOOP
                : Animation.LoopType.PLAY_ONCE;

        switch (animState) {
            case STATE_WALK_START: anim = ANIM_WALK_START; break;
            case STATE_WALK:       anim = ANIM_WALK;       break;
            case STATE_WALK_STOP:  anim = ANIM_WALK_STOP;  break;
            case STATE_RUN_START:  anim = ANIM_RUN_START;  break;
            case STATE_RUN:        anim = ANIM_RUN;        break;
            case STATE_RUN_STOP:   anim = ANIM_RUN_STOP;   break;
            default:               anim = ANIM_IDLE;       break;
        }

        // Solo re-aplicar la animación si realmente cambió (evita resets por tick)
        AnimationProcessor.QueuedAnimation current = state.getController().getCurrentAnimation();
        if (current == null || !current.animation().name().equals(anim)) {
            state.getController().setAnimation(RawAnimation.begin().then(anim, loop));
        }
        return PlayState.CONTINUE;
    }

    // ── Predicate de Reacción (daño / muerte) ────────────────────────────────
    private PlayState reactionPredicate(AnimationState<ScientistAEntity> state) {
        byte animState = this.f_19804_.m_135370_(ANIM_STATE_ID);

        if (animState != STATE_HURT && animState != STATE_DEATH) {
            return PlayState.STOP;
        }

        String anim = (animState == STATE_HURT) ? ANIM_HURT : ANIM_DEATH;
        AnimationProcessor.QueuedAnimation current = state.getController().getCurrentAnimation();
        if (current == null || !current.animation().name().equals(anim)) {
            state.getController().setAnimation(RawAnimation.begin().then(anim, Animation.LoopType.PLAY_ONCE));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
