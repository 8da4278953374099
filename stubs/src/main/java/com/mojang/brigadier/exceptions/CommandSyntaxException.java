// Stand-in for Brigadier's CommandSyntaxException (com.mojang.brigadier.exceptions); see README, stubs/.
package com.mojang.brigadier.exceptions;

/** A parse or execution error: the message, and where in the input it happened (cursor -1: nowhere). */
public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, -1); }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    /** The message without the position. */
    public String getRawMessage() { return super.getMessage(); }

    /** "message at position N: ...input<--[HERE]" when the position is known. */
    @Override public String getMessage() {
        String context = getContext();
        return context == null ? getRawMessage() : getRawMessage() + " at position " + cursor + ": " + context;
    }

    public String getContext() {
        if (input == null || cursor < 0) return null;
        int c = Math.min(input.length(), cursor);
        return (c > 10 ? "..." : "") + input.substring(Math.max(0, c - 10), c) + "<--[HERE]";
    }

    public String getInput() { return input; }

    public int getCursor() { return cursor; }
}
