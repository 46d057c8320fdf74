/*
 * Parsed chat completion reply whose getAnswerString returns the first choice's message content.
 * It returns an empty string, never null, when choices, that message or its content is missing.
 */
package com.eldarix.ai.bean;

import java.util.List;

/**
 * OpenAI chat/completions 的回复
 */
public class OpenAI3_5Bean {
    private List<ChoicesDTO> choices;

    public String getAnswerString() {
        if (choices == null || choices.isEmpty() || choices.get(0).message == null
                || choices.get(0).message.content == null) {
            return "";
        }
        return choices.get(0).message.content;
    }

    public static class ChoicesDTO {
        private MessageDTO message;
    }

    public static class MessageDTO {
        private String content;
    }
}
