/*
 * Builds a chat request for Gson holding a text message, an optional image URL, an optional list
 * of image URLs and a creation timestamp. All three constructors end in the text-and-image one,
 * which replaces null text with an empty string and stamps the current time; the message-array
 * constructor first reduces the conversation to its last non-blank content.
 */
package com.eldarix.ai.net.req;

import com.google.gson.annotations.SerializedName;
import com.eldarix.ai.bean.ChatTurboBean;
import com.eldarix.ai.net.BaseReq;

import java.io.Serializable;
import java.util.List;

/**
 * 对话请求参数
 */
public class DoubaoChatReq extends BaseReq implements Serializable {

    /** 图片 URL（选填） */
    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("imageUrls")
    private List<String> imageUrls;


    /** 时间戳 */
    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("text")
    private String text;

    public DoubaoChatReq(String text){
        this(text, null);
    }

    /**
     * imageUrls is not set here and stays null until setImageUrls is called.
     */
    public DoubaoChatReq(String text, String imageUrl) {
        this.text = text == null ? "" : text;
        this.imageUrl = imageUrl; // 可为 null
        this.timestamp = System.currentTimeMillis();
    }

    public DoubaoChatReq(ChatTurboBean[] msgs) {
        this(buildText(msgs),null);
    }

    /**
     * Scans from the end so the newest non-blank message wins: for contents "hi", "tell me more",
     * "  " it skips the whitespace-only last entry and returns "tell me more". A null or empty
     * array, or one with only null or blank entries, yields an empty string; the returned content
     * is not trimmed.
     */
    private static String buildText(ChatTurboBean[] msgs) {
        if (msgs == null || msgs.length == 0) return "";
        for (int i = msgs.length - 1; i >= 0; i--) {   // 反向遍历
            ChatTurboBean item = msgs[i];
            if (item != null
                    && item.getContent() != null
                    && !item.getContent().trim().isEmpty()  // 过滤空字符串
            ) {
                return item.getContent();
            }
        }
        return "";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageUrls()
    {
        return imageUrls;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }


    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setImageUrls(List<String> imageUrls)
    {
        this.imageUrls = imageUrls;
    }

    /**
     * Unlike the constructor, this setter stores null as given.
     */
    public void setText(String text)
    {
        this.text = text;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
}
