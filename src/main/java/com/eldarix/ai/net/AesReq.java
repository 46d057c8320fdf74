/*
 * Request wrapper that holds one string, either given directly or built from an object serialized
 * to JSON.
 */
package com.eldarix.ai.net;

import com.google.gson.Gson;
import com.eldarix.ai.utils.Des3Util;

public class AesReq {
    private String encryptStr;

    public AesReq(String encryptStr) {
        this.encryptStr = encryptStr;
    }

    /**
     * The object is serialized to JSON with Gson, then passed through Des3Util.encode, and that
     * result is stored.
     */
    public AesReq(Object object) {
        this.encryptStr = Des3Util.encode(new Gson().toJson(object));
    }

    public String getEncryptStr() {
        return encryptStr;
    }

    public void setEncryptStr(String encryptStr) {
        this.encryptStr = encryptStr;
    }
}
