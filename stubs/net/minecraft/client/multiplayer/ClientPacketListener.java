// Stand-in of Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import java.util.Map;

public record ClientPacketListener(Map<String, PlayerInfo> playerInfos) {
    public PlayerInfo getPlayerInfo(String name) { return playerInfos.get(name); }
}
