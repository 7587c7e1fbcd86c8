// Stand-in for Brigadier's CommandDispatcher: walks the registered tree word by word, then runs the last node's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        this.roots.add(command);
        return command;
    }

    /** A node whose requirement fails is passed over as if it were not there. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = this.roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : input.trim().split(" +")) {
            CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) {
                    continue;
                }

                try {
                    Object value = child.parse(word);
                    if (value != null) {
                        arguments.put(child.getName(), value);
                        node = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }

            if (node == null) {
                throw error;
            }

            children = node.getArguments();
        }

        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }

        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
