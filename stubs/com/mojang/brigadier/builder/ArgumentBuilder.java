// Stand-in of Brigadier's builders and nodes: one class for literals and arguments.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArgumentBuilder<S> {
    private final String name;
    private final String pattern;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name, String pattern) { this.name = name; this.pattern = pattern; }
    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }
    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }

    public int execute(String rest, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (rest.isEmpty()) {
            if (command == null) throw new CommandSyntaxException("Unknown or incomplete command");
            return command.applyAsInt(new CommandContext<>(source, arguments));
        }
        // The first child whose requirement and pattern both match is taken with no backtracking,
        // whereas Brigadier tries every matching child and keeps the best parse.
        for (ArgumentBuilder<S> child : children) {
            Matcher token = Pattern.compile(" (" + child.pattern + ")(?= |$)").matcher(rest);
            if (child.requirement.test(source) && token.lookingAt()) {
                arguments.put(child.name, token.group(1).replaceAll("^\"|\"$", "").replaceAll("\\\\(.)", "$1"));
                return child.execute(rest.substring(token.end()), source, arguments);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }
}
