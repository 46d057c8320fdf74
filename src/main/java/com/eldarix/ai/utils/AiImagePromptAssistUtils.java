/*
 * Builds a text request for a chat model that writes or refines an image-generation prompt,
 * optionally with reference images, and returns the cleaned result through a callback.
 * requestAssist keeps the non-empty image sources and builds the request text. If any sources
 * remain, it uploads them first through AiImageOssUploader and then calls the chat service with
 * the returned URLs. The network call runs on the network executor, and its reply goes through
 * sanitizeResult. invokeCallback then delivers every outcome on the main thread.
 */
package com.eldarix.ai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.DoubaoChatReq;
import com.eldarix.ai.net.res.DoubaoChatRes;

import java.util.ArrayList;
import java.util.List;

/**
 * AI 绘图提示词助手：根据用户已输入内容 + 参考图补充提示词。
 */
public final class AiImagePromptAssistUtils {

    /**
     * Receives each result on the main thread. code is 200 on success, 500 when the reference
     * upload fails, 0 after an exception or a null response, and otherwise the server's code.
     */
    public interface AssistCallback {
        void onResult(boolean success, String prompt, String message, int code);
    }

    private static final String ROLE_GENERATE =
            "你是专业的 AI 绘画提示词助手。请直接生成一段适合超真实 AI 生图的中文提示词。";

    private static final String ROLE_OPTIMIZE =
            "你是专业的 AI 绘画提示词优化助手。请在不改变用户核心意图的前提下，"
                    + "优化成更适合图片生成模型的中文提示词。";

    private static final String ROLE_FROM_IMAGE =
            "你是专业的 AI 绘画提示词专家。请仔细分析用户上传的每一张参考图，"
                    + "输出适合图生图的超真实 AI 绘画中文提示词，提示词正文必须体现参考图中的画面内容。";

    private static final String ROLE_IMAGE_AND_TEXT =
            "你是专业的 AI 绘画提示词专家。请结合用户上传的参考图与用户文字描述，"
                    + "生成适合图生图的超真实 AI 绘画中文提示词，提示词正文必须体现参考图中的画面内容，并与用户描述一致。";

    private static final String PROMPT_RULES =
            "要求：\n"
                    + "1) 仅输出最终提示词正文，不要解释、标题或引号\n"
                    + "2) 使用中文，关键词可用逗号分隔\n"
                    + "3) 补充画面主体、场景、光影、构图与画质细节";

    private static final String PROMPT_RULES_WITH_REF =
            "要求：\n"
                    + "1) 仅输出最终提示词正文，不要解释、标题或引号\n"
                    + "2) 使用中文，关键词可用逗号分隔\n"
                    + "3) 补充画面主体、场景、光影、构图与画质细节\n"
                    + "4) 必须紧扣用户上传的每一张参考图，准确描述图中可见的主体、场景、服饰、姿态、色彩、光影、风格与细节，不得编造参考图中不存在的内容\n"
                    + "5) 多张参考图时，在提示词中综合各图关键元素，可点明各图侧重点或融合方式";

    private AiImagePromptAssistUtils() {
    }

    /**
     * Chooses one of four role texts by whether there are references and whether the prompt is
     * non-blank. For example, a prompt of "  cat " with no references gives ROLE_OPTIMIZE, then
     * PROMPT_RULES, then the user text "cat". A null or whitespace-only prompt counts as no
     * prompt.
     */
    public static String buildRequestText(String prompt, boolean hasReference, int referenceCount) {
        String normalizedPrompt = prompt == null ? "" : prompt.trim();
        boolean hasPrompt = normalizedPrompt.length() > 0;
        String rules = hasReference ? PROMPT_RULES_WITH_REF : PROMPT_RULES;
        if (hasReference && hasPrompt) {
            return ROLE_IMAGE_AND_TEXT + "\n" + rules
                    + "\n\n用户描述：" + normalizedPrompt
                    + "\n\n当前参考图数量：" + referenceCount;
        }
        if (hasReference) {
            return ROLE_FROM_IMAGE + "\n" + rules
                    + "\n\n当前参考图数量：" + referenceCount;
        }
        if (hasPrompt) {
            return ROLE_OPTIMIZE + "\n" + rules
                    + "\n\n用户原文：" + normalizedPrompt;
        }
        return ROLE_GENERATE + "\n" + rules;
    }

    /**
     * Joins the non-blank lines with a full-width comma, removes quote and bracket characters,
     * then strips leading labels. For example, "\"提示词：猫\"\n\n夕阳" becomes "\"提示词：猫\"，夕阳", then
     * "提示词：猫，夕阳", then "猫，夕阳". Quotes are removed before the prefix check so that a quoted label
     * is still recognised.
     */
    public static String sanitizeResult(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String result = text.trim();
        String[] lines = result.split("\n");
        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            String item = line.trim();
            if (item.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('，');
            }
            builder.append(item);
        }
        // The builder is empty only when every line is blank, for example when the input is only
        // whitespace; the trimmed, already-empty text is then kept.
        if (builder.length() > 0) {
            result = builder.toString();
        }
        String[] removeTokens = new String[]{"「", "」", "【", "】", "“", "”", "‘", "’", "\""};
        for (String token : removeTokens) {
            result = result.replace(token, "");
        }
        // Prefixes are checked in this order, so "提示词：优化后：x" loses both labels, while "优化后：提示词：x"
        // loses only the first.
        String[] prefixes = new String[]{"提示词：", "提示词:", "优化后：", "优化后:"};
        for (String prefix : prefixes) {
            if (result.startsWith(prefix)) {
                result = result.substring(prefix.length()).trim();
            }
        }
        return result.trim();
    }

    public static void requestAssist(
            Context context,
            String prompt,
            List<String> referenceSources,
            boolean useReferenceImages,
            AssistCallback callback) {
        // Blank or null sources are dropped, so referenceCount counts only usable entries.
        List<String> usableSources = new ArrayList<>();
        if (useReferenceImages && referenceSources != null) {
            for (String source : referenceSources) {
                if (!TextUtils.isEmpty(source)) {
                    usableSources.add(source);
                }
            }
        }
        int referenceCount = usableSources.size();
        boolean hasReference = useReferenceImages && referenceCount > 0;
        String requestText = buildRequestText(prompt, hasReference, referenceCount);
        // Without references no upload happens, and the request carries no image URLs.
        if (!hasReference) {
            callDoubaoAssist(requestText, new ArrayList<>(), callback);
            return;
        }
        AiImageOssUploader.uploadLocalImages(context.getApplicationContext(), usableSources,
                (success, imageUrls, message) -> {
                    // A missing URL list is treated like a failed upload; code 500 is reported
                    // with the uploader's message or a default one.
                    if (!success || imageUrls == null) {
                        invokeCallback(callback, false, "",
                                TextUtils.isEmpty(message) ? "参考图上传失败" : message, 500);
                        return;
                    }
                    callDoubaoAssist(requestText, imageUrls, callback);
                });
    }

    /**
     * Runs the blocking HTTP call off the caller's thread and wraps the request in AesReq before
     * sending it.
     */
    private static void callDoubaoAssist(String requestText, List<String> imageUrls, AssistCallback callback) {
        AppExecutors.runNetworkIO(() -> {
            try {
                DoubaoChatReq req = new DoubaoChatReq(requestText);
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    req.setImageUrls(imageUrls);
                }
                DataResponse<DoubaoChatRes> response = HttpUtils.getService(HttpApiService.class)
                        .doubaoChat(new AesReq(req));
                int code = response == null ? 0 : response.getCode();
                // A null response, a non-success flag or missing data all count as failure and
                // keep the server's code and message when there is a response.
                if (response == null || !response.isDataSuccess() || response.getData() == null) {
                    invokeCallback(callback, false, "",
                            response == null ? "请求失败" : response.getMessage(), code);
                    return;
                }
                String content = response.getData().getContent();
                String prompt = sanitizeResult(content == null ? "" : content);
                // Content that sanitizes to an empty string is still a failure, even if the server
                // reported success.
                if (prompt.isEmpty()) {
                    invokeCallback(callback, false, "", "未生成有效提示词", code);
                    return;
                }
                // Success always reports 200, whatever code the server returned.
                invokeCallback(callback, true, prompt, "", 200);
            } catch (Exception e) {
                LogUtils.e("AiImagePromptAssistUtils error: " + e);
                invokeCallback(callback, false, "", "帮写失败", 0);
            }
        });
    }

    /**
     * A null callback drops the result silently.
     */
    private static void invokeCallback(AssistCallback callback, boolean success, String prompt, String message, int code) {
        if (callback == null) {
            return;
        }
        AppExecutors.runOnMainThread(() -> callback.onResult(success, prompt, message, code));
    }
}
