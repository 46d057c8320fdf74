/*
 * Holds a single contentToken string that Gson reads from the JSON key of the same name; it stays
 * null when that key is missing.
 */
package com.eldarix.ai.bean;

import com.google.gson.annotations.SerializedName;

public class BaiduTokenBean {

    @SerializedName("contentToken")
    private String contentToken;

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }
}
