/*
 * Chat request body carrying an array of ChatTurboBean prompts and a max_tokens value. It inherits
 * the app and device fields of BaseReq.
 */
package com.eldarix.ai.net.req;

import com.google.gson.annotations.SerializedName;
import com.eldarix.ai.App;
import com.eldarix.ai.bean.ChatTurboBean;
import com.eldarix.ai.net.BaseReq;

import java.io.Serializable;

/**
 * BaseReq does not implement Serializable, so Java serialization does not write the inherited
 * fields; they are rebuilt by BaseReq's no-argument constructor on deserialization.
 */
@SuppressWarnings({"all"})
public class ChatGPTReq extends BaseReq implements Serializable {
    @SerializedName("max_tokens")
    private Integer maxTokens;
    @SerializedName("prompt")
    private ChatTurboBean[] chatTurboBeans;

    @SerializedName("userId")
    String useId = App.RANDOM_UUID;

    public ChatGPTReq(Integer maxTokens, ChatTurboBean[] chatTurboBeans) {
        this.maxTokens = maxTokens;
        this.chatTurboBeans = chatTurboBeans;
    }

    public ChatTurboBean[] getChatTurboBeans() {
        return chatTurboBeans;
    }

    public Integer getMaxTokens() {
        return maxTokens;
    }

    public void setChatTurboBeans(ChatTurboBean[] chatTurboBeans) {
        this.chatTurboBeans = chatTurboBeans;
    }

    public void setMaxTokens(Integer maxTokens) {
        this.maxTokens = maxTokens;
    }
}
