/*
 * Declares the mod's sound events through one Forge deferred register for the "scp_modern"
 * namespace. Each public field hands a registry name and a lazy supplier to SOUNDS. The supplier
 * builds a SoundEvent from a ResourceLocation whose path repeats that name. Forge runs the
 * supplier only once SOUNDS has been attached to the mod event bus and the sound-event registry
 * fires. Until then the RegistryObject fields hold no value, so their get() should only be called
 * after registration. Every entry except ALARM uses the same one-argument factory.
 */
package com.jaltetec.scp_modern.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registrations and no methods, so adding a sound means adding one more field in
 * the same pattern.
 */
public class ModSounds {
    /**
     * Every field below registers through this register, so each registry key is "scp_modern:"
     * plus the name given to register. Changing the namespace here without also changing the
     * parsed strings would make the key and the SoundEvent's own location disagree.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "scp_modern");
    /**
     * The first argument to register and the path inside the parsed location are written twice and
     * must stay identical. Every entry here keeps them equal: "door_open_expreso" registers under
     * scp_modern:door_open_expreso, and the event carries that same location.
     */
    public static final RegistryObject<SoundEvent> DOOR_OPEN_EXPRESO = SOUNDS.register("door_open_expreso", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:door_open_expreso")));
    /**
     * Open and close sounds are separate events registered in pairs, so each door kind needs two
     * fields and two matching ids.
     */
    public static final RegistryObject<SoundEvent> DOOR_CLOSE_EXPRESO = SOUNDS.register("door_close_expreso", () ->
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:door_close_expreso")));
    public static final RegistryObject<SoundEvent> GATE_OPEN = SOUNDS.register("gate_open", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:gate_open")));
    public static final RegistryObject<SoundEvent> GATE_CLOSE = SOUNDS.register("gate_close", () ->
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:gate_close")));
    public static final RegistryObject<SoundEvent> HIGH_CONTAINMENT_DOOR_OPEN = SOUNDS.register("high_containment_door_open", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:high_containment_door_open")));
    public static final RegistryObject<SoundEvent> HIGH_CONTAINMENT_DOOR_CLOSE = SOUNDS.register("high_containment_door_close", () ->
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:high_containment_door_close")));
    /**
     * READER_ACCEPT and READER_DENY are two independent events with distinct ids, and nothing in
     * this class ties them together.
     */
    public static final RegistryObject<SoundEvent> READER_ACCEPT = SOUNDS.register("reader_accept", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:reader_accept")));
    public static final RegistryObject<SoundEvent> READER_DENY = SOUNDS.register("reader_deny", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:reader_deny")));
    /**
     * The five scp_999 entries share the "scp_999_" prefix only by naming. Each is still its own
     * event, so renaming one means changing both strings in that entry.
     */
    public static final RegistryObject<SoundEvent> SCP_999_IDLE = SOUNDS.register("scp_999_idle", () ->
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_999_idle")));
    public static final RegistryObject<SoundEvent> SCP_999_MOVE = SOUNDS.register("scp_999_move", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_999_move")));
    public static final RegistryObject<SoundEvent> SCP_999_HAPPY = SOUNDS.register("scp_999_happy", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_999_happy")));
    public static final RegistryObject<SoundEvent> SCP_999_EAT = SOUNDS.register("scp_999_eat", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_999_eat")));
    public static final RegistryObject<SoundEvent> SCP_999_DEATH = SOUNDS.register("scp_999_death", () ->
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_999_death")));
    /**
     * Announcements A to G are seven separate fields rather than a collection. Code that wants one
     * of them must reference the field directly, and adding an eighth needs a new field with its
     * own id.
     */
    public static final RegistryObject<SoundEvent> ANNOUNCEMENT_A = SOUNDS.register("announcement_a", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:announcement_a")));
    public static final RegistryObject<SoundEvent> ANNOUNCEMENT_B = SOUNDS.register("announcement_b", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:announcement_b")));
    public static final RegistryObject<SoundEvent> ANNOUNCEMENT_C = SOUNDS.register("announcement_c", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:announcement_c")));
    public static final RegistryObject<SoundEvent> ANNOUNCEMENT_D = SOUNDS.register("announcement_d", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:announcement_d")));
    public static final RegistryObject<SoundEvent> ANNOUNCEMENT_E = SOUNDS.register("announcement_e", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:announcement_e")));
    public static final RegistryObject<SoundEvent> ANNOUNCEMENT_F = SOUNDS.register("announcement_f", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:announcement_f")));
    public static final RegistryObject<SoundEvent> ANNOUNCEMENT_G = SOUNDS.register("announcement_g", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:announcement_g")));
    /**
     * The numbered move and kill variants, 1 to 3 of each, are likewise distinct events. The
     * number is part of the id, so scp_173_move_2 resolves to scp_modern:scp_173_move_2, and
     * nothing here groups the variants.
     */
    public static final RegistryObject<SoundEvent> SCP_173_MOVE_1 = SOUNDS.register("scp_173_move_1", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_173_move_1")));
    public static final RegistryObject<SoundEvent> SCP_173_MOVE_2 = SOUNDS.register("scp_173_move_2", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_173_move_2")));
    public static final RegistryObject<SoundEvent> SCP_173_MOVE_3 = SOUNDS.register("scp_173_move_3", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_173_move_3")));
    public static final RegistryObject<SoundEvent> SCP_173_KILL_1 = SOUNDS.register("scp_173_kill_1", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_173_kill_1")));
    public static final RegistryObject<SoundEvent> SCP_173_KILL_2 = SOUNDS.register("scp_173_kill_2", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_173_kill_2")));
    public static final RegistryObject<SoundEvent> SCP_173_KILL_3 = SOUNDS.register("scp_173_kill_3", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_173_kill_3")));
    public static final RegistryObject<SoundEvent> BUTTON_CLICK_ON = SOUNDS.register("button_click_on", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:button_click_on")));
    public static final RegistryObject<SoundEvent> BUTTON_CLICK_OFF = SOUNDS.register("button_click_off", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:button_click_off")));
    /**
     * Reports A to F follow the same one-field-per-id pattern, six in all.
     */
    public static final RegistryObject<SoundEvent> REPORT_A = SOUNDS.register("report_a", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:report_a")));
    public static final RegistryObject<SoundEvent> REPORT_B = SOUNDS.register("report_b", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:report_b")));
    public static final RegistryObject<SoundEvent> REPORT_C = SOUNDS.register("report_c", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:report_c")));
    public static final RegistryObject<SoundEvent> REPORT_D = SOUNDS.register("report_d", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:report_d")));
    public static final RegistryObject<SoundEvent> REPORT_E = SOUNDS.register("report_e", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:report_e")));
    public static final RegistryObject<SoundEvent> REPORT_F = SOUNDS.register("report_f", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:report_f")));
    /**
     * The on and off entries are separate events, matching the pair pattern used for the doors.
     */
    public static final RegistryObject<SoundEvent> AIR_CONDITIONING_ON = SOUNDS.register("air_conditioning_on", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:air_conditioning_on")));
    public static final RegistryObject<SoundEvent> AIR_CONDITIONING_OFF = SOUNDS.register("air_conditioning_off", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:air_conditioning_off")));
    /**
     * The "_uni" entries are ids distinct from the plain door_open_expreso and door_close_expreso
     * ones, so swapping one field for the other changes which event plays.
     */
    public static final RegistryObject<SoundEvent> DOOR_OPEN_EXPRESO_UNI = SOUNDS.register("door_open_expreso_uni", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:door_open_expreso_uni")));
    public static final RegistryObject<SoundEvent> DOOR_CLOSE_EXPRESO_UNI = SOUNDS.register("door_close_expreso_uni", () ->
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:door_close_expreso_uni")));
    /**
     * ALARM is the only entry built with m_262856_, which takes the location plus the float 32.0f.
     * Every other entry passes only the location to m_262824_, so this value affects this event
     * alone.
     */
    public static final RegistryObject<SoundEvent> ALARM = SOUNDS.register("alarm", () ->
        SoundEvent.m_262856_(ResourceLocation.parse("scp_modern:alarm"), 32.0f));
    /**
     * These two entries build the location with fromNamespaceAndPath instead of parse. Both forms
     * yield the same id here: parse splits "scp_modern:heavy_containment_door_open" at the colon
     * into the same namespace and path that are passed separately.
     */
    public static final RegistryObject<SoundEvent> HEAVY_CONTAINMENT_DOOR_OPEN = SOUNDS.register("heavy_containment_door_open", () ->
        SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("scp_modern", "heavy_containment_door_open")));
    public static final RegistryObject<SoundEvent> HEAVY_CONTAINMENT_DOOR_CLOSE = SOUNDS.register("heavy_containment_door_close", () ->
        SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("scp_modern", "heavy_containment_door_close")));
    /**
     * Hermetic door open and close follow the same two-event pair as the other doors.
     */
    public static final RegistryObject<SoundEvent> DOOR_OPEN_HERMETIC = SOUNDS.register("door_open_hermetic", () -> 
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:door_open_hermetic")));
    public static final RegistryObject<SoundEvent> DOOR_CLOSE_HERMETIC = SOUNDS.register("door_close_hermetic", () ->
        SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:door_close_hermetic")));

    // SCP-106 Sounds
    public static final RegistryObject<SoundEvent> SCP_106_EMERGE_SLOW = SOUNDS.register("scp_106_emerge_slow", () ->
    SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_106_emerge_slow")));

    /**
     * Retreat has an id separate from emerge_slow above it, so each needs its own field.
     */
    public static final RegistryObject<SoundEvent> SCP_106_RETREAT = SOUNDS.register("scp_106_retreat", () ->
    SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_106_retreat")));

    /**
     * Ambient A to E are five independent events, with the letter in both the register name and
     * the parsed path. The block ends at E, so a sixth variant needs a new field that repeats the
     * same string twice.
     */
    public static final RegistryObject<SoundEvent> SCP_106_AMBIENT_A = SOUNDS.register("scp_106_ambient_a", () ->
    SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_106_ambient_a")));

    public static final RegistryObject<SoundEvent> SCP_106_AMBIENT_B = SOUNDS.register("scp_106_ambient_b", () ->
    SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_106_ambient_b")));

    public static final RegistryObject<SoundEvent> SCP_106_AMBIENT_C = SOUNDS.register("scp_106_ambient_c", () ->
    SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_106_ambient_c")));

    public static final RegistryObject<SoundEvent> SCP_106_AMBIENT_D = SOUNDS.register("scp_106_ambient_d", () ->
    SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_106_ambient_d")));

    /**
     * Static fields initialise in declaration order when the class is first touched. So reading
     * SOUNDS to attach it to the bus runs every register call above first, and no entry can be
     * missed.
     */
    public static final RegistryObject<SoundEvent> SCP_106_AMBIENT_E = SOUNDS.register("scp_106_ambient_e", () ->
    SoundEvent.m_262824_(ResourceLocation.parse("scp_modern:scp_106_ambient_e")));
}
