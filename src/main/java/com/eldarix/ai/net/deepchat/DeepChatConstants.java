/*
 * Holds fixed model names, endpoint addresses, streaming timeouts and a default flag for the
 * Deepseek and Doubao chat backends, plus one lookup that reads the Deepseek key from app
 * configuration.
 */
package com.eldarix.ai.net.deepchat;

import android.text.TextUtils;

import com.eldarix.ai.APPConfig;
import com.eldarix.ai.bean.DeepseekConfig;

/**
 * Deepseek 与豆包聊天接口通用常量。
 */
public final class DeepChatConstants {
    public static final String DEEPSEEK_MODEL_CHAT = "deepseek-chat";
    public static final String DEEPSEEK_MODEL_PRO = "deepseek-v4-pro";

    public static final String DEEPSEEK_CHAT_URL =
            "https://api.deepseek.com/chat/completions";
    public static final String DOUBAO_CHAT_URL =
            "https://ark.cn-beijing.volces.com/api/v3/chat/completions";
    public static final String DOUBAO_RESPONSES_URL =
            "https://ark.cn-beijing.volces.com/api/v3/responses";

    public static final boolean DEFAULT_USE_CHAIN_TWO = true;

    /**
     * Timeouts are in milliseconds: 60 seconds to connect, 180 seconds between reads while
     * streaming.
     */
    public static final int STREAM_CONNECT_TIMEOUT_MS = 60_000;
    public static final int STREAM_READ_TIMEOUT_MS = 180_000;

    /**
     * Private constructor so the class is used only through its static members.
     */
    private DeepChatConstants() {
    }

    /** 返回配置中的 Deepseek API Key，未配置时返回空串 */
    public static String resolveDeepSeekApiKey() {
        DeepseekConfig config = APPConfig.getDeepseekConfig();
        // A missing config and an empty key both fall through to the empty string, so callers test
        // for emptiness rather than null.
        if (config != null && !TextUtils.isEmpty(config.getApiKey())) {
            return config.getApiKey();
        }
        return "";
    }
}
