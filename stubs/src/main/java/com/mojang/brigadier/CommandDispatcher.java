// Stand-in for Brigadier's CommandDispatcher: holds the command tree and parses and runs input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, source -> true);

    public CommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Unlike Brigadier's execute, parsing and running happen in one pass here, with no redirects,
     * forks or result consumers.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        do {
            if (node != root) reader.skip(); // the single space ending the previous word
            node = next(node, reader, source, arguments);
        } while (reader.canRead());
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command", input, input.length());
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    // Literal children are tried before argument children; children the source cannot use are skipped.
    private CommandNode<S> next(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException failure = null;
        for (boolean literals : new boolean[] {true, false}) {
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof LiteralCommandNode != literals || !child.canUse(source)) continue;
                try {
                    Object value = child.parse(reader);
                    if (value != null && (!reader.canRead() || reader.peek() == ' ')) {
                        if (child instanceof ArgumentCommandNode<S, ?> argument) arguments.put(argument.getName(), value);
                        // Returns the first child that parses, where Brigadier parses every
                        // relevant child and keeps the best result.
                        return child;
                    }
                    if (value != null && failure == null) {
                        failure = new CommandSyntaxException("Incorrect argument for command", reader.getString(), reader.getCursor());
                    }
                } catch (CommandSyntaxException e) {
                    if (failure == null) failure = e;
                }
                reader.setCursor(start);
            }
        }
        throw failure != null ? failure : new CommandSyntaxException("Unknown or incomplete command", reader.getString(), start);
    }
}
