// Stand-in for the backend's Doubao text-to-image endpoint (doubao/imageGenerate, TxtToImgViewModel): draws a real
// PNG at the requested size ("WxH") whose colour bands come from the prompt's characters, stores it in the
// ObjectStore stand-in's OSS bucket and answers its URL as DoubaoImageGenerateRes. A token no user holds: 401; a user
// who is not VIP: AiImageHttpCodes.VIP_REQUIRED; empty prompt or a bad size: 400. Each generated picture is kept in `generated` (URL → prompt).
package com.eldarix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class ImageArea {

    public static final String HOST = "eldarix-ai.oss-cn-hangzhou.aliyuncs.com";

    public final Map<String, String> generated = new ConcurrentHashMap<>();

    static void register(Backend b) {
        b.on("doubao/imageGenerate", c -> {
            AccountsArea.User u = b.accounts.byToken(c.token);
            if (u == null) {
                return AccountsArea.expired();
            }
            if (!u.vip()) {
                return AccountsArea.vipRequired();
            }
            String prompt = c.body.has("prompt") ? c.body.get("prompt").getAsString().trim() : "";
            if (prompt.isEmpty()) {
                return Backend.fail(400, "提示词不能为空");
            }
            String[] size = (c.body.has("size") ? c.body.get("size").getAsString() : "1024x1024").split("x");
            int w = size.length == 2 && size[0].matches("\\d{1,4}") ? Integer.parseInt(size[0]) : 0;
            int h = size.length == 2 && size[1].matches("\\d{1,4}") ? Integer.parseInt(size[1]) : 0;
            if (w < 64 || h < 64 || w > 4096 || h > 4096) {
                return Backend.fail(400, "图片尺寸不合法");
            }
            String path = "/aidraw/" + UUID.randomUUID() + ".png";
            ObjectStore.get().write(HOST, path, draw(prompt, w, h));
            String url = "https://" + HOST + path;
            b.images.generated.put(url, prompt);

            JsonObject item = new JsonObject();
            item.addProperty("url", url);
            JsonArray data = new JsonArray();
            data.add(item);
            JsonObject res = new JsonObject();
            res.addProperty("created", System.currentTimeMillis() / 1000);
            res.addProperty("id", UUID.randomUUID().toString());
            res.add("data", data);
            return Backend.ok(res);
        });
    }

    /** One vertical band per code point of the prompt, coloured from it. */
    static byte[] draw(String prompt, int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        int[] cps = prompt.codePoints().toArray();
        for (int i = 0; i < cps.length; i++) {
            int hash = cps[i] * 0x9E3779B1;
            g.setColor(new Color(hash & 0xFFFFFF));
            int x0 = w * i / cps.length;
            g.fillRect(x0, 0, w * (i + 1) / cps.length - x0, h);
            g.setColor(new Color(~hash & 0xFFFFFF));
            g.fillOval(x0, h * (Math.abs(hash) % 4) / 4, Math.max(8, w / cps.length), Math.max(8, h / 4));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
