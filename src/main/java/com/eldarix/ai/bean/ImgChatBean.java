package com.eldarix.ai.bean;

/**
 * 绘图对话消息：type 0 提问，1 图片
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
        this(type, msg);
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
