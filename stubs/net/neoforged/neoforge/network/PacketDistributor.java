// Stand-in of NeoForge's PacketDistributor: one client gets every packet.
package net.neoforged.neoforge.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
    public static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> CLIENTBOUND = new ConcurrentHashMap<>();

    /**
     * The player is ignored: every payload goes straight to the one client's handler, with no
     * connection in between.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { sendToAllPlayers(payload); }
    public static void sendToAllPlayers(CustomPacketPayload payload) { CLIENTBOUND.get(payload.type()).accept(payload); }
}
