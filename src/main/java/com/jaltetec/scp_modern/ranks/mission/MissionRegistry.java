package com.jaltetec.scp_modern.ranks.mission;

import java.util.ArrayList;
import java.util.List;

public class MissionRegistry {

    /**
     * Filled once in the static block. getAll returns this list itself, so all callers share it.
     */
    private static final List<MissionDefinition> ALL = new ArrayList<>();

    // ── Exemple : entrer dans une installation ───────────────────────────
    //
    // Pour ajouter une mission : ajoute simplement un bloc ici.
    //
    // TargetId = registry name du mob (ex: "minecraft:zombie")
    //            ou resource location de la structure (ex: "scp_modern:scp_installation")
    //
    public static final MissionDefinition ENTER_SCP_INSTALLATION = new MissionDefinition(
            "enter_scp_installation",
            "First Contact",
            "Enter an SCP installation",
            MissionDefinition.TriggerType.ENTER_STRUCTURE,
            "scp_modern:scp_installation",  // ← resource location de ta structure
            25
    );

    static {
        // A definition is checked by the tick handler only once it is added here.
        ALL.add(ENTER_SCP_INSTALLATION);
    }

    public static MissionDefinition getById(String id) {
        // Linear search. Returns null when no id matches, and the first entry wins on duplicate
        // ids.
        return ALL.stream().filter(m -> m.getId().equals(id)).findFirst().orElse(null);
    }

    public static List<MissionDefinition> getAll() {
        return ALL;
    }
}
