package com.example.offlineskins.network;

import com.example.offlineskins.OfflineSkinsMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Пакет данных, который сервер отправляет игрокам, чтобы синхронизировать скины.
 */
public record SkinSyncPayload(String playerName, String skinUrl) implements CustomPacketPayload {

    // ResourceLocation для нашего пакета
    public static final Type<SkinSyncPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(OfflineSkinsMod.MODID, "skin_sync"));

    // Кодек (сериализатор) данных. Превращает наш пакет в ByteBuf и обратно.
    public static final StreamCodec<ByteBuf, SkinSyncPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            SkinSyncPayload::playerName,
            ByteBufCodecs.STRING_UTF8,
            SkinSyncPayload::skinUrl,
            SkinSyncPayload::new
    );

    /**
     * Both fields are written as UTF-8 strings in declaration order. The packet is only accepted
     * when the skin_sync id and codec are registered on both sides.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
