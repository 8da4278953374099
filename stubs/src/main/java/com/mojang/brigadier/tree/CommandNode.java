// Stand-in for Brigadier's CommandNode (com.mojang.brigadier.tree), literal and argument nodes in one class; see README, stubs/.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/** A literal word (type null) or a named argument (type set), with its requirement, command and children. */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private final Command<S> command;
    private final SuggestionProvider<S> suggestions;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command, SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
        this.suggestions = suggestions;
    }

    public String getName() { return name; }

    public boolean isLiteral() { return type == null; }

    public Command<S> getCommand() { return command; }

    public SuggestionProvider<S> getCustomSuggestions() { return suggestions; }

    public boolean canUse(S source) { return requirement.test(source); }

    public Collection<CommandNode<S>> getChildren() { return children.values(); }

    public CommandNode<S> getChild(String name) { return children.get(name); }

    /** Adds a child; a child of the same name is merged (its children are added to the existing one). */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.get(node.name);
        if (old == null) children.put(node.name, node);
        else if (node.command != null && old.command == null) {
            node.children.putAll(old.children);
            children.put(node.name, node);
        } else for (CommandNode<S> c : node.getChildren()) old.addChild(c);
    }

    /** Reads this node from the reader: the literal word, or the argument value (null for a literal). */
    public Object parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (type != null) return type.parse(reader);
        if (reader.getRemaining().startsWith(name)) {
            int end = start + name.length();
            if (end == reader.getString().length() || reader.getString().charAt(end) == ' ') {
                reader.setCursor(end);
                return null;
            }
        }
        throw new CommandSyntaxException("Incorrect argument for command", reader.getString(), start);
    }
}
