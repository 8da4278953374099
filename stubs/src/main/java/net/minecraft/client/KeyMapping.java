// Stand-in for Minecraft 1.20.1's KeyMapping (net.minecraft.client): name, key, held state and a click counter; see README, stubs/.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    /** host side: the key map, the game's own mappings and those registered through RegisterKeyMappingsEvent. */
    private static final List<KeyMapping> KEY_MAP = new ArrayList<>();
    private static final Map<Integer, String> KEY_NAMES = Map.of(32, "Space", 256, "Escape", 257, "Enter",
            258, "Tab", 259, "Backspace", 340, "Left Shift", 341, "Left Control", 342, "Left Alt");

    private final String name;
    private final InputConstants.Type type;
    private int key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.type = type;
        this.key = key;
    }

    /** host side: a vanilla mapping of the game's own options, in the key map. */
    public KeyMapping(String name, int key, String category) {
        this(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM, key, category);
        register(this);
    }

    public boolean m_90857_() { return isDown; }                             // isDown

    public boolean m_90859_() {                                              // consumeClick
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public Component m_90863_() { return Component.m_237113_(keyName(key)); } // getTranslatedKeyMessage

    public boolean m_90832_(int keyCode, int scanCode) {                     // matches
        return type == InputConstants.Type.KEYSYM ? keyCode == key : scanCode == key;
    }

    // ---- host side ----
    public String getName() { return name; }
    public int getKey() { return key; }
    /** One press: consumeClick() is then true once. */
    public void click() { clickCount++; }
    /** Holds or releases the key (isDown). */
    public void setDown(boolean down) { isDown = down; }
    /** Puts the mapping in the key map (RegisterKeyMappingsEvent). */
    public static void register(KeyMapping mapping) { if (!KEY_MAP.contains(mapping)) KEY_MAP.add(mapping); }
    /** The mappings of the key map on this key. */
    public static List<KeyMapping> byKey(int key) {
        List<KeyMapping> out = new ArrayList<>();
        for (KeyMapping k : KEY_MAP) if (k.type != InputConstants.Type.MOUSE && k.key == key) out.add(k);
        return out;
    }

    static String keyName(int key) {
        if (KEY_NAMES.containsKey(key)) return KEY_NAMES.get(key);
        if (key > 32 && key < 127) return String.valueOf((char) key);
        return "Key " + key;
    }
}
