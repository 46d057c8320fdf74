// Stand-in for the backend's image endpoints: doubao/apiKey (a Doubao/Ark key the ArkStub accepts, with an expiry),
// doubao/chat (prompt help computed from the request text and the referenced pictures), oss/uploadConfig (the Aliyun
// OSS bucket served by ObjectStore) and aiImage/generate|query|list|delete (tasks kept per user that move queued →
// in_progress → completed, one step per query (25 % of progress each), the result a PNG drawn from the prompt, size
// and references).
// doubao/apiKey, doubao/chat and aiImage/generate are for VIP users only. A token no user holds: 401.
package com.eldarix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class AiImageArea {

    public static final String OSS_HOST = "eldarix-ai.oss-cn-hangzhou.aliyuncs.com";

    // Doubao keys handed out: key → expiry (ms); the ArkStub accepts only these, until they expire
    public final Map<String, Long> doubaoKeys = new ConcurrentHashMap<>();
    public String doubaoEndpoint = "ep-doubao-seed-1-6-vision";
    public long keyLifetimeMs = 3_600_000L;

    // Aliyun OSS upload config (oss/uploadConfig)
    public String ossBucket = "eldarix-ai";
    public String ossEndpoint = "oss-cn-hangzhou.aliyuncs.com";
    public String ossKeyId = "LTAI" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    public String ossKeySecret = UUID.randomUUID().toString().replace("-", "");

    // image tasks by id
    public final Map<String, Task> tasks = new ConcurrentHashMap<>();

    public static final class Task {
        public String taskId;
        public String owner;   // the user's phone
        public String prompt;
        public String size;
        public String resolution;
        public List<String> imageUrls = new ArrayList<>();
        public String status = "queued";
        public int progress;
        public long createdAt;
        public long completedAt;
        public String resultUrl;
        public int width;
        public int height;
    }

    static void register(Backend b) {
        AiImageArea a = b.aiImage;
        b.on("doubao/apiKey", c -> a.apiKey(c));
        b.on("doubao/chat", c -> a.chat(c));
        b.on("oss/uploadConfig", c -> a.uploadConfig(c));
        b.on("aiImage/generate", c -> a.generate(c));
        b.on("aiImage/query", c -> a.query(c));
        b.on("aiImage/list", c -> a.list(c));
        b.on("aiImage/delete", c -> a.delete(c));
    }

    /** The user of the request's token (header, else body), or null. */
    private static AccountsArea.User user(Backend.Call c) {
        return Backend.get().accounts.byToken(c.token.isEmpty() ? str(c.body, "token") : c.token);
    }

    private Object apiKey(Backend.Call c) {
        AccountsArea.User u = user(c);
        if (u == null) {
            return AccountsArea.expired();
        }
        if (!u.vip()) {
            return AccountsArea.vipRequired();
        }
        String key = "ark-" + UUID.randomUUID();
        long expiry = System.currentTimeMillis() + keyLifetimeMs;
        // These keys are random UUIDs kept only in this map, so only the ArkStub accepts them, and
        // they are lost when the process ends.
        doubaoKeys.put(key, expiry);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject r = new JsonObject();
        r.addProperty("apiKey", key);
        r.addProperty("endpoint", doubaoEndpoint);
        r.addProperty("expiredTime", iso.format(new Date(expiry)));
        Backend.Reply reply = Backend.ok(r);
        reply.json.addProperty("code", 200);   // this endpoint answers success as code 200
        return reply;
    }

    private Object chat(Backend.Call c) {
        AccountsArea.User u = user(c);
        if (u == null) {
            return AccountsArea.expired();
        }
        if (!u.vip()) {
            return AccountsArea.vipRequired();
        }
        String text = str(c.body, "text");
        List<String> urls = strings(c.body, "imageUrls");
        if (!str(c.body, "imageUrl").isEmpty()) {
            urls.add(str(c.body, "imageUrl"));
        }
        // No model is asked here: the reply is the text after 用户描述： (or else 用户原文：) up to the end
        // of its line, then one colour-and-shape description for each reference picture, then a
        // fixed quality suffix.
        StringBuilder out = new StringBuilder();
        String user = after(text, "用户描述：");
        if (user.isEmpty()) {
            user = after(text, "用户原文：");
        }
        if (!user.isEmpty()) {
            out.append(user).append("，");
        }
        for (String url : urls) {
            byte[] data = fetch(url);
            if (data == null) {
                return Backend.fail(400, "参考图不可访问: " + url);
            }
            out.append(describe(data)).append("，");
        }
        out.append("超写实摄影，自然光影，细节丰富，8K画质");
        JsonObject r = new JsonObject();
        r.addProperty("content", out.toString());
        return r;
    }

    private Object uploadConfig(Backend.Call c) {
        if (user(c) == null) {
            return AccountsArea.expired();
        }
        JsonObject r = new JsonObject();
        r.addProperty("accessKeyId", ossKeyId);
        r.addProperty("accessKeySecret", ossKeySecret);
        r.addProperty("bucket", ossBucket);
        r.addProperty("endpoint", "http://" + ossEndpoint);   // the SDK refuses https to a name that resolves here
        r.addProperty("region", "cn-hangzhou");
        return r;
    }

    private Object generate(Backend.Call c) throws Exception {
        AccountsArea.User owner = user(c);
        if (owner == null) {
            return AccountsArea.expired();
        }
        if (!owner.vip()) {
            return AccountsArea.vipRequired();
        }
        String prompt = str(c.body, "prompt").trim();
        String size = str(c.body, "size");
        if (prompt.isEmpty()) {
            return Backend.fail(400, "提示词不能为空");
        }
        if (!size.matches("\\d+:\\d+")) {
            return Backend.fail(400, "不支持的尺寸: " + size);
        }
        Task t = new Task();
        for (String url : strings(c.body, "imageUrls")) {
            if (fetch(url) == null) {
                return Backend.fail(400, "参考图不可访问: " + url);
            }
            t.imageUrls.add(url);
        }
        String metadata = str(c.body, "metadata");
        JsonObject meta = metadata.isEmpty() ? new JsonObject() : Backend.gson.fromJson(metadata, JsonObject.class);
        t.taskId = "img_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        t.owner = owner.phone;
        t.prompt = prompt;
        t.size = size;
        t.resolution = str(meta, "resolution").isEmpty() ? "2K" : str(meta, "resolution");
        t.createdAt = System.currentTimeMillis();
        tasks.put(t.taskId, t);
        return json(t);
    }

    private Object query(Backend.Call c) throws Exception {
        AccountsArea.User u = user(c);
        if (u == null) {
            return AccountsArea.expired();
        }
        Task t = tasks.get(str(c.body, "taskId"));
        if (t == null || !t.owner.equals(u.phone)) {
            return Backend.fail(404, "任务不存在");
        }
        // Progress moves only when the task is queried, 25 points per call, and not with time: the
        // first query gives in_progress 25, the next two give 50 and 75, the fourth draws the
        // picture and gives completed 100, and later queries change nothing.
        synchronized (t) {
            if ("queued".equals(t.status)) {
                t.status = "in_progress";
                t.progress = 25;
            } else if ("in_progress".equals(t.status) && t.progress < 75) {
                t.progress += 25;
            } else if ("in_progress".equals(t.status)) {
                draw(t);
                t.status = "completed";
                t.progress = 100;
                t.completedAt = System.currentTimeMillis();
            }
        }
        return json(t);
    }

    private Object list(Backend.Call c) {
        AccountsArea.User u = user(c);
        if (u == null) {
            return AccountsArea.expired();
        }
        JsonArray out = new JsonArray();
        for (Task t : tasks.values()) {
            if (t.owner.equals(u.phone)) {
                out.add(json(t));
            }
        }
        return out;
    }

    private Object delete(Backend.Call c) {
        AccountsArea.User u = user(c);
        if (u == null) {
            return AccountsArea.expired();
        }
        Task t = tasks.get(str(c.body, "taskId"));
        if (t == null || !t.owner.equals(u.phone)) {
            return Backend.fail(404, "任务不存在");
        }
        tasks.remove(t.taskId);
        return "ok";
    }

    private static JsonObject json(Task t) {
        JsonObject o = new JsonObject();
        o.addProperty("taskId", t.taskId);
        o.addProperty("status", t.status);
        o.addProperty("progress", t.progress);
        o.addProperty("prompt", t.prompt);
        o.addProperty("size", t.size);
        o.addProperty("resolution", t.resolution);
        o.addProperty("createdAt", t.createdAt);
        o.addProperty("model", "doubao-seedream");
        if (t.resultUrl != null) {
            JsonArray urls = new JsonArray();
            urls.add(t.resultUrl);
            o.add("resultUrls", urls);
            o.addProperty("completedAt", t.completedAt);
            o.addProperty("width", t.width);
            o.addProperty("height", t.height);
        }
        return o;
    }

    /** Draws the result: long side by resolution, shape by size, colours from the prompt, references blended in. */
    private void draw(Task t) throws Exception {
        // The picture is drawn here, not generated: with resolution 2K and size 16:9 the long side
        // is 2048, so the width is 2048 and the height is round(2048 * 9 / 16) = 1152, and the
        // gradient colours come from the prompt's hashCode.
        String[] wh = t.size.split(":");
        int longSide = "1K".equals(t.resolution) ? 1024 : "4K".equals(t.resolution) ? 4096 : 2048;
        double rw = Double.parseDouble(wh[0]);
        double rh = Double.parseDouble(wh[1]);
        t.width = rw >= rh ? longSide : (int) Math.round(longSide * rw / rh);
        t.height = rh >= rw ? longSide : (int) Math.round(longSide * rh / rw);
        int hash = t.prompt.hashCode();
        Color a = new Color(hash & 0xFFFFFF);
        Color b = new Color(Integer.rotateLeft(hash, 12) & 0xFFFFFF);
        BufferedImage img = new BufferedImage(t.width, t.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, a, t.width, t.height, b));
        g.fillRect(0, 0, t.width, t.height);
        int n = t.prompt.length();
        for (int i = 0; i < n; i++) {
            int ch = t.prompt.charAt(i);
            g.setColor(new Color((int) (ch * 2654435761L & 0xFFFFFF) | 0x404040));
            int r = t.width / 16 + (ch % (t.width / 8 + 1));
            g.fillOval((int) ((long) ch * 7919 % t.width) - r / 2, (i + 1) * t.height / (n + 1) - r / 2, r, r);
        }
        for (int i = 0; i < t.imageUrls.size(); i++) {
            BufferedImage ref = ImageIO.read(new ByteArrayInputStream(fetch(t.imageUrls.get(i))));
            if (ref != null) {
                int w = t.width / (t.imageUrls.size() + 1);
                g.drawImage(ref, w / 2 + i * w, t.height / 4, w, t.height / 2, null);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        String path = "/ai-image/" + t.taskId + ".png";
        ObjectStore.get().write(OSS_HOST, path, out.toByteArray());
        t.resultUrl = "https://" + OSS_HOST + path;
    }

    /** The bytes behind an object-store URL, or null. */
    static byte[] fetch(String url) {
        try {
            URI u = URI.create(url);
            return ObjectStore.get().read(u.getHost(), u.getPath());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A short description computed from a picture: size, orientation and dominant colour. */
    static String describe(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img == null) {
                return "无法识别的图片";
            }
            long r = 0, g = 0, b = 0;
            int step = Math.max(1, Math.max(img.getWidth(), img.getHeight()) / 64);
            int count = 0;
            for (int y = 0; y < img.getHeight(); y += step) {
                for (int x = 0; x < img.getWidth(); x += step) {
                    int p = img.getRGB(x, y);
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    count++;
                }
            }
            String shape = img.getWidth() > img.getHeight() ? "横构图" : img.getWidth() < img.getHeight() ? "竖构图" : "方形构图";
            return colourName((int) (r / count), (int) (g / count), (int) (b / count)) + "主色调，" + shape
                    + "，" + img.getWidth() + "×" + img.getHeight();
        } catch (Exception e) {
            return "无法识别的图片";
        }
    }

    private static String colourName(int r, int g, int b) {
        Map<String, int[]> names = new LinkedHashMap<>();
        names.put("红色", new int[]{220, 40, 40});
        names.put("橙色", new int[]{240, 150, 40});
        names.put("黄色", new int[]{230, 220, 50});
        names.put("绿色", new int[]{50, 180, 60});
        names.put("青色", new int[]{40, 200, 200});
        names.put("蓝色", new int[]{40, 80, 220});
        names.put("紫色", new int[]{150, 60, 200});
        names.put("白色", new int[]{245, 245, 245});
        names.put("灰色", new int[]{128, 128, 128});
        names.put("黑色", new int[]{15, 15, 15});
        String best = "";
        long bestD = Long.MAX_VALUE;
        for (Map.Entry<String, int[]> e : names.entrySet()) {
            int[] c = e.getValue();
            long d = (long) (r - c[0]) * (r - c[0]) + (long) (g - c[1]) * (g - c[1]) + (long) (b - c[2]) * (b - c[2]);
            if (d < bestD) {
                bestD = d;
                best = e.getKey();
            }
        }
        return best;
    }

    private static String after(String text, String marker) {
        int i = text.indexOf(marker);
        if (i < 0) {
            return "";
        }
        String rest = text.substring(i + marker.length());
        int end = rest.indexOf('\n');
        return (end < 0 ? rest : rest.substring(0, end)).trim();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<String> strings(JsonObject o, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        }
        return out;
    }
}
