/*
 * Fetches a skin over HTTP and keeps it only if it decodes as a PNG of 64x64 or 64x32, then writes
 * the fetched bytes unchanged to the target file. Every outcome is reported as a DownloadResult
 * with a message rather than thrown, so callers only need to check success.
 */
package com.example.offlineskins.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

public class SkinDownloader {
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    public record DownloadResult(boolean success, String message) {}

    public static DownloadResult downloadAndSaveSkin(String url, File target) {
        byte[] body;
        try {
            HttpResponse<byte[]> response = HTTP.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray());
            // Only status 200 is accepted; a 404 gives "HTTP 404".
            if (response.statusCode() != 200) return new DownloadResult(false, "HTTP " + response.statusCode());
            body = response.body();
        } catch (IllegalArgumentException e) {
            return new DownloadResult(false, "некорректный URL: " + url);
        } catch (Exception e) {
            return new DownloadResult(false, "хост недоступен: " + e);
        }

        try {
            // Using the PNG reader alone means bytes in any other format fail in read instead of
            // being decoded.
            ImageReader reader = ImageIO.getImageReadersByFormatName("png").next();
            reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(body)));
            BufferedImage image = reader.read(0);
            // && binds tighter than ||, so any width but 64 fails, and at width 64 only heights 64
            // and 32 pass; 64x16 gives "размер 64x16".
            if (image.getWidth() != 64 || image.getHeight() != 64 && image.getHeight() != 32) {
                return new DownloadResult(false, "размер " + image.getWidth() + "x" + image.getHeight());
            }
            // Creates the parent folders the first time a skin is saved.
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), body);
            return new DownloadResult(true, "скин сохранён");
        } catch (IIOException e) {
            return new DownloadResult(false, "файл не является PNG");
        } catch (Exception e) {
            return new DownloadResult(false, "файл не сохранён: " + e);
        }
    }
}
