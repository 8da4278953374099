// Stand-in for Brigadier's StringArgumentType (com.mojang.brigadier.arguments); see README, stubs/.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.StringReader;

/** Only the single-word kind is used: letters, digits and _-.+ up to the next space. */
public class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() { }

    public static StringArgumentType word() { return new StringArgumentType(); }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    @Override public String parse(StringReader reader) { return reader.readUnquotedString(); }
}
