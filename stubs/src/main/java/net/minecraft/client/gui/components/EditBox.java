// Stand-in for Minecraft 1.20.1's EditBox (net.minecraft.client.gui.components): a one-line text field with value, cursor, max length, focus and responder; see README, stubs/.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * A one-line text field in which typed characters and editing keys change the value, which is
 * capped at the max length and passed to the responder on each change. In this stub, unlike
 * Minecraft's EditBox, there is no text selection, no copy, cut or paste, no Ctrl word deletion
 * and no value filter.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursor;
    private boolean bordered = true;
    private boolean editable = true;
    private int textColor = 0xE0E0E0;
    private int textColorUneditable = 0x707070;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int max) {                                 // setMaxLength
        maxLength = max;
        if (value.length() > max) { value = value.substring(0, max); changed(); }
    }

    public void m_94144_(String text) {                             // setValue
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = value.length();
        changed();
    }

    public String m_94155_() { return value; }                      // getValue

    public void m_94151_(Consumer<String> responder) { this.responder = responder; } // setResponder

    public void m_94202_(int color) { textColor = color; }           // setTextColor

    public void m_94205_(int color) { textColorUneditable = color; } // setTextColorUneditable

    public void m_94182_(boolean bordered) { this.bordered = bordered; } // setBordered

    public void m_257771_(Component hint) { this.hint = hint; }      // setHint

    public boolean m_94204_() { return visible && m_93696_() && editable; } // canConsumeInput

    @Override
    public boolean m_5534_(char c, int modifiers) {                  // charTyped
        if (!m_94204_() || c < ' ' || c == 127 || c == '\u00a7') return false;
        insert(String.valueOf(c));
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { // keyPressed: editing and cursor keys
        if (!m_94204_()) return false;
        switch (keyCode) {
            case 259 -> { if (cursor > 0) { value = value.substring(0, cursor - 1) + value.substring(cursor); cursor--; changed(); } }
            case 261 -> { if (cursor < value.length()) { value = value.substring(0, cursor) + value.substring(cursor + 1); changed(); } }
            case 262 -> cursor = Math.min(value.length(), cursor + 1);
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {      // mouseClicked: focus follows the click
        if (!visible) return false;
        boolean inside = isMouseOver(mx, my);
        setFocused(inside);
        return inside;
    }

    private void insert(String text) {
        int room = maxLength - value.length();
        if (room <= 0) return;
        if (text.length() > room) text = text.substring(0, room);
        value = value.substring(0, cursor) + text + value.substring(cursor);
        cursor += text.length();
        changed();
    }

    private void changed() {
        cursor = Math.min(cursor, value.length());
        if (responder != null) responder.accept(value);
    }
}
