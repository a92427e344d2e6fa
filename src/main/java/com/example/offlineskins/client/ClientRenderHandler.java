package com.example.offlineskins.client;

import com.example.offlineskins.OfflineSkinsMod;

import net.minecraft.client.player.AbstractClientPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

/**
 * Subscribes on the game bus for the client dist only, so this class is never loaded on a
 * dedicated server.
 */
@EventBusSubscriber(modid = OfflineSkinsMod.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public class ClientRenderHandler {

    // Срабатывает каждый раз перед отрисовкой игрока
    @SubscribeEvent
    public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
        if (event.getEntity() instanceof AbstractClientPlayer player) {
            // The profile name is passed as is; ClientSkinManager lowercases it, so casing does
            // not affect the lookup.
            String playerName = player.getGameProfile().getName();

            // Пытаемся получить наш кастомный скин из менеджера
            ClientSkinManager.getCustomSkin(playerName);
        }
    }
}
