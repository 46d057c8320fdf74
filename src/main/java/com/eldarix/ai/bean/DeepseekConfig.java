/*
 * Gson-mapped settings for a chat model service: a free flag, key and secret, app id, model
 * domain, endpoint address and a token limit. Each field is bound to its JSON key by
 * @SerializedName, so renaming a Java field does not change the JSON format.
 */
package com.eldarix.ai.bean;

import com.google.gson.annotations.SerializedName;

public class DeepseekConfig {

    /**
     * A primitive boolean, so a missing key reads as false; its accessors are isFree and setFree.
     */
    @SerializedName("isFree")
    private boolean isFree;

    @SerializedName("apiKey")
    private String apiKey;

    @SerializedName("apiSecret")
    private String apiSecret;

    /**
     * 服务端下发的 appId。
     */
    @SerializedName("appId")
    private String appId;

    /**
     * 模型域名。
     */
    @SerializedName("domain")
    private String domain;

    /**
     * 接口地址。
     */
    @SerializedName("url")
    private String url;

    /**
     * Boxed, so an absent key leaves it null rather than 0, and callers must check for null before
     * unboxing.
     */
    @SerializedName("maxToken")
    private Integer maxToken;

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getDomain() {
        return domain;
    }

    public Integer getMaxToken() {
        return maxToken;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setApiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setMaxToken(Integer maxToken) {
        this.maxToken = maxToken;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
