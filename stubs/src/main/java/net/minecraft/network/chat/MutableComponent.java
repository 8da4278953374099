// Stand-in for Minecraft 1.20.1's MutableComponent (net.minecraft.network.chat); see README, stubs/.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/** Literal text or a translation key (with arguments), a style and appended siblings. */
public class MutableComponent implements Component {
    final String text;
    final String translationKey;
    final Object[] args;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String translationKey, Object[] args) {
        this.text = text;
        this.translationKey = translationKey;
        this.args = args;
    }

    /** The own text: the literal, or the translation key (no language files: %s replaced by the arguments). */
    String contents() {
        if (translationKey == null) return text;
        if (args.length == 0) return translationKey;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        try {
            // Goes through String.format, so any Java format sign in the key applies and a
            // malformed one falls back to the bare key; Minecraft's own template parser accepts
            // only %s, %n$s and %%.
            return String.format(translationKey, shown);
        } catch (java.util.IllegalFormatException e) {
            return translationKey;
        }
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(contents());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override public Style m_7383_() { return style; }

    @Override public List<Component> m_7360_() { return siblings; }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** setStyle */
    public MutableComponent m_130948_(Style s) {
        style = s;
        return this;
    }

    /** withStyle(UnaryOperator) */
    public MutableComponent m_130938_(UnaryOperator<Style> op) { return m_130948_(op.apply(style)); }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && java.util.Objects.equals(c.text, text) && java.util.Objects.equals(c.translationKey, translationKey)
                && java.util.Arrays.equals(c.args, args) && c.style.equals(style) && c.siblings.equals(siblings);
    }

    @Override public int hashCode() { return java.util.Objects.hash(text, translationKey, style, siblings); }

    /**
     * Plain text here; Minecraft's toString instead spells out the contents, and the style and
     * siblings where present.
     */
    @Override public String toString() { return getString(); }
}
