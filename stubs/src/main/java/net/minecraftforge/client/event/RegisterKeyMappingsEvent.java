// Stand-in for Forge 1.20.1's RegisterKeyMappingsEvent (net.minecraftforge.client.event); see README, stubs/.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;
import java.util.List;

/** Mod-bus event posted by the loader; registered mappings go into the list the client reads (ModLoader.KEY_MAPPINGS). */
public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> keyMappings;

    public RegisterKeyMappingsEvent(List<KeyMapping> keyMappings) {
        this.keyMappings = keyMappings;
    }

    /** The mapping joins the game's key map, so its key presses reach it. */
    public void register(KeyMapping key) {
        if (!keyMappings.contains(key)) keyMappings.add(key);
        KeyMapping.register(key);
    }
}
