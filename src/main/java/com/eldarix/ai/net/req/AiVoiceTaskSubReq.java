/*
 * Describes a voice task submission for Gson: a list of ContentsDTO entries, each pairing an id
 * with text, plus shared tuning values and flags. The constructor supplies the same tuning
 * defaults as the single voice request. Callers add entries through the list returned by
 * getContents, since no setter replaces it.
 */
package com.eldarix.ai.net.req;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AiVoiceTaskSubReq
{



    @SerializedName("contents")
    private List<ContentsDTO> contents;
    /**
     * The Boolean flags stay null because nothing in this class assigns them, so with default Gson
     * settings they are left out of the JSON.
     */
    @SerializedName("flash")
    private Boolean flash;
    @SerializedName("sharpen")
    private Boolean sharpen;
    @SerializedName("break_clone")
    private Boolean breakClone;
    @SerializedName("title")
    //标题
    private String title;

    @SerializedName("randomness")
    private Integer randomness;

    @SerializedName("stability_boost")
    private Integer stabilityBoost;

    @SerializedName("probability_optimization")
    private Integer probabilityOptimization;

    @SerializedName("seed")
    private Integer seed;
    @SerializedName("srt")
    //生成字幕
    private Boolean srt;
    @SerializedName("stream")
    //流式
    private Boolean stream;


    public AiVoiceTaskSubReq()
    {
        contents = new ArrayList<>();
        randomness = 98;
        stabilityBoost = 256;
        probabilityOptimization = 93;
        seed = -1;
        title = "一键文章生成器";
    }

    /**
     * Returns the field itself, so adding to it changes what the request carries.
     */
    public List<ContentsDTO> getContents() {
        return contents;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public static class ContentsDTO {
        @SerializedName("promptId")
        private String promptId;
        @SerializedName("id")
        private int id;
        @SerializedName("text")
        private String text;

        /**
         * promptId is always "default"; only id and text come from the caller.
         */
        public ContentsDTO(int id, String text)
        {
            promptId = "default";
            this.id = id;
            this.text = text;
        }
    }
}
