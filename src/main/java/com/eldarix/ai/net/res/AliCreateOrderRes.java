/*
 * Holds an order string and an integer time, read by Gson under their SerializedName keys. It
 * implements Serializable so the whole object can be passed in serialized form, and fields that
 * are never set stay null.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliCreateOrderRes implements Serializable {
    @SerializedName("currentTime")
    private Integer currentTime;
    @SerializedName("orderStr")
    private String orderStr;

    public Integer getCurrentTime() {
        return currentTime;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public void setCurrentTime(Integer currentTime) {
        this.currentTime = currentTime;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

}
