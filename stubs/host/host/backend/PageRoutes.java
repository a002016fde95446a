/*
 * A page is the seed's "pages" entry for the file name, with its path and ".html" dropped. Any png
 * or jpg path gets a 96-pixel PNG whose hue comes from the path's hash.
 */
package host.backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The static pages the app opens by URL (registered.html, privacy.html...), written from the
 * seed's "pages" with the request's query values filled in, and plain placeholder images for
 * the image paths the answers name (one solid colour per path).
 */
final class PageRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        b.route("*.html", this::page);
        b.route("*.png", this::image);
        b.route("*.jpg", this::image);
    }

    private Call.Reply page(Call c) {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1).replace(".html", "");
        JsonObject pages = c.seed("pages").getAsJsonObject();
        if (!pages.has(name)) {
            return c.notFound();
        }
        JsonObject page = pages.getAsJsonObject(name);
        String body = page.get("body").getAsString();
        for (Map.Entry<String, String> p : c.params().entrySet()) {
            body = body.replace("{" + p.getKey() + "}", p.getValue());
        }
        String title = page.get("title").getAsString();
        return c.page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    private Call.Reply image(Call c) throws Exception {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((c.path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return c.bytes("image/png", out.toByteArray());
    }
}
