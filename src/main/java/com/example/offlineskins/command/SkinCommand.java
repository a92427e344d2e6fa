/*
 * Registers the operator-only /skin <nickname> <url> command. It passes the pair to
 * ServerSkinManager.setPlayerSkin and reports the outcome to the sender once the returned future
 * completes.
 */
package com.example.offlineskins.command;

import com.example.offlineskins.server.ServerSkinManager;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class SkinCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only the full form executes. "/skin" or "/skin name" alone has no executes and fails as
        // incomplete.
        dispatcher.register(Commands.literal("skin")
                .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS)) // Команда доступна операторам игры
                .then(Commands.argument("nickname", StringArgumentType.word())
                        .then(Commands.argument("url", StringArgumentType.string())
                                .executes(context -> {
                                    CommandSourceStack source = context.getSource();
                                    // word() takes one unquoted token: letters, digits and _ - . +
                                    // only.
                                    String nickname = StringArgumentType.getString(context, "nickname");
                                    String url = StringArgumentType.getString(context, "url");

                                    // false keeps this progress note to the sender only, not other
                                    // operators.
                                    source.sendSuccess(() -> Component.literal("Загрузка скина для игрока " + nickname + "...").withStyle(ChatFormatting.YELLOW), false);

                                    // Вызываем логику установки скина
                                    ServerSkinManager.setPlayerSkin(source.getServer(), nickname, url).thenAccept(result -> {
                                        if (result.success()) {
                                            // true also broadcasts success to other operators. The
                                            // callback runs on whichever thread completes the
                                            // future.
                                            source.sendSuccess(() -> Component.literal("Скин для игрока " + nickname + " успешно обновлен!").withStyle(ChatFormatting.GREEN), true);
                                        } else {
                                            source.sendFailure(Component.literal("Ошибка загрузки скина: " + result.message()).withStyle(ChatFormatting.RED));
                                        }
                                    });

                                    // Returns at once, so SINGLE_SUCCESS only means the download
                                    // was started. The outcome is reported later through the
                                    // thenAccept callback.
                                    return Command.SINGLE_SUCCESS;
                                })))
        );
    }
}
