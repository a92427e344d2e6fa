/*
 * Swaps the skin drawn for each player just before it renders, by reflectively replacing the
 * private skinLookup supplier on that player's PlayerInfo. The skin comes from ClientSkinManager
 * by name. When no custom skin is loaded, the supplier first read from that PlayerInfo is put
 * back, so removing a custom skin restores the game's own.
 */
package com.example.offlineskins.client;

import com.example.offlineskins.OfflineSkinsMod;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EventBusSubscriber(modid = OfflineSkinsMod.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public class ClientRenderHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClientRenderHandler.class);
    // The game's own skinLookup of each PlayerInfo, put back when the skin is taken away.
    private static final Map<PlayerInfo, Supplier<PlayerSkin>> GAME_LOOKUPS = new WeakHashMap<>();
    /**
     * Resolved on the first render that finds a PlayerInfo, then cached for later calls.
     */
    private static Field skinLookup;

    // Срабатывает каждый раз перед отрисовкой игрока
    @SubscribeEvent
    public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
        if (event.getEntity() instanceof AbstractClientPlayer player) {
            String playerName = player.getGameProfile().getName();

            // Пытаемся получить наш кастомный скин из менеджера
            PlayerSkin customSkin = ClientSkinManager.getCustomSkin(playerName);
            // Both lookups go by profile name, so a player missing from the tab list (null info)
            // keeps the game's skin.
            PlayerInfo info = Minecraft.getInstance().getConnection().getPlayerInfo(playerName);
            if (info != null) {
                try {
                    if (skinLookup == null) {
                        skinLookup = PlayerInfo.class.getDeclaredField("skinLookup");
                        skinLookup.setAccessible(true);
                    }
                    // putIfAbsent keeps only the first value read. On later frames the field
                    // already holds one of our lambdas, and a plain put would overwrite the saved
                    // original with it.
                    GAME_LOOKUPS.putIfAbsent(info, (Supplier<PlayerSkin>) skinLookup.get(info));
                    // A fresh lambda capturing customSkin is installed on every frame; a null
                    // customSkin reinstalls the saved original.
                    skinLookup.set(info, customSkin != null ? (Supplier<PlayerSkin>) () -> customSkin : GAME_LOOKUPS.get(info));
                } catch (Exception e) {
                    LOGGER.error("Не удалось подменить скин игрока {}", playerName, e);
                }
            }
        }
    }
}
