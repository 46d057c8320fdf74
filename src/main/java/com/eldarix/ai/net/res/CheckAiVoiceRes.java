/*
 * Holds a voice task check result as Gson parses it: an id, a status string, an audio string and a
 * boxed currentTime that is null when absent. The status text is kept raw, and no set of values is
 * checked here.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

public class CheckAiVoiceRes {

    @SerializedName("audio")
    private String audio;
    @SerializedName("currentTime")
    private Integer currentTime;
    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private String status;

    public String getAudio() {
        return audio;
    }

    public Integer getCurrentTime() {
        return currentTime;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setAudio(String audio) {
        this.audio = audio;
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
