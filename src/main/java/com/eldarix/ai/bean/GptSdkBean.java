/*
 * Third-party SDK config item whose other JSON string is parsed lazily into GptConfig and cached.
 * The mode and image fields are plain ints and a long that Gson fills; any key absent from the
 * JSON stays 0.
 */
package com.eldarix.ai.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldarix.ai.net.res.ThirdSdkRes;

/**
 * 第三方 sdk 配置中的 gpt 项，other 为模式配置 json
 */
public class GptSdkBean extends ThirdSdkRes.ItemsDTO {
    private GptConfig gptConfig;

    public GptConfig getGptConfig() {
        // Parses on first use and reuses the result afterwards; when other is empty nothing is
        // cached and null is returned, so a later call tries again.
        if (gptConfig == null && !TextUtils.isEmpty(other)) {
            gptConfig = new Gson().fromJson(other, GptConfig.class);
        }
        return gptConfig;
    }

    public static class GptConfig {
        private int chatMode;
        private int chatShenheMode;
        private int textMode;
        private int textShenHeMode;
        private int imgChatQuestion;
        private int imgShenChatQuestion;
        private long imgZipSizeKb;

        public int getChatMode() {
            return chatMode;
        }

        public int getChatShenheMode() {
            return chatShenheMode;
        }

        public int getTextMode() {
            return textMode;
        }

        public int getTextShenHeMode() {
            return textShenHeMode;
        }

        public int getImgChatQuestion() {
            return imgChatQuestion;
        }

        public int getImgShenChatQuestion() {
            return imgShenChatQuestion;
        }

        public long getImgZipSizeKb() {
            return imgZipSizeKb;
        }
    }
}
