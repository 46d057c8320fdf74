/*
 * Groups a list of ImgChatBean items with an xfContextId string. The constructor keeps the
 * caller's list itself rather than a copy, and the id stays null until setXfContextId assigns it.
 */
package com.eldarix.ai.bean;

import java.util.List;

public class DbImgsBeans {
    private List<ImgChatBean> chatBeans;
    private String  xfContextId;
    public DbImgsBeans(List<ImgChatBean> messageBeans) {
        this.chatBeans = messageBeans;
    }

    public List<ImgChatBean> getChatBeans() {
        return chatBeans;
    }

    public String getXfContextId() {
        return xfContextId;
    }

    public void setChatBeans(List<ImgChatBean> messageBeans) {
        this.chatBeans = messageBeans;
    }

    public void setXfContextId(String xfContextId) {
        this.xfContextId = xfContextId;
    }
}
