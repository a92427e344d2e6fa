/*
 * Downloads, caches and registers custom skin textures on the client, keyed by lower-cased player
 * name. onReceiveSkin records the newest URL and chains a download after that player's previous
 * one. It then hands the saved file to the game thread, where loadTextureIntoMemory builds a
 * registered texture and a PlayerSkin. CURRENT_URLS is the state both sides check: a result is
 * published only if its URL is still current.
 */
package com.example.offlineskins.client;

import com.example.offlineskins.OfflineSkinsMod;
import com.example.offlineskins.util.SkinDownloader;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientSkinManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClientSkinManager.class);

    private static final Path CACHE_DIR = FMLPaths.CONFIGDIR.get().resolve("offlineskins").resolve("cache");
    /**
     * Lower-case keys make lookups case-insensitive: "Steve" and "steve" share one entry.
     */
    private static final Map<String, PlayerSkin> LOADED_SKINS = new ConcurrentHashMap<>();
    private static final Map<String, String> CURRENT_URLS = new ConcurrentHashMap<>();
    // Each player's last download; the next one starts after it.
    private static final Map<String, CompletableFuture<?>> DOWNLOADS = new ConcurrentHashMap<>();

    public static void init() {
        try {
            if (!Files.exists(CACHE_DIR)) {
                Files.createDirectories(CACHE_DIR);
            }
        } catch (Exception e) {
            LOGGER.error("Не удалось создать директорию кэша скинов", e);
        }
    }

    /**
     * Вызывается при получении сетевого пакета со скином от сервера.
     */
    public static void onReceiveSkin(String playerName, String skinUrl) {
        String key = playerName.toLowerCase();

        // A null or blank URL clears the skin. A download still in flight is then dropped by the
        // URL check in loadTextureIntoMemory, since no current URL remains.
        if (skinUrl == null || skinUrl.isBlank()) {
            LOADED_SKINS.remove(key);
            CURRENT_URLS.remove(key);
            return;
        }

        // If the same URL arrives while its download is still running, LOADED_SKINS lacks the key,
        // so a second download is queued.
        if (skinUrl.equals(CURRENT_URLS.get(key)) && LOADED_SKINS.containsKey(key)) {
            return;
        }

        CURRENT_URLS.put(key, skinUrl);
        // Имя файла очищается, чтобы имя игрока не могло выйти за пределы директории кэша
        File cachedFile = CACHE_DIR.resolve(key.replaceAll("[^a-z0-9_.-]", "_") + ".png").toFile();

        // compute chains each download after the previous one for the same key, so two writes to
        // one cache file never overlap. The first download starts from an already completed
        // future. thenRunAsync without an executor runs on the common pool, off the packet thread.
        DOWNLOADS.compute(key, (k, last) -> (last == null ? CompletableFuture.completedFuture(null) : last).thenRunAsync(() -> {
            SkinDownloader.DownloadResult result = SkinDownloader.downloadAndSaveSkin(skinUrl, cachedFile);

            if (result.success() && cachedFile.exists()) {
                Minecraft.getInstance().execute(() -> loadTextureIntoMemory(playerName, cachedFile, skinUrl));
            } else {
                LOGGER.warn("Не удалось применить скин для {}: {}", playerName, result.message());
            }
        }));
    }

    private static void loadTextureIntoMemory(String playerName, File file, String skinUrl) {
        // Skips a download that a later packet has replaced or removed.
        if (!skinUrl.equals(CURRENT_URLS.get(playerName.toLowerCase()))) return;
        try (InputStream in = Files.newInputStream(file.toPath())) {
            DynamicTexture dynamicTexture = new DynamicTexture(NativeImage.read(in));

            // Resource paths allow only a small character set, so the same sanitizing as the cache
            // file is applied. For example, "Steve" gives offlineskins:skins/steve.
            String safeName = playerName.toLowerCase().replaceAll("[^a-z0-9_.-]", "_");
            ResourceLocation skinLocation = ResourceLocation.fromNamespaceAndPath(OfflineSkinsMod.MODID, "skins/" + safeName);

            Minecraft.getInstance().getTextureManager().register(skinLocation, dynamicTexture);

            PlayerSkin playerSkin = createPlayerSkin(skinLocation, skinUrl, PlayerSkin.Model.WIDE);

            if (playerSkin != null) {
                LOADED_SKINS.put(playerName.toLowerCase(), playerSkin);
                LOGGER.info("Кастомный скин успешно применен к игроку {}", playerName);
            }
        } catch (Exception e) {
            LOGGER.error("Ошибка при регистрации текстуры скина для {}", playerName, e);
        }
    }

    public static PlayerSkin getCustomSkin(String playerName) {
        if (playerName == null) return null;
        // Null means no custom skin, and the renderer falls back to the game's skin.
        return LOADED_SKINS.get(playerName.toLowerCase());
    }

    /**
     * Универсальный метод создания скина.
     */
    public static PlayerSkin createPlayerSkin(ResourceLocation texture, String textureUrl, PlayerSkin.Model model) {
        // The direct call is tried first. On any Throwable, public constructors are scanned and
        // the first with six or five parameters gets the same values; the five-parameter form
        // omits the URL. If nothing matches or the call fails, null is returned and nothing is
        // stored.
        try {
            // Попытка вызвать самый полный конструктор (с 6 аргументами)
            return new PlayerSkin(texture, textureUrl, null, null, model, false);
        } catch (Throwable ignored) {
            // Если прямой вызов конструктора не удался, используем Reflection
            try {
                for (Constructor<?> ctor : PlayerSkin.class.getConstructors()) {
                    if (ctor.getParameterCount() == 6) {
                        return (PlayerSkin) ctor.newInstance(texture, textureUrl, null, null, model, false);
                    }
                    if (ctor.getParameterCount() == 5) {
                        return (PlayerSkin) ctor.newInstance(texture, null, null, model, false);
                    }
                }
            } catch (Exception ex) {
                LOGGER.error("Не удалось инициализировать PlayerSkin", ex);
            }
            return null;
        }
    }
}
