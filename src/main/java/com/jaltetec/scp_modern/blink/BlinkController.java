package com.jaltetec.scp_modern.blink;

import com.jaltetec.scp_modern.init.ModMessages;
import com.jaltetec.scp_modern.network.BlinkSyncPacket;

import java.util.Random;

/**
 * Controlador principal para el sistema de parpadeo aut\u00f3nomo.
 *   - Simula parpadeos naturales cada 200\u2013500 ticks (10\u201325 s).
 *   - Expone el estado "ojos cerrados".
 *   - No requiere input del jugador.
 */
public class BlinkController {

    /**
     * All blink state is static, so the whole client shares one blink cycle, read by the tick
     * handler and the HUD renderer.
     */
    private static final Random RANDOM = new Random();

    // \u2500\u2500 Par\u00e1metros \u2500\u2500
    private static final int BLINK_INTERVAL_MIN  = 200;  // ~10.0 s
    private static final int BLINK_INTERVAL_MAX  = 500;  // ~25.0 s

    /** Ticks que tarda en cerrar el ojo. */
    private static final int BLINK_CLOSE_TICKS   = 4;
    /** Ticks que tarda en abrir el ojo. */
    private static final int BLINK_OPEN_TICKS    = 4;
    /** Ticks que el ojo permanece completamente cerrado. */
    private static final int BLINK_HOLD_TICKS    = 2;

    public enum BlinkPhase {
        IDLE,      // esperando siguiente parpadeo
        CLOSING,   // p\u00e1rpado baja
        CLOSED,    // ojo completamente cerrado
        OPENING    // p\u00e1rpado sube
    }

    private static BlinkPhase phase     = BlinkPhase.IDLE;
    private static int        timer     = 0;
    /**
     * The first wait is drawn when the class loads; later waits are drawn only when a blink
     * finishes opening.
     */
    private static int        nextBlink = randomInterval();
    private static float      progress  = 0f;   // 0=abierto, 1=cerrado
    private static boolean    enabled   = true;

    // \u2500\u2500 API p\u00fablica \u2500\u2500

    public static void setEnabled(boolean value) {
        boolean wasBlinking = isBlinking();
        enabled = value;
        // Disabling opens the eyes at once but keeps nextBlink, so re-enabling counts from zero
        // toward the previous wait.
        if (!enabled) { phase = BlinkPhase.IDLE; timer = 0; progress = 0f; }
        syncIfChanged(wasBlinking);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Avanza la m\u00e1quina de estados un tick. Llamar desde onClientTick. */
    public static void tick() {
        if (!enabled) return;
        boolean wasBlinking = isBlinking();

        // After the idle wait, one blink takes 4 + 2 + 4 = 10 ticks: CLOSING, CLOSED, OPENING.
        switch (phase) {
            case IDLE -> {
                timer++;
                if (timer >= nextBlink) { timer = 0; phase = BlinkPhase.CLOSING; }
            }
            case CLOSING -> {
                timer++;
                // Progress climbs 0.25, 0.5, 0.75, then is pinned to exactly 1 on the fourth tick.
                progress = (float) timer / BLINK_CLOSE_TICKS;
                if (timer >= BLINK_CLOSE_TICKS) {
                    timer    = 0;
                    progress = 1f;
                    phase    = BlinkPhase.CLOSED;
                }
            }
            case CLOSED -> {
                timer++;
                if (timer >= BLINK_HOLD_TICKS) { timer = 0; phase = BlinkPhase.OPENING; }
            }
            case OPENING -> {
                timer++;
                // Progress falls 0.75, 0.5, 0.25, then is pinned to exactly 0.
                progress = 1f - (float) timer / BLINK_OPEN_TICKS;
                if (timer >= BLINK_OPEN_TICKS) {
                    timer    = 0;
                    progress = 0f;
                    phase    = BlinkPhase.IDLE;
                    nextBlink = randomInterval();
                }
            }
        }
        syncIfChanged(wasBlinking);
    }

    /** Tells the server whenever isBlinking() changes, so SCP-173 learns of the blink. */
    private static void syncIfChanged(boolean wasBlinking) {
        if (isBlinking() != wasBlinking) {
            ModMessages.INSTANCE.sendToServer(new BlinkSyncPacket(isBlinking()));
        }
    }

    /**
     * This is also true on the first CLOSING tick, while progress is still 0, so callers must
     * tolerate a zero-height lid.
     */
    public static boolean isBlinking() {
        return phase != BlinkPhase.IDLE;
    }

    /**
     * This is true only during the 2-tick hold, the only phase where progress is 1.
     */
    public static boolean isEyesClosed() {
        return phase == BlinkPhase.CLOSED;
    }

    /** [0,1]: 0 = ojo abierto, 1 = ojo cerrado. \u00datil para la animaci\u00f3n del p\u00e1rpado. */
    public static float getProgress() {
        return progress;
    }

    public static BlinkPhase getPhase() {
        return phase;
    }

    private static int randomInterval() {
        // nextInt(300) yields 0 to 299, so waits run from 200 to 499 ticks and never reach
        // BLINK_INTERVAL_MAX.
        return BLINK_INTERVAL_MIN + RANDOM.nextInt(BLINK_INTERVAL_MAX - BLINK_INTERVAL_MIN);
    }
}
