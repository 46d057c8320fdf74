/*
 * Holds the reply to a voice-generation request as Gson parses it: an audio string, a credit
 * count, a currentTime value and an id.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

public class AiVoiceResultRes {

    @SerializedName("audio")
    private String audio;
    /**
     * Both counts are boxed Integers, so a reply without them leaves null, and auto-unboxing into
     * int would then throw.
     */
    @SerializedName("creditUsed")
    private Integer creditUsed;
    @SerializedName("currentTime")
    private Integer currentTime;
    @SerializedName("id")
    private String id;

    public String getAudio() {
        return audio;
    }

    public Integer getCreditUsed() {
        return creditUsed;
    }

    public Integer getCurrentTime() {
        return currentTime;
    }

    public String getId() {
        return id;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setCreditUsed(Integer creditUsed) {
        this.creditUsed = creditUsed;
    }

    public void setCurrentTime(Integer currentTime) {
        this.currentTime = currentTime;
    }

    public void setId(String id) {
        this.id = id;
    }
}
