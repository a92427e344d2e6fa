/*
 * Keeps a map from lower-cased nickname to skin URL, saves it as a properties file under the
 * config folder, and pushes every change to clients as SkinSyncPayload packets. init loads the
 * saved map. setPlayerSkin downloads and checks a skin on the common async pool, updates and saves
 * the map, then hands the broadcast to the server thread. syncAllToPlayer replays the whole map to
 * one player. SKIN_URLS is the state that all these paths share.
 */
package com.example.offlineskins.server;

import com.example.offlineskins.network.SkinSyncPayload;
import com.example.offlineskins.util.SkinDownloader;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.network.PacketDistributor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerSkinManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerSkinManager.class);

    private static final Path CONFIG_DIR = FMLPaths.CONFIGDIR.get().resolve("offlineskins");
    private static final Path SKINS_FILE = CONFIG_DIR.resolve("skins.properties");
    private static final Properties SKIN_URLS = new Properties();

    public static void init() {
        try {
            Files.createDirectories(CONFIG_DIR);
            if (Files.exists(SKINS_FILE)) {
                // A missing file leaves the map empty; a read or directory error is only logged,
                // so the server goes on with whatever was loaded.
                try (Reader in = Files.newBufferedReader(SKINS_FILE)) {
                    SKIN_URLS.load(in);
                }
            }
        } catch (Exception e) {
            LOGGER.error("Не удалось загрузить сохранённые скины", e);
        }
    }

    public static CompletableFuture<SkinDownloader.DownloadResult> setPlayerSkin(MinecraftServer server, String nickname, String url) {
        // Lower-casing makes "Steve" and "steve" one entry, while the packet still carries the
        // nickname as typed.
        String key = nickname.toLowerCase();
        return CompletableFuture.supplyAsync(() -> {
            // This result is what a blank URL returns; any other URL replaces it with the
            // downloader's own.
            SkinDownloader.DownloadResult result = new SkinDownloader.DownloadResult(true, "скин удалён");
            if (url.isBlank()) {
                SKIN_URLS.remove(key);
            } else {
                // The file name keeps only a-z, 0-9, '_', '.' and '-', so "Steve" becomes
                // skins/steve.png and "a b" becomes skins/a_b.png.
                result = SkinDownloader.downloadAndSaveSkin(url, CONFIG_DIR.resolve("skins").resolve(key.replaceAll("[^a-z0-9_.-]", "_") + ".png").toFile());
                // A failed download returns before the map, the file or any client is changed.
                if (!result.success()) return result;
                SKIN_URLS.put(key, url);
            }
            save();
            // Sending is moved to the server thread instead of running on the async pool; for a
            // removal the URL sent is blank.
            server.execute(() -> PacketDistributor.sendToAllPlayers(new SkinSyncPayload(nickname, url)));
            return result;
        });
    }

    public static void syncAllToPlayer(ServerPlayer player) {
        // Sends one packet per saved entry, named by the lower-cased key rather than by the
        // nickname as it was typed.
        SKIN_URLS.forEach((name, url) -> PacketDistributor.sendToPlayer(player, new SkinSyncPayload((String) name, (String) url)));
    }

    /**
     * Rewrites the whole file from the map; a failed write is only logged, and the file then lags
     * behind the map in memory.
     */
    private static void save() {
        try (Writer out = Files.newBufferedWriter(SKINS_FILE)) {
            SKIN_URLS.store(out, null);
        } catch (Exception e) {
            LOGGER.error("Не удалось сохранить скины", e);
        }
    }
}
