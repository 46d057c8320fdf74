package com.eldarix.ai.bean;

/**
 * 一条对话消息（OpenAI / Claude 的 messages 格式：role + content）
 */
public class ChatTurboBean {
    private String role;
    private String content;

    public ChatTurboBean(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return role + "：" + content;
    }
}
