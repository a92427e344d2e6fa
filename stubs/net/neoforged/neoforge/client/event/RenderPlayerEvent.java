// Stand-in of NeoForge's RenderPlayerEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public abstract class RenderPlayerEvent extends PlayerEvent {
    protected RenderPlayerEvent(Player player) { super(player); }

    /**
     * Carries only the player; the game's event also carries the renderer, pose stack, buffers and
     * light.
     */
    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player) { super(player); }
    }
}
