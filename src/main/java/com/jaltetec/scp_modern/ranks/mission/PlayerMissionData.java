/*
 * Holds one player's mission state in two maps keyed by mission id: a running progress count and a
 * completed flag. Unknown ids read as 0 progress and not completed. The two map getters return the
 * live maps, so edits through them change this object.
 */
package com.jaltetec.scp_modern.ranks.mission;

import java.util.HashMap;
import java.util.Map;

public class PlayerMissionData {

    // missionId → progression actuelle (ex: nombre d'entités tuées)
    private final Map<String, Integer> progress = new HashMap<>();
    // missionId → true si complétée
    private final Map<String, Boolean> completed = new HashMap<>();

    public int getProgress(String missionId) {
        return progress.getOrDefault(missionId, 0);
    }

    public void addProgress(String missionId, int amount) {
        // Adds to the stored count, or stores the amount if none exists: 2 then 3 gives 5.
        progress.merge(missionId, amount, Integer::sum);
    }

    public boolean isCompleted(String missionId) {
        return completed.getOrDefault(missionId, false);
    }

    public void setCompleted(String missionId) {
        completed.put(missionId, true);
    }

    public Map<String, Integer> getProgressMap() { return progress; }
    public Map<String, Boolean> getCompletedMap() { return completed; }
}
