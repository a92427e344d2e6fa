// Stand-in of Brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record StringArgumentType(String pattern) {
    public static StringArgumentType word() { return new StringArgumentType("[\\w.+-]+"); }
    /**
     * Only double quotes count here; Brigadier also accepts single-quoted strings.
     */
    public static StringArgumentType string() { return new StringArgumentType("\"(\\\\[\"\\\\]|[^\"\\\\])*\"|[\\w.+-]+"); }
    public static String getString(CommandContext<?> context, String name) { return (String) context.arguments().get(name); }
}
