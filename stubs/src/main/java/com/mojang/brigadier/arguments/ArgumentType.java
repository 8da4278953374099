// Stand-in for Brigadier's ArgumentType (com.mojang.brigadier.arguments); see README, stubs/.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.StringReader;

public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
