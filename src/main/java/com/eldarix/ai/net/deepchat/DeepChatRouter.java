/*
 * Picks the chat backend for a request: web search or any message carrying images routes away from
 * Deepseek. It also scans error text for signs that images or video were rejected.
 */
package com.eldarix.ai.net.deepchat;

import android.text.TextUtils;

import com.eldarix.ai.bean.ChatTurboBean;

import java.util.List;

/**
 * 在 Deepseek 与豆包之间选择聊天通道。
 */
public final class DeepChatRouter {
    private DeepChatRouter() {
    }

    public static boolean shouldUseDeepSeek(List<ChatTurboBean> chatData,
                                            boolean webSearchEnabled) {
        // Web search overrides content, so even a text-only conversation goes to the other
        // channel.
        if (webSearchEnabled) {
            return false;
        }
        // For example, three messages where one has images gives hasMultimodal true, so this
        // returns false.
        return !hasMultimodal(chatData);
    }

    public static boolean hasMultimodal(List<ChatTurboBean> chatData) {
        // A null list is treated as text-only, which lets shouldUseDeepSeek choose Deepseek.
        if (chatData == null) {
            return false;
        }
        for (ChatTurboBean bean : chatData) {
            // Null entries are skipped; one image-bearing message is enough to stop the scan.
            if (bean != null && bean.hasImages()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMultimodalUnsupportedError(String errMessage) {
        if (TextUtils.isEmpty(errMessage)) {
            return false;
        }
        // English keywords are matched on a lowered copy, so "Image" or "IMAGES" both match as
        // substrings; Chinese keywords are checked on the original text.
        String lower = errMessage.toLowerCase();
        return lower.contains("image")
                || lower.contains("video")
                || lower.contains("multimodal")
                || errMessage.contains("图片")
                || errMessage.contains("视频")
                || errMessage.contains("多模态");
    }
}
