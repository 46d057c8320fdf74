/*
 * Gson request body for a chat call, with a max_tokens value, a prompt array, a fixed model name
 * and a user id. It does not extend BaseReq, so no app or device fields are sent.
 */
package com.eldarix.ai.net.req;

import com.google.gson.annotations.SerializedName;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.bean.ChatTurboBean;

@SuppressWarnings({"all"})
public class AnthAIReq {

    @SerializedName("max_tokens")
    private Integer maxTokens;
    @SerializedName("prompt")
    private ChatTurboBean[] chatTurboBeans;

    @SerializedName("model")
    private String model = "claude-3-5-sonnet-20240620";

    @SerializedName("userId")
    String useId = APPConfig.getUserName();

    public AnthAIReq(Integer maxTokens, ChatTurboBean[] chatTurboBeans) {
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
