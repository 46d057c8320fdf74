/*
 * Wraps a single contentToken string parsed by Gson, which stays null if the key is absent.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

public class BaiduAuditTokenRes {
    @SerializedName("contentToken")
    private String contentToken;

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }
}
