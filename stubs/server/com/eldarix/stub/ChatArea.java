// Stand-in for the backend's model relay (chatGpt/getOpenAI, chatGpt/getOpenAI4, chatGpt/anthGpt) and the Baidu
// moderation token (appConfig/getBaiduToken). The relays answer, as an AesRes, the JSON OpenAI's chat/completions or
// Anthropic's messages API would return; the text is computed from the prompt: it quotes the last user message,
// counts the messages received, quotes the earlier user questions (the context) and, for photo questions, reads
// each photo back from the object store and gives its size in pixels. A token no user holds: 401.
package com.eldarix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class ChatArea {

    static void register(Backend b) {
        b.on("appConfig/getBaiduToken", AccountsArea.knownToken(c -> {
            JsonObject o = new JsonObject();
            o.addProperty("contentToken", BaiduArea.get().issueToken());
            return Backend.aes(o);
        }));
        b.on("chatGpt/getOpenAI", AccountsArea.knownToken(c -> openAi(c, "gpt-3.5-turbo")));
        b.on("chatGpt/getOpenAI4", AccountsArea.knownToken(c -> openAi(c, "gpt-4o")));
        b.on("chatGpt/anthGpt", AccountsArea.knownToken(ChatArea::anthropic));
    }

    private static Object openAi(Backend.Call c, String model) {
        JsonArray prompt = prompt(c);
        if (prompt == null) {
            return Backend.fail(400, "prompt 不能为空");
        }
        String text = answer(prompt);
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", text);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        choice.addProperty("finish_reason", "stop");
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject o = new JsonObject();
        o.addProperty("id", "chatcmpl-" + UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("object", "chat.completion");
        o.addProperty("created", System.currentTimeMillis() / 1000);
        o.addProperty("model", model);
        o.add("choices", choices);
        o.add("usage", usage("prompt_tokens", "completion_tokens", prompt.toString().length(), text.length()));
        return Backend.aes(o);
    }

    private static Object anthropic(Backend.Call c) {
        JsonArray prompt = prompt(c);
        if (prompt == null) {
            return Backend.fail(400, "prompt 不能为空");
        }
        String text = answer(prompt);
        JsonObject block = new JsonObject();
        block.addProperty("type", "text");
        block.addProperty("text", text);
        JsonArray content = new JsonArray();
        content.add(block);
        JsonObject o = new JsonObject();
        o.addProperty("id", "msg_" + UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("type", "message");
        o.addProperty("role", "assistant");
        o.addProperty("model", c.body.has("model") ? c.body.get("model").getAsString() : "claude");
        o.add("content", content);
        o.addProperty("stop_reason", "end_turn");
        o.add("stop_sequence", null);
        o.add("usage", usage("input_tokens", "output_tokens", prompt.toString().length(), text.length()));
        return Backend.aes(o);
    }

    private static JsonArray prompt(Backend.Call c) {
        JsonElement p = c.body.get("prompt");
        return p != null && p.isJsonArray() && p.getAsJsonArray().size() > 0 ? p.getAsJsonArray() : null;
    }

    private static String answer(JsonArray prompt) {
        StringBuilder context = new StringBuilder();
        String question = "";
        StringBuilder photos = new StringBuilder();
        int photoCount = 0;
        for (int i = 0; i < prompt.size(); i++) {
            JsonObject m = prompt.get(i).getAsJsonObject();
            if (!"user".equals(m.has("role") ? m.get("role").getAsString() : "")) {
                continue;
            }
            if (question.length() > 0) {
                context.append("「").append(question).append("」");
            }
            question = "";
            photos.setLength(0);
            photoCount = 0;
            JsonElement content = m.get("content");
            if (content != null && content.isJsonArray()) {
                for (JsonElement e : content.getAsJsonArray()) {
                    JsonObject part = e.getAsJsonObject();
                    if ("text".equals(part.get("type").getAsString())) {
                        question += part.get("text").getAsString();
                    } else if ("image_url".equals(part.get("type").getAsString())) {
                        photos.append(++photoCount == 1 ? "" : "，").append("图片").append(photoCount).append("：")
                                .append(photo(part.getAsJsonObject("image_url").get("url").getAsString()));
                    }
                }
            } else if (content != null && !content.isJsonNull()) {
                question = content.getAsString();
            }
        }
        StringBuilder a = new StringBuilder("收到你的问题：「").append(question).append("」。");
        if (photoCount > 0) {
            a.append("收到 ").append(photoCount).append(" 张图片（").append(photos).append("）。");
        }
        a.append("本次共收到 ").append(prompt.size()).append(" 条消息");
        if (context.length() > 0) {
            a.append("，前文提问：").append(context);
        }
        return a.append("。").toString();
    }

    /** The photo's size as read back from the object store, or why it could not be read. */
    private static String photo(String url) {
        try {
            URI uri = URI.create(url);
            byte[] data = ObjectStore.get().read(uri.getHost(), uri.getPath());
            if (data == null) {
                return "无法读取";
            }
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            return image == null ? "不是图片" : image.getWidth() + "×" + image.getHeight() + " 像素";
        } catch (Exception e) {
            return "无法读取";
        }
    }

    private static JsonObject usage(String in, String out, int inChars, int outChars) {
        JsonObject u = new JsonObject();
        // Token counts here are half the character length, with the prompt measured as its JSON
        // text. OpenAI and Anthropic report tokenizer counts instead.
        u.addProperty(in, inChars / 2);
        u.addProperty(out, outChars / 2);
        if (in.startsWith("prompt")) {
            u.addProperty("total_tokens", inChars / 2 + outChars / 2);
        }
        return u;
    }
}
