/*
 * Gson-mapped settings for a speech service, read from asr_address, asr_cluster, asr_uri, appid
 * and token through @SerializedName. Every field is a plain String with no default, so any key
 * missing from the JSON leaves its field null.
 */
package com.eldarix.ai.bean;

import com.google.gson.annotations.SerializedName;

public class HuoShanConfig {

    /**
     * The Java names are camelCase, while the JSON keys keep their underscores.
     */
    @SerializedName("asr_address")
    private String asrAddress;

    @SerializedName("asr_cluster")
    private String asrCluster;

    @SerializedName("asr_uri")
    private String asrUri;

    @SerializedName("appid")
    private String appid;

    @SerializedName("token")
    private String token;

    public String getAppid() {
        return appid;
    }

    public String getAsrAddress() {
        return asrAddress;
    }

    public String getAsrCluster() {
        return asrCluster;
    }

    public String getAsrUri() {
        return asrUri;
    }

    public String getToken() {
        return token;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAsrAddress(String asrAddress) {
        this.asrAddress = asrAddress;
    }

    public void setAsrCluster(String asrCluster) {
        this.asrCluster = asrCluster;
    }

    public void setAsrUri(String asrUri) {
        this.asrUri = asrUri;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
