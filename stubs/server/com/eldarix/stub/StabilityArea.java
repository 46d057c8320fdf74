// Stand-in for the backend's Stability AI relay (chatGpt/stability): draws a real PNG from the prompt at the
// requested width and height and answers with Stability's artifacts (base64, seed, finishReason). A token no user
// holds: 401.
package com.eldarix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

final class StabilityArea {

    static void register(Backend b) {
        b.on("chatGpt/stability", AccountsArea.knownToken(StabilityArea::stability));
    }

    private static Object stability(Backend.Call c) throws IOException {
        JsonObject req = c.body.getAsJsonObject("req");
        if (req == null || !req.has("text_prompts")) {
            return Backend.fail(400, "缺少 text_prompts");
        }
        StringBuilder prompt = new StringBuilder();
        for (JsonElement p : req.getAsJsonArray("text_prompts")) {
            prompt.append(p.getAsJsonObject().get("text").getAsString());
        }
        String style = req.has("style_preset") ? req.get("style_preset").getAsString() : "";
        // Width and height are used as given with no step or range check, unlike Stability's
        // text-to-image endpoint, which rejects sizes that are not multiples of 64; a zero or
        // negative value makes the BufferedImage constructor throw.
        int width = req.get("width").getAsInt();
        int height = req.get("height").getAsInt();
        int samples = Math.max(1, req.has("samples") ? req.get("samples").getAsInt() : 1);
        long seed = req.has("speed") ? req.get("speed").getAsLong() : 0L;
        JsonArray artifacts = new JsonArray();
        for (int i = 0; i < samples; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("base64", Base64.getEncoder().encodeToString(draw(prompt + "|" + style, width, height, seed + i)));
            a.addProperty("seed", seed + i);
            a.addProperty("finishReason", "SUCCESS");
            artifacts.add(a);
        }
        JsonObject res = new JsonObject();
        res.add("artifacts", artifacts);
        JsonObject reply = new JsonObject();
        reply.add("res", res);
        return Backend.aes(reply);
    }

    /** Background and one band per prompt character, coloured from the prompt, style and seed. */
    private static byte[] draw(String prompt, int width, int height, long seed) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hash = prompt.hashCode() ^ Long.hashCode(seed);
        g.setColor(Color.getHSBColor((hash & 0xffff) / 65536f, 0.5f, 0.85f));
        g.fillRect(0, 0, width, height);
        int n = Math.max(1, prompt.length());
        for (int i = 0; i < prompt.length(); i++) {
            g.setColor(Color.getHSBColor((prompt.charAt(i) * 37 % 360) / 360f, 0.7f, 0.95f));
            int r = Math.min(width, height) * (n - i) / (2 * n);
            g.fillOval(width / 2 - r, height / 2 - r, 2 * r, 2 * r);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
