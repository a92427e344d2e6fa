/*
 * Registers the server-to-client skin_sync payload and hands each received name and URL to
 * ClientSkinManager.onReceiveSkin.
 */
package com.example.offlineskins.network;

import com.example.offlineskins.OfflineSkinsMod;
import com.example.offlineskins.client.ClientSkinManager;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = OfflineSkinsMod.MODID, bus = EventBusSubscriber.Bus.MOD)
public class ModNetworking {

    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Регистратор пакетов нашего мода для сетевого протокола
        PayloadRegistrar registrar = event.registrar(OfflineSkinsMod.MODID);

        // Регистрируем наш пакет для отправки С СЕРВЕРА НА КЛИЕНТ
        registrar.playToClient(
                SkinSyncPayload.TYPE,
                SkinSyncPayload.STREAM_CODEC,
                (payload, context) -> {
                    // Обработка пакета на стороне КЛИЕНТА
                    context.enqueueWork(() -> {
                        // enqueueWork runs this on the main client thread, so onReceiveSkin's map
                        // updates start there; only its download moves to another thread.
                        ClientSkinManager.onReceiveSkin(payload.playerName(), payload.skinUrl());
                    });
                }
        );
    }
}
