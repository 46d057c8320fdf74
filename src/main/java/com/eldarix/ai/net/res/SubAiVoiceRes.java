/*
 * Gson entity for a voice task's state, holding the task id, a current-time value and a status
 * string.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

/**
 * 网络数据实体
 *
 */
public class SubAiVoiceRes {

    @SerializedName("id")
    private String id;

    @SerializedName("currentTime")
    private Integer currentTime;

    @SerializedName("status")
    private String status;

    public Integer getCurrentTime() {
        return currentTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the field mapped from the JSON key "id". There is no getId(), and the matching
     * setter is setId().
     */
    public String getTaskId() {
        return id;
    }

    public void setCurrentTime(Integer currentTime) {
        this.currentTime = currentTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
