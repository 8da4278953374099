// Stand-in for Brigadier's CommandDispatcher (com.mojang.brigadier); see README, stubs/.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;

/**
 * Parses a line word by word down the tree (a matching literal is preferred over arguments; nodes whose
 * requirement fails are skipped), fills the arguments and runs the last node's command. Errors are thrown
 * as CommandSyntaxException with Minecraft's messages.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null, null);

    private record Parse<S>(CommandNode<S> node, Map<String, Object> args, int cursor, CommandSyntaxException error) { }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    private Parse<S> parse(CommandNode<S> node, String input, int cursor, Map<String, Object> args, S source) {
        if (cursor >= input.length()) return new Parse<>(node, args, cursor, null);
        String word = input.substring(cursor, input.indexOf(' ', cursor) < 0 ? input.length() : input.indexOf(' ', cursor));
        CommandNode<S> literal = node.getChild(word);
        List<CommandNode<S>> candidates = new ArrayList<>();
        if (literal != null && literal.isLiteral()) candidates.add(literal);
        else for (CommandNode<S> c : node.getChildren()) if (!c.isLiteral()) candidates.add(c);
        List<CommandSyntaxException> errors = new ArrayList<>();
        Parse<S> best = null;
        for (CommandNode<S> child : candidates) {
            if (!child.canUse(source)) continue;
            StringReader reader = new StringReader(input);
            reader.setCursor(cursor);
            Object value;
            try {
                value = child.parse(reader);
                if (reader.canRead() && reader.peek() != ' ')
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, reader.getCursor());
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            Map<String, Object> next = new LinkedHashMap<>(args);
            if (!child.isLiteral()) next.put(child.getName(), value);
            Parse<S> sub = reader.canRead() ? parse(child, input, reader.getCursor() + 1, next, source)
                    : new Parse<>(child, next, reader.getCursor(), null);
            if (best == null || score(sub, input) > score(best, input)) best = sub;
        }
        return best != null ? best : new Parse<>(node, args, cursor, errors.size() == 1 ? errors.get(0) : null);
    }

    private static int score(Parse<?> p, String input) {
        return (p.cursor >= input.length() ? 2 : 0) + (p.error == null ? 1 : 0);
    }

    /** Parses and runs the line (without a leading '/'); returns the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Unlike Brigadier, this stub builds and caches no ParseResults and follows no redirect or
        // fork: the command of the last parsed node runs once.
        Parse<S> p = parse(root, input, 0, Map.of(), source);
        if (p.cursor < input.length()) {
            if (p.error != null) throw p.error;
            if (p.node == root) throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, p.cursor);
            throw new CommandSyntaxException("Incorrect argument for command", input, p.cursor);
        }
        if (p.node.getCommand() == null)
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, p.cursor);
        return p.node.getCommand().run(new CommandContext<>(source, input, p.args));
    }

    /** Suggestions for the last word of a partly typed line: matching literals and the arguments' providers. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        // Brigadier's method takes ParseResults and returns a future of Suggestions with text
        // ranges; this one parses the line itself and returns plain strings.
        int space = input.lastIndexOf(' ');
        String remaining = input.substring(space + 1);
        Parse<S> p = space < 0 ? new Parse<>(root, Map.of(), 0, null) : parse(root, input.substring(0, space), 0, Map.of(), source);
        List<String> out = new ArrayList<>();
        if (space >= 0 && (p.cursor < space || p.error != null)) return out;
        for (CommandNode<S> child : p.node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (child.isLiteral()) out.add(child.getName());
            else if (child.getCustomSuggestions() != null)
                out.addAll(child.getCustomSuggestions().getSuggestions(new CommandContext<>(source, input, p.args),
                        new SuggestionsBuilder(remaining)).join().getList());
        }
        out.removeIf(s -> !s.toLowerCase(Locale.ROOT).startsWith(remaining.toLowerCase(Locale.ROOT)));
        return out;
    }
}
