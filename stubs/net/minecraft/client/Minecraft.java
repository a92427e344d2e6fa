// Stand-in of Minecraft's client and its thread.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ForkJoinPool;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft extends ForkJoinPool {
    private static final Minecraft INSTANCE = new Minecraft();
    private final TextureManager textureManager = new TextureManager(new ConcurrentHashMap<>());
    private final ClientPacketListener connection = new ClientPacketListener(new LinkedHashMap<>());

    private Minecraft() { super(1); }
    public static Minecraft getInstance() { return INSTANCE; }
    public TextureManager getTextureManager() { return textureManager; }
    /**
     * Never null here; the game returns null when no world is joined.
     */
    public ClientPacketListener getConnection() { return connection; }
}
