/*
 * One streamed chat completion chunk parsed by Gson. Each choice carries a delta with the next
 * text fragment and a finish_reason, and either getter returns null when the chunk lacks that
 * field.
 */
package com.eldarix.ai.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * OpenAI 流式回复的一帧（chat.completion.chunk）
 */
public class OpenAI3_5StreamBean {
    private List<ChoicesDTO> choices;

    public List<ChoicesDTO> getChoices() {
        return choices;
    }

    public static class ChoicesDTO {
        private DeltaDTO delta;
        @SerializedName("finish_reason")
        private String finishReason;

        public DeltaDTO getDelta() {
            return delta;
        }

        public String getFinishReason() {
            return finishReason;
        }
    }

    public static class DeltaDTO {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
