/*
 * One entry of the drawing conversation: a message text and, for image entries, an image location.
 * The two-argument constructor leaves imgPath null, and only msg can be changed after
 * construction.
 */
package com.eldarix.ai.bean;

/**
 * 画图对话的一条消息：type 0 = 提问，1 = 图片（imgPath 为本地路径或网络地址）
 */
public class ImgChatBean {
    private int type;
    private String msg;
    private String imgPath;

    public ImgChatBean(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public ImgChatBean(int type, String msg, String imgPath) {
        this.type = type;
        this.msg = msg;
        this.imgPath = imgPath;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImgPath() {
        return imgPath;
    }
}
