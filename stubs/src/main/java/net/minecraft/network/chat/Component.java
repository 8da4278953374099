// Stand-in for Minecraft 1.20.1's Component (net.minecraft.network.chat); see README, stubs/.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.List;

/** Chat text. getString() is the plain text: literals as given, translatables as their key. */
public interface Component {
    String getString();

    /** getStyle */
    Style m_7383_();

    /** getSiblings */
    List<Component> m_7360_();

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, null); }

    /** translatable */
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }

    /** empty */
    static MutableComponent m_237119_() { return m_237113_(""); }

    /** JSON text as Minecraft writes it: text or translate (+with), color, bold, italic, extra. */
    public static class Serializer {
        /** toJson */
        public static String m_130703_(Component c) { return toTree(c).toString(); }

        /** fromJson: null for a null string. */
        public static MutableComponent m_130701_(String json) {
            return json == null ? null : fromTree(JsonParser.parseString(json));
        }

        private static JsonElement toTree(Component c) {
            JsonObject o = new JsonObject();
            if (c instanceof MutableComponent m && m.translationKey != null) {
                o.addProperty("translate", m.translationKey);
                if (m.args.length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : m.args) with.add(a instanceof Component ac ? toTree(ac) : new JsonPrimitive(String.valueOf(a)));
                    o.add("with", with);
                }
            } else {
                o.addProperty("text", c instanceof MutableComponent m ? m.text : c.getString());
            }
            Style s = c.m_7383_();
            if (s.color != null) o.addProperty("color", String.format("#%06X", s.color));
            if (s.bold != null) o.addProperty("bold", s.bold);
            if (s.italic != null) o.addProperty("italic", s.italic);
            if (!c.m_7360_().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sib : c.m_7360_()) extra.add(toTree(sib));
                o.add("extra", extra);
            }
            return o;
        }

        private static MutableComponent fromTree(JsonElement e) {
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            if (e.isJsonArray()) {
                MutableComponent first = null;
                for (JsonElement x : e.getAsJsonArray()) {
                    if (first == null) first = fromTree(x);
                    else first.m_7220_(fromTree(x));
                }
                // An empty array gives an empty literal, where Minecraft throws a
                // JsonParseException.
                return first == null ? m_237119_() : first;
            }
            JsonObject o = e.getAsJsonObject();
            MutableComponent c;
            if (o.has("translate")) {
                JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) args[i] = with.get(i).isJsonPrimitive() ? with.get(i).getAsString() : fromTree(with.get(i));
                c = new MutableComponent(null, o.get("translate").getAsString(), args);
            } else {
                // An object with neither key becomes an empty literal; Minecraft also reads
                // keybind, score, selector and nbt objects and throws for any other.
                c = m_237113_(o.has("text") ? o.get("text").getAsString() : "");
            }
            Style s = Style.f_131099_;
            // Only #RRGGBB colours are read; a named colour such as red is dropped here, where
            // Minecraft parses it.
            if (o.has("color") && o.get("color").getAsString().startsWith("#")) s = s.m_178520_(Integer.parseInt(o.get("color").getAsString().substring(1), 16));
            if (o.has("bold")) s = s.m_131136_(o.get("bold").getAsBoolean());
            if (o.has("italic")) s = s.m_131155_(o.get("italic").getAsBoolean());
            c.m_130948_(s);
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) c.m_7220_(fromTree(x));
            return c;
        }
    }
}
