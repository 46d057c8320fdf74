/*
 * Callback contract for a server-sent event stream: its opening, each message read, and any read
 * error.
 */
package com.eldarix.ai.net.sse;

public interface EventHandler {

    /**
     * 在打开链接时调用。
     */
    void onOpen();

    /**
     * 当从输入流读取下一个事件时调用。
     */
    void onMessage(MessageEvent messageEvent);

    /**
     * 在流读取时发生错误时调用。
     */
    void onError(Exception e);

}
