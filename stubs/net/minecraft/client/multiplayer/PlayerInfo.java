// Stand-in of Minecraft's PlayerInfo.
package net.minecraft.client.multiplayer;

import java.util.function.Supplier;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    /**
     * Always wide Steve here; the game picks a default skin from the profile id.
     */
    private Supplier<PlayerSkin> skinLookup = () -> new PlayerSkin(new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png"), null, null, null, PlayerSkin.Model.WIDE, false);

    public PlayerSkin getSkin() { return skinLookup.get(); }
}
