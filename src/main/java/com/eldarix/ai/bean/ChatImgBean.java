/*
 * Builds one user message for a vision request: a text part holding the question, followed by one
 * image_url part per image string, written by Gson with image_url as the key.
 */
package com.eldarix.ai.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文提问消息（OpenAI 4o 格式：content 为 text 与 image_url 的列表）
 */
public class ChatImgBean {
    private String role;
    private List<ContentDTO> content;

    /**
     * For question "hi" and two images the content list holds three entries: the text first, then
     * the images in array order. An empty array gives text only, and a null array throws in the
     * loop.
     */
    public static ChatImgBean chatImgBean(String question, String[] imgs) {
        ChatImgBean bean = new ChatImgBean();
        bean.role = "user";
        bean.content = new ArrayList<>();
        ContentDTO text = new ContentDTO();
        text.type = "text";
        text.text = question;
        bean.content.add(text);
        for (String img : imgs) {
            ContentDTO image = new ContentDTO();
            image.type = "image_url";
            image.imageUrl = new ContentDTO.ImageUrlDTO();
            image.imageUrl.url = img;
            bean.content.add(image);
        }
        return bean;
    }

    public List<ContentDTO> getContent() {
        return content;
    }

    public static class ContentDTO {
        private String type;
        private String text;
        @SerializedName("image_url")
        private ImageUrlDTO imageUrl;

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public static class ImageUrlDTO {
            private String url;
        }
    }
}
