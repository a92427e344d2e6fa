// Stand-in of Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.Player;

/**
 * Built from a profile alone, unlike Minecraft's server-bound constructor.
 */
public class ServerPlayer extends Player {
    public ServerPlayer(GameProfile gameProfile) { super(gameProfile); }
}
