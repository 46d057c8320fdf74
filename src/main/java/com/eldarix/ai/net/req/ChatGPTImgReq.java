/*
 * Chat request body carrying an array of ChatImgBean prompts and a max_tokens value. It inherits
 * the app and device fields of BaseReq.
 */
package com.eldarix.ai.net.req;

import com.google.gson.annotations.SerializedName;
import com.eldarix.ai.App;
import com.eldarix.ai.bean.ChatImgBean;
import com.eldarix.ai.net.BaseReq;

import java.io.Serializable;

/**
 * BaseReq is not Serializable, so Java serialization skips its fields and reruns its no-argument
 * constructor when reading an instance back.
 */
@SuppressWarnings({"all"})
public class ChatGPTImgReq extends BaseReq implements Serializable {
    @SerializedName("max_tokens")
    private Integer maxTokens;
    @SerializedName("prompt")
    private ChatImgBean[] chatTurboBeans;

    @SerializedName("userId")
    String useId = App.RANDOM_UUID;

    public ChatGPTImgReq(Integer maxTokens, ChatImgBean[] chatTurboBeans) {
        this.maxTokens = maxTokens;
        this.chatTurboBeans = chatTurboBeans;
    }

    public ChatImgBean[] getChatTurboBeans() {
        return chatTurboBeans;
    }

    public Integer getMaxTokens() {
        return maxTokens;
    }

    public void setChatTurboBeans(ChatImgBean[] chatTurboBeans) {
        this.chatTurboBeans = chatTurboBeans;
    }

    public void setMaxTokens(Integer maxTokens) {
        this.maxTokens = maxTokens;
    }
}
