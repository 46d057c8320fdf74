/*
 * One chat turn of role and content. The reasoning and image path fields are transient, so Gson
 * leaves them out when the turn is serialized and they stay on the device.
 */
package com.eldarix.ai.bean;

import java.util.List;

/**
 * 对话消息（role + content），图片与思考内容只在本地使用
 */
public class ChatTurboBean {
    private String role;
    private String content;
    private transient String reasoning;
    private transient List<String> imagePaths;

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

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setReasoning(String reasoning) {
        this.reasoning = reasoning;
    }

    /**
     * A null list and an empty list both count as having no images.
     */
    public boolean hasImages() {
        return imagePaths != null && !imagePaths.isEmpty();
    }

    @Override
    public String toString() {
        return role + "：" + content;
    }
}
