// Stand-in of Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public record CommandSourceStack(MinecraftServer getServer, int permissionLevel, Consumer<String> chat) {
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    /**
     * The broadcast flag is ignored; the game also shows broadcast feedback to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { chat.accept(message.get().getString()); }
    public void sendFailure(Component message) { chat.accept(message.getString()); }
}
