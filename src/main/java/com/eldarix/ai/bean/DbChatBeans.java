/*
 * Groups a list of ChatBean messages with an xfContextId string. The constructor stores the
 * caller's list itself, not a copy. It leaves the id null until setXfContextId is called.
 */
package com.eldarix.ai.bean;

import java.util.List;

public class DbChatBeans {
    private List<ChatBean> chatBeans;
    private String xfContextId;

    public DbChatBeans(List<ChatBean> chatBeans) {
        this.chatBeans = chatBeans;
    }

    public List<ChatBean> getChatBeans() {
        return chatBeans;
    }

    public String getXfContextId() {
        return xfContextId;
    }

    public void setChatBeans(List<ChatBean> chatBeans) {
        this.chatBeans = chatBeans;
    }

    public void setXfContextId(String xfContextId) {
        this.xfContextId = xfContextId;
    }
}
