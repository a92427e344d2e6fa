// Stand-in of Minecraft's AbstractClientPlayer.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(GameProfile gameProfile) { super(gameProfile); }
    /**
     * Throws when there is no PlayerInfo here; the game falls back to a default skin.
     */
    public PlayerSkin getSkin() { return Minecraft.getInstance().getConnection().getPlayerInfo(getGameProfile().getName()).getSkin(); }
}
