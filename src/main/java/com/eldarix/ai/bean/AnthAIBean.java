/*
 * Parsed Anthropic reply whose getAnswerString joins in order the text of every "text" block,
 * skipping other types and null text; missing content yields an empty string.
 */
package com.eldarix.ai.bean;

import java.util.List;

/**
 * Anthropic messages 接口的回复（content 为文本块列表）
 */
public class AnthAIBean {
    private List<ContentDTO> content;

    public String getAnswerString() {
        StringBuilder answer = new StringBuilder();
        if (content != null) {
            for (ContentDTO item : content) {
                if ("text".equals(item.type) && item.text != null) {
                    answer.append(item.text);
                }
            }
        }
        return answer.toString();
    }

    public static class ContentDTO {
        private String type;
        private String text;
    }
}
