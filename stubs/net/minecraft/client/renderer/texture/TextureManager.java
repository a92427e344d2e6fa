// Stand-in of Minecraft's TextureManager.
package net.minecraft.client.renderer.texture;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public record TextureManager(Map<ResourceLocation, DynamicTexture> textures) {
    public void register(ResourceLocation location, DynamicTexture texture) { textures.put(location, texture); }
    /**
     * An unregistered location gives null here; the game loads and registers a texture for it.
     */
    public DynamicTexture getTexture(ResourceLocation location) { return textures.get(location); }
}
