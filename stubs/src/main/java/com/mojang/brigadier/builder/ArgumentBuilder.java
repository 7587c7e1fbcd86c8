// Stand-in for Brigadier's ArgumentBuilder, which here also serves as the built node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    protected ArgumentBuilder(String name) {
        this.name = name;
    }

    /** The parsed value of a word, or null where the word does not match this node. */
    public abstract Object parse(String word) throws CommandSyntaxException;

    public T then(ArgumentBuilder<S, ?> argument) {
        this.arguments.add(argument);
        return (T) this;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    public String getName() {
        return this.name;
    }

    public List<ArgumentBuilder<S, ?>> getArguments() {
        return this.arguments;
    }

    public Predicate<S> getRequirement() {
        return this.requirement;
    }

    public Command<S> getCommand() {
        return this.command;
    }
}
