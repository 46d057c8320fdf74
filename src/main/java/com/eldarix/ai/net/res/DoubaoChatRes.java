/*
 * Chat reply holding one content string, read through its getter.
 */
package com.eldarix.ai.net.res;

public class DoubaoChatRes {
    private String content;

    public String getContent() {
        return content;
    }
}
