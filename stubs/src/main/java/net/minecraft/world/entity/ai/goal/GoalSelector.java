// Stand-in for Minecraft 1.20.1's GoalSelector (net.minecraft.world.entity.ai.goal); see README, stubs/.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Goals by priority (lower number first). Each tick: running goals that cannot continue stop; idle goals that
 * can be used start when every flag they need is free or held by an interruptable goal of a larger number
 * (which then stops); then every running goal ticks.
 */
public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;
        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    private final List<Entry> entries = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locked = new EnumMap<>(Goal.Flag.class);

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        int i = 0;
        while (i < entries.size() && entries.get(i).priority <= priority) i++;
        entries.add(i, new Entry(priority, goal));
    }

    public void tick() {
        for (Entry e : entries) if (e.running && !e.goal.m_8045_()) stop(e);
        for (Entry e : entries) {
            if (e.running || !canReplaceAll(e) || !e.goal.m_8036_()) continue;
            for (Goal.Flag f : e.goal.getFlags()) {
                Entry holder = locked.get(f);
                if (holder != null && holder.running) stop(holder);
                locked.put(f, e);
            }
            e.running = true;
            e.goal.start();
        }
        for (Entry e : entries) if (e.running) e.goal.m_8037_();
    }

    private boolean canReplaceAll(Entry e) {
        for (Goal.Flag f : e.goal.getFlags()) {
            Entry holder = locked.get(f);
            if (holder != null && holder.running && (holder.priority <= e.priority || !holder.goal.isInterruptable())) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.stop();
        locked.values().removeIf(x -> x == e);
    }
}
