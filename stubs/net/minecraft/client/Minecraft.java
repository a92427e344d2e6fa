// Stand-in of Minecraft's client and its thread.
package net.minecraft.client;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ForkJoinPool;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft extends ForkJoinPool {
    private static final Minecraft INSTANCE = new Minecraft();
    private final TextureManager textureManager = new TextureManager(new ConcurrentHashMap<>());

    private Minecraft() { super(1); }
    public static Minecraft getInstance() { return INSTANCE; }
    public TextureManager getTextureManager() { return textureManager; }
}
