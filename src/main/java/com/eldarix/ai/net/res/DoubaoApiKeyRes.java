/*
 * Holds three strings parsed by Gson: a key, an endpoint and an expiry. expiredTime stays a raw
 * string, so any comparison with the clock needs parsing by the caller. Every field is null when
 * its key is missing.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

public class DoubaoApiKeyRes {
    @SerializedName("apiKey")
    private String apiKey;
    @SerializedName("endpoint")
    private String endpoint;
    @SerializedName("expiredTime")
    private String expiredTime;

    public String getApiKey() {
        return apiKey;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }
}
