/*
 * Runs the mod end to end. A local HTTP server serves generated PNGs whose height follows the path
 * (16, 32 or otherwise 64), one stray byte for .txt paths, and status 404 for paths containing
 * "missing". The game is started through Main with players Steve and Alex after a notch entry is
 * written to the skins file. Tests send skin commands through Main.run and wait for the expected
 * chat lines, then check the client's skin map, the texture manager, the saved file and the
 * texture each player is drawn with. All three tests share one started game and one saved file.
 */
package com.example.offlineskins;

import static org.junit.jupiter.api.Assertions.*;

import com.example.offlineskins.client.ClientSkinManager;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OfflineSkinsTest {
    static final Path SAVED = Path.of("config/offlineskins/skins.properties");
    static final String STEVE = "minecraft:textures/entity/player/wide/steve.png";
    static String url;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build url.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            exchange.sendResponseHeaders(path.contains("missing") ? 404 : 200, 0);
            if (path.endsWith(".txt")) exchange.getResponseBody().write(1);
            else ImageIO.write(new BufferedImage(64, path.contains("16") ? 16 : path.contains("32") ? 32 : 64, BufferedImage.TYPE_INT_ARGB), "png", exchange.getResponseBody());
            exchange.close();
        });
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Files.createDirectories(SAVED.getParent());
        // This must happen before Main.start, because the login events posted there make the
        // server replay the file's entries to the client.
        Files.writeString(SAVED, "notch=" + url + "notch.png"); // saved before a restart
        Main.start("Steve", "Alex");
    }

    /**
     * Polls every 20 ms and fails after 500 tries, about ten seconds.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 500);
            Thread.sleep(20);
        }
    }

    /**
     * Returns once exactly the given number of chat lines has arrived; a Vector is used because
     * lines are added from other threads.
     */
    static List<String> run(String command, int permissionLevel, int lines) throws Exception {
        List<String> chat = new Vector<>();
        Main.run(command, permissionLevel, chat::add);
        await(() -> chat.size() == lines);
        return chat;
    }

    @Test
    void skinCommandSetsTheSkinThatThePlayerIsDrawnWithAndBlankUrlRemovesIt() throws Exception {
        assertEquals(List.of("Загрузка скина для игрока Steve...", "Скин для игрока Steve успешно обновлен!"), run("skin Steve \"" + url + "steve.png\"", 2, 2));
        await(() -> ClientSkinManager.getCustomSkin("steve") != null);
        assertNotNull(Minecraft.getInstance().getTextureManager().getTexture(ClientSkinManager.getCustomSkin("Steve").texture()));
        assertTrue(Files.readString(SAVED).contains("steve="));
        List<String> frame = new Vector<>();
        Main.drawFrame(frame::add);
        // Only Steve gets the custom texture, and Alex keeps the default wide Steve skin.
        assertEquals(List.of("Steve is drawn with offlineskins:skins/steve", "Alex is drawn with " + STEVE), frame);

        run("skin Steve \"\"", 2, 2);
        await(() -> ClientSkinManager.getCustomSkin("steve") == null);
        assertFalse(Files.readString(SAVED).contains("steve="));
        Main.drawFrame(frame::add);
        // frame now holds four lines, and index 2 is Steve's line from the second draw.
        assertEquals("Steve is drawn with " + STEVE, frame.get(2));
    }

    @Test
    void onlyPngSkinsOfTheGameSizesFromAnOperatorAreKept() throws Exception {
        // Each bad URL must produce the downloader's message as the second chat line, after the
        // loading line.
        for (var failure : Map.of("::bad", "некорректный URL: ::bad", "http://127.0.0.1:1/", "хост недоступен: java.net.ConnectException",
                url + "missing.png", "HTTP 404", url + "a.txt", "файл не является PNG", url + "16.png", "размер 64x16").entrySet()) {
            assertEquals("Ошибка загрузки скина: " + failure.getValue(), run("skin Alex \"" + failure.getKey() + "\"", 2, 2).get(1));
        }
        // At level 1 the command is refused, so the dispatcher's error is the only line and
        // nothing is saved for Alex.
        assertEquals(List.of("Unknown or incomplete command"), run("skin Alex \"" + url + "alex.png\"", 1, 1));
        assertFalse(Files.readString(SAVED).contains("alex"));
        // A 64x32 skin is accepted, even for a name that never logged in.
        assertEquals("Скин для игрока Herobrine успешно обновлен!", run("skin Herobrine \"" + url + "32.png\"", 2, 2).get(1));
    }

    @Test
    void loginSendsTheSkinsSavedBeforeTheRestart() throws Exception {
        // Passes only if the notch entry read from the file reached the client at login.
        await(() -> ClientSkinManager.getCustomSkin("notch") != null);
    }
}
