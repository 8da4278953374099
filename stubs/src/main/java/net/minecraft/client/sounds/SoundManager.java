// Stand-in for Minecraft 1.20.1's SoundManager (net.minecraft.client.sounds): the list of playing sound instances, ticked; no audio; see README, stubs/.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoundManager {
    private final List<SoundInstance> active = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {              // play
        if (sound instanceof AbstractTickableSoundInstance t && t.isStopped()) return;
        if (!active.contains(sound)) active.add(sound);
    }

    public void m_120399_(SoundInstance sound) { active.remove(sound); } // stop

    public boolean m_120403_(SoundInstance sound) { return active.contains(sound); } // isActive

    // ---- host side ----
    /** One client tick: tickable sounds tick and leave when stopped; a one-shot sound has finished after its first tick. */
    public void tick() {
        for (SoundInstance s : new ArrayList<>(active)) {
            if (s instanceof AbstractTickableSoundInstance t) {
                if (!t.isStopped()) t.m_7788_();
                if (t.isStopped()) active.remove(s);
            } else if (!s.isLooping()) {
                active.remove(s);
            }
        }
    }
    public void stopAll() { active.clear(); }
    public List<SoundInstance> getActiveSounds() { return Collections.unmodifiableList(active); }
}
