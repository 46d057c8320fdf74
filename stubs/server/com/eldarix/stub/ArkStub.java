// Stand-in for Volcengine Ark's chat completions (https://ark.cn-beijing.volces.com/api/v3/chat/completions, the
// Doubao models): accepts only keys handed out by the backend's doubao/apiKey (401 otherwise), and streams SSE
// "data:" chunks as Ark frames them — choices[0].delta.reasoning_content while thinking is enabled, then
// choices[0].delta.content (with thinking on, each delta carries both fields, the unused one null), a usage chunk,
// then [DONE] — computed from the last user message and its pictures.
package com.eldarix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

public final class ArkStub implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String key = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
        Long expiry = Backend.get().aiImage.doubaoKeys.get(key);
        if (!"/api/v3/chat/completions".equals(ex.getRequestURI().getPath())) {
            error(ex, 404, "NotFound", "unknown path " + ex.getRequestURI().getPath());
            return;
        }
        if (expiry == null || expiry < System.currentTimeMillis()) {
            error(ex, 401, "AuthenticationError", "the API key in the request is missing or invalid");
            return;
        }
        JsonObject body = new JsonParser().parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        String text = "";
        List<String> pictures = new ArrayList<>();
        JsonArray messages = body.getAsJsonArray("messages");
        // Only the last user message decides the reply, because each user message clears `text`
        // and `pictures` and system or assistant messages are skipped; real Ark takes the whole
        // conversation as context.
        for (JsonElement m : messages) {
            JsonObject msg = m.getAsJsonObject();
            if (!"user".equals(AiImageArea.str(msg, "role"))) {
                continue;
            }
            pictures.clear();
            JsonElement content = msg.get("content");
            if (content.isJsonPrimitive()) {
                text = content.getAsString();
                continue;
            }
            text = "";
            for (JsonElement p : content.getAsJsonArray()) {
                JsonObject part = p.getAsJsonObject();
                if ("text".equals(AiImageArea.str(part, "type"))) {
                    text = AiImageArea.str(part, "text");
                } else if ("image_url".equals(AiImageArea.str(part, "type"))) {
                    String url = AiImageArea.str(part.getAsJsonObject("image_url"), "url");
                    byte[] data = url.startsWith("data:") ? Base64.getDecoder().decode(url.substring(url.indexOf(',') + 1))
                            : AiImageArea.fetch(url);
                    if (data == null) {
                        error(ex, 400, "InvalidParameter", "image_url cannot be downloaded: " + url);
                        return;
                    }
                    pictures.add(AiImageArea.describe(data));
                }
            }
        }
        boolean thinking = body.has("thinking")
                && "enabled".equals(AiImageArea.str(body.getAsJsonObject("thinking"), "type"));

        List<String> reasoning = new ArrayList<>();
        List<String> answer = new ArrayList<>();
        // The reply is put together from fixed phrases plus the last user text or the picture
        // descriptions, not generated by a model as on Ark, and fields such as max_tokens or
        // temperature are never read.
        if (pictures.isEmpty()) {
            reasoning.add("用户没有上传图片，");
            reasoning.add("直接回应文字：" + text);
            answer.add("你说的是：");
            answer.add(text);
        } else {
            reasoning.add("用户上传了" + pictures.size() + "张图片，");
            for (int i = 0; i < pictures.size(); i++) {
                reasoning.add("第" + (i + 1) + "张：" + pictures.get(i) + "。");
                for (String word : pictures.get(i).split("，")) {
                    answer.add(word + "，");
                }
            }
            reasoning.add("按要求整理成提示词。");
            answer.add("高清细节，");
            answer.add("写实风格");
        }

        String id = "chatcmpl-" + UUID.randomUUID();
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            if (thinking) {
                for (String r : reasoning) {
                    chunk(out, id, body, "reasoning_content", r, thinking);
                }
            }
            for (String a : answer) {
                chunk(out, id, body, "content", a, thinking);
            }
            JsonObject usage = new JsonObject();
            // These counts are made up: characters of the text plus 1000 per picture, and
            // characters of the joined answer. They are not tokenizer counts, and this usage
            // object has no total_tokens, which Ark's usage carries.
            usage.addProperty("prompt_tokens", text.length() + 1000 * pictures.size());
            usage.addProperty("completion_tokens", String.join("", answer).length());
            JsonObject last = frame(id, body);
            last.add("choices", new JsonArray());
            last.add("usage", usage);
            send(out, last.toString());
            send(out, "[DONE]");
        }
    }

    private static JsonObject frame(String id, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("object", "chat.completion.chunk");
        o.addProperty("created", System.currentTimeMillis() / 1000);
        o.addProperty("model", AiImageArea.str(body, "model"));
        return o;
    }

    private static void chunk(OutputStream out, String id, JsonObject body, String field, String text, boolean thinking)
            throws IOException {
        JsonObject delta = new JsonObject();
        if (thinking) {
            delta.add("content", JsonNull.INSTANCE);
            delta.add("reasoning_content", JsonNull.INSTANCE);
        }
        delta.addProperty(field, text);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("delta", delta);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject o = frame(id, body);
        o.add("choices", choices);
        send(out, o.toString());
    }

    private static void send(OutputStream out, String data) throws IOException {
        out.write(("data: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", err);
        StubServer.send(ex, status, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
