// Stand-in for Brigadier's CommandSyntaxException: a parse or command error with the input position.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        if (input == null || cursor < 0) return super.getMessage();
        return super.getMessage() + " at position " + cursor + ": "
                + input.substring(0, Math.min(cursor, input.length())) + "<--[HERE]";
    }
}
