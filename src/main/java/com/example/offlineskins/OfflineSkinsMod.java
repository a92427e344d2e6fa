package com.example.offlineskins;

import com.example.offlineskins.client.ClientSkinManager;
import com.example.offlineskins.command.SkinCommand;
import com.example.offlineskins.server.ServerSkinManager;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(OfflineSkinsMod.MODID)
public class OfflineSkinsMod {

    /**
     * Namespace for the sync packet id and for registered skin textures, such as
     * offlineskins:skins/steve.
     */
    public static final String MODID = "offlineskins";
    private static final Logger LOGGER = LoggerFactory.getLogger(OfflineSkinsMod.class);

    public OfflineSkinsMod(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Инициализация мода Offline Skins (NeoForge 1.21.1)...");

        // Подписываемся на события моды
        modEventBus.addListener(this::commonSetup);

        // Подписываемся на игровые события (Команды и Вход игрока)
        NeoForge.EVENT_BUS.register(GameEvents.class);

        // Клиентская инициализация
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Kept behind the dist check so client-only classes are never loaded on a dedicated
            // server.
            ClientSkinManager.init();
        }
    }

    /**
     * Runs on both client and server, unlike the client-only init in the constructor.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // Инициализируем серверный менеджер скинов
        ServerSkinManager.init();
    }

    // Класс для обработки игровых событий (Регистрация команд и вход в игру)
    public static class GameEvents {

        // Подписка на событие регистрации команд
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            SkinCommand.register(event.getDispatcher());
            LOGGER.info("Команда /skin зарегистрирована через Brigadier");
        }

        // Подписка на событие входа игрока на сервер
        @SubscribeEvent
        public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
            // Only a server-side player can be sent the sync packets.
            if (event.getEntity() instanceof ServerPlayer player) {
                // Когда игрок заходит на сервер, сразу синхронизируем ему все кастомные скины
                ServerSkinManager.syncAllToPlayer(player);
            }
        }
    }
}
