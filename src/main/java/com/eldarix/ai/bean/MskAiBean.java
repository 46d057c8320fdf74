/*
 * Gson model of a completion-style chat response: id, object type, creation time, model, a list of
 * choices, token usage and a system fingerprint. Each choice nests a message with role, content
 * and refusal. Usage nests a breakdown of prompt tokens into cached, audio, image and text counts.
 * getAnswerString follows choices to the first message's content and turns any failure along that
 * path into an empty string.
 */
package com.eldarix.ai.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MskAiBean {

    @SerializedName("id")
    private String id;
    @SerializedName("object")
    private String object;
    /**
     * Boxed, so an absent key leaves it null rather than 0.
     */
    @SerializedName("created")
    private Integer created;
    @SerializedName("model")
    private String model;
    @SerializedName("choices")
    private List<ChoicesDTO> choices;
    @SerializedName("usage")
    private UsageDTO usage;
    @SerializedName("system_fingerprint")
    private String systemFingerprint;

    /**
     * Reads choices[0].message.content. A null or empty choices list, or a null first choice or
     * message, throws inside the try; the exception is printed and "" is returned. A message whose
     * content is null returns null rather than "", because no exception occurs.
     */
    public String getAnswerString(){
        try {
            // The private field message of the nested ChoicesDTO is reachable here because nested
            // classes share private access with their enclosing class.
            return getChoices().get(0).message.content;
        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }
    }

    public List<ChoicesDTO> getChoices() {
        return choices;
    }

    public Integer getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getObject() {
        return object;
    }

    public String getSystemFingerprint() {
        return systemFingerprint;
    }

    public UsageDTO getUsage() {
        return usage;
    }

    public void setChoices(List<ChoicesDTO> choices) {
        this.choices = choices;
    }

    public void setCreated(Integer created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setSystemFingerprint(String systemFingerprint) {
        this.systemFingerprint = systemFingerprint;
    }

    public void setUsage(UsageDTO usage) {
        this.usage = usage;
    }

    /**
     * One entry of choices. It has no accessors of its own, so within this code its message is
     * read only through getAnswerString.
     */
    public static class ChoicesDTO {

        @SerializedName("index")
        private Integer index;
        @SerializedName("message")
        private MessageDTO message;
        @SerializedName("finish_reason")
        private String finishReason;

        public static class MessageDTO {

            @SerializedName("role")
            private String role;
            @SerializedName("content")
            private String content;
            /**
             * Typed Object, so Gson fills it with whatever JSON value appears there, such as a
             * string, or leaves it null.
             */
            @SerializedName("refusal")
            private Object refusal;

            public String getContent() {
                return content;
            }

            public Object getRefusal() {
                return refusal;
            }

            public String getRole() {
                return role;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setRefusal(Object refusal) {
                this.refusal = refusal;
            }

            public void setRole(String role) {
                this.role = role;
            }
        }
    }

    /**
     * Token counts for the exchange; every count is boxed, so missing keys stay null rather than
     * 0.
     */
    public static class UsageDTO {

        @SerializedName("completion_tokens")
        private Integer completionTokens;
        @SerializedName("prompt_tokens")
        private Integer promptTokens;
        @SerializedName("total_tokens")
        private Integer totalTokens;
        @SerializedName("prompt_tokens_details")
        private PromptTokensDetailsDTO promptTokensDetails;

        public Integer getCompletionTokens() {
            return completionTokens;
        }

        public Integer getPromptTokens() {
            return promptTokens;
        }

        public PromptTokensDetailsDTO getPromptTokensDetails() {
            return promptTokensDetails;
        }

        public Integer getTotalTokens() {
            return totalTokens;
        }

        public void setCompletionTokens(Integer completionTokens) {
            this.completionTokens = completionTokens;
        }

        public void setPromptTokens(Integer promptTokens) {
            this.promptTokens = promptTokens;
        }

        public void setPromptTokensDetails(PromptTokensDetailsDTO promptTokensDetails) {
            this.promptTokensDetails = promptTokensDetails;
        }

        public void setTotalTokens(Integer totalTokens) {
            this.totalTokens = totalTokens;
        }

        /**
         * Splits the prompt tokens by kind; nothing here checks that the parts add up to
         * promptTokens.
         */
        public static class PromptTokensDetailsDTO {

            @SerializedName("cached_tokens")
            private Integer cachedTokens;
            @SerializedName("audio_tokens")
            private Integer audioTokens;
            @SerializedName("image_tokens")
            private Integer imageTokens;
            @SerializedName("text_tokens")
            private Integer textTokens;

            public Integer getAudioTokens() {
                return audioTokens;
            }

            public Integer getCachedTokens() {
                return cachedTokens;
            }

            public Integer getImageTokens() {
                return imageTokens;
            }

            public Integer getTextTokens() {
                return textTokens;
            }

            public void setAudioTokens(Integer audioTokens) {
                this.audioTokens = audioTokens;
            }

            public void setCachedTokens(Integer cachedTokens) {
                this.cachedTokens = cachedTokens;
            }

            public void setImageTokens(Integer imageTokens) {
                this.imageTokens = imageTokens;
            }

            public void setTextTokens(Integer textTokens) {
                this.textTokens = textTokens;
            }
        }
    }
}
