// Stand-in for Brigadier's DoubleArgumentType: a finite double no lower than a minimum.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
    private final double minimum;

    private DoubleArgumentType(double minimum) {
        this.minimum = minimum;
    }

    public static DoubleArgumentType doubleArg() { return new DoubleArgumentType(-Double.MAX_VALUE); }
    public static DoubleArgumentType doubleArg(double min) { return new DoubleArgumentType(min); }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    public Double parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double value = reader.readDouble();
        // The upper bound is fixed here, unlike Brigadier, which also takes a maximum, so only an
        // overflow to infinity fails.
        String problem = value < minimum ? "less than " + minimum
                : value > Double.MAX_VALUE ? "more than " + Double.MAX_VALUE : null;
        if (problem != null) {
            throw new CommandSyntaxException("Double must not be " + problem + ", found " + value,
                    reader.getString(), start);
        }
        return value;
    }
}
