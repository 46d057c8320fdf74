/*
 * Describes one chat message: its text, whether it was sent or received, a creation time, an
 * animation flag, and optional image paths and reasoning text.
 */
package com.eldarix.ai.bean;

public class ChatBean {
    /**
     * TYPE_SEND and TYPE_RECEIVE are the two values meant for type, but nothing here rejects any
     * other int.
     */
    public static final int TYPE_SEND = 0;
    public static final int TYPE_RECEIVE = 1;

    private String msg;
    private int type;
    /**
     * The initializer runs before any constructor body. Each message is therefore stamped with the
     * wall-clock milliseconds at creation unless setTime later overrides it.
     */
    private long time = System.currentTimeMillis();
    private boolean isSetHandlerAni;
    private String reasoning;
    private String[] imgs;

    public ChatBean(int type, String msg) {
        isSetHandlerAni = false;
        this.type = type;
        this.msg = msg;
    }

    public ChatBean(int type, String msg, boolean isSetHandlerAni) {
        this.type = type;
        this.msg = msg;
        this.isSetHandlerAni = isSetHandlerAni;
    }

    /**
     * This constructor leaves isSetHandlerAni at the field default of false, the same as the
     * two-argument form.
     */
    public ChatBean(int type, String msg, String[] imgs) {
        this.type = type;
        this.msg = msg;
        this.imgs = imgs;
    }

    public String[] getImgs() {
        return imgs;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSetHandlerAni() {
        return isSetHandlerAni;
    }

    public void setSetHandlerAni(boolean setHandlerAni) {
        isSetHandlerAni = setHandlerAni;
    }

    public String getReasoning() {
        return reasoning;
    }
}
