/*
 * Turns a local conversation into JSON arrays for chat-style request bodies. It builds plain
 * role/content messages, multimodal user messages with images embedded as Base64 data URLs, or
 * typed message items for a Responses-style input array. fromChatBeans first maps ChatBean records
 * to ChatTurboBean with role "user" or "assistant". Each build method then keeps only those two
 * roles, in list order, and drops empty assistant turns. An optional path-to-data-URL map from
 * newImageCache is read and filled during a build, so each image file is encoded once per map. The
 * applyThinking methods add reasoning settings to a body assembled elsewhere.
 */
package com.eldarix.ai.net.deepchat;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.eldarix.ai.bean.ChatBean;
import com.eldarix.ai.bean.ChatTurboBean;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将本地对话转换为聊天接口所需的 messages / input。
 */
public final class DeepChatMessageBuilder {
    /**
     * Static helpers only; no instances are created.
     */
    private DeepChatMessageBuilder() {
    }

    /**
     * Emits each user or assistant turn as a {role, content} object, with null content read as "".
     * Empty user turns are kept, but empty assistant turns are skipped, so [user "", assistant ""]
     * yields one item. Image paths and reasoning are not sent.
     */
    public static JsonArray buildDeepSeekMessages(List<ChatTurboBean> chatData) {
        JsonArray messages = new JsonArray();
        if (chatData == null) {
            return messages;
        }
        for (ChatTurboBean bean : chatData) {
            if (bean == null) {
                continue;
            }
            String role = bean.getRole();
            if ("user".equals(role) || "assistant".equals(role)) {
                String content = bean.getContent() != null ? bean.getContent() : "";
                if (content.isEmpty() && "assistant".equals(role)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("role", role);
                item.addProperty("content", content);
                messages.add(item);
            }
        }
        return messages;
    }

    /**
     * Assistant turns are sent as plain text. A user turn with images becomes a content array: an
     * optional text part, then one image_url part per path that could be encoded. Unlike
     * buildDeepSeekMessages, a user turn with empty text and no images is dropped.
     */
    public static JsonArray buildDoubaoMessages(List<ChatTurboBean> chatData,
                                                Map<String, String> imageDataUrlCache) {
        JsonArray messages = new JsonArray();
        if (chatData == null) {
            return messages;
        }
        for (ChatTurboBean bean : chatData) {
            if (bean == null) {
                continue;
            }
            String role = bean.getRole();
            if (!"user".equals(role) && !"assistant".equals(role)) {
                continue;
            }
            boolean isAssistant = "assistant".equals(role);
            if (isAssistant) {
                String text = bean.getContent() != null ? bean.getContent() : "";
                if (text.isEmpty()) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("role", "assistant");
                item.addProperty("content", text);
                messages.add(item);
                continue;
            }

            List<String> imagePaths = bean.getImagePaths();
            boolean hasImages = imagePaths != null && !imagePaths.isEmpty();
            String text = bean.getContent() != null ? bean.getContent() : "";

            // A text-only user turn keeps plain string content rather than a one-part array.
            if (!hasImages) {
                if (!text.isEmpty()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("role", "user");
                    item.addProperty("content", text);
                    messages.add(item);
                }
                continue;
            }

            JsonArray contentParts = new JsonArray();
            if (!text.isEmpty()) {
                JsonObject textPart = new JsonObject();
                textPart.addProperty("type", "text");
                textPart.addProperty("text", text);
                contentParts.add(textPart);
            }
            for (String path : imagePaths) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                // A cache hit avoids rereading the file. Only non-empty results are stored, so a
                // path that failed to encode is tried again on the next build.
                String dataUrl = imageDataUrlCache != null ? imageDataUrlCache.get(path) : null;
                if (TextUtils.isEmpty(dataUrl)) {
                    dataUrl = imagePathToDataUrl(path);
                    if (!TextUtils.isEmpty(dataUrl) && imageDataUrlCache != null) {
                        imageDataUrlCache.put(path, dataUrl);
                    }
                }
                if (!TextUtils.isEmpty(dataUrl)) {
                    JsonObject imagePart = new JsonObject();
                    imagePart.addProperty("type", "image_url");
                    JsonObject imageUrl = new JsonObject();
                    imageUrl.addProperty("url", dataUrl);
                    imagePart.add("image_url", imageUrl);
                    contentParts.add(imagePart);
                }
            }
            // If the text is empty and every image failed to encode, the whole turn is omitted.
            if (contentParts.size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("role", "user");
                item.add("content", contentParts);
                messages.add(item);
            }
        }
        return messages;
    }

    /**
     * 构建 Responses API 的 input 数组（包含完整对话历史）。
     */
    public static JsonArray buildResponsesInput(List<ChatTurboBean> chatData) {
        JsonArray input = new JsonArray();
        if (chatData == null) {
            return input;
        }
        for (ChatTurboBean bean : chatData) {
            if (bean == null) {
                continue;
            }
            String role = bean.getRole();
            if (!"user".equals(role) && !"assistant".equals(role)) {
                continue;
            }
            // Content is trimmed here, unlike in the chat builders, so whitespace-only turns are
            // skipped and the surrounding whitespace is not sent.
            String text = bean.getContent() != null ? bean.getContent().trim() : "";
            if (text.isEmpty()) {
                continue;
            }
            JsonObject message = new JsonObject();
            message.addProperty("type", "message");
            message.addProperty("role", role);
            message.addProperty("content", text);
            input.add(message);
        }
        return input;
    }

    /**
     * Changes body in place. OFF leaves it untouched; any other level adds thinking {type:
     * enabled} and a top-level reasoning_effort string.
     */
    public static void applyThinkingToChatBody(JsonObject body,
                                               ThinkingLevel level) {
        if (level == ThinkingLevel.OFF) {
            return;
        }
        JsonObject thinking = new JsonObject();
        thinking.addProperty("type", "enabled");
        body.add("thinking", thinking);
        body.addProperty("reasoning_effort", effortForLevel(level));
    }

    /**
     * Same rule as applyThinkingToChatBody, but the effort is nested as reasoning {effort}.
     */
    public static void applyThinkingToResponsesBody(JsonObject body,
                                                    ThinkingLevel level) {
        if (level == ThinkingLevel.OFF) {
            return;
        }
        JsonObject thinking = new JsonObject();
        thinking.addProperty("type", "enabled");
        body.add("thinking", thinking);
        JsonObject reasoning = new JsonObject();
        reasoning.addProperty("effort", effortForLevel(level));
        body.add("reasoning", reasoning);
    }

    /**
     * LOW maps to "low" and HIGH to "high"; any other level falls through to "medium".
     */
    private static String effortForLevel(ThinkingLevel level) {
        if (level == ThinkingLevel.LOW) {
            return "low";
        }
        if (level == ThinkingLevel.HIGH) {
            return "high";
        }
        return "medium";
    }

    /**
     * Returns null for an empty path, a missing file, a read of zero bytes or any exception, so
     * callers test the result with TextUtils.isEmpty. Otherwise it reads into a buffer sized by
     * file.length(), encodes it as Base64 without line wrapping, and prepends a JPEG data URL
     * header.
     */
    public static String imagePathToDataUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = fis.read(data);
            if (read <= 0) {
                return null;
            }
            String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
            return "data:image/jpeg;base64," + base64;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A fresh empty map to pass as imageDataUrlCache. Reusing one map across builds shares the
     * encoded images.
     */
    public static Map<String, String> newImageCache() {
        return new HashMap<>();
    }

    /**
     * Skips null entries and entries with an empty message. TYPE_SEND becomes "user" and every
     * other type becomes "assistant". Reasoning is copied only when non-empty. Image paths are
     * filtered of empty strings, and the list is set even when nothing remains, which
     * buildDoubaoMessages treats as having no images.
     */
    public static List<ChatTurboBean> fromChatBeans(List<ChatBean> chatBeans) {
        List<ChatTurboBean> turboBeans = new ArrayList<>();
        if (chatBeans == null) {
            return turboBeans;
        }
        for (ChatBean chatBean : chatBeans) {
            if (chatBean == null || TextUtils.isEmpty(chatBean.getMsg())) {
                continue;
            }
            String role = chatBean.getType() == ChatBean.TYPE_SEND ? "user" : "assistant";
            ChatTurboBean turboBean = new ChatTurboBean(role, chatBean.getMsg());
            if (!TextUtils.isEmpty(chatBean.getReasoning())) {
                turboBean.setReasoning(chatBean.getReasoning());
            }
            if (chatBean.getImgs() != null && chatBean.getImgs().length > 0) {
                List<String> imagePaths = new ArrayList<>();
                for (String img : chatBean.getImgs()) {
                    if (!TextUtils.isEmpty(img)) {
                        imagePaths.add(img);
                    }
                }
                turboBean.setImagePaths(imagePaths);
            }
            turboBeans.add(turboBean);
        }
        return turboBeans;
    }
}
