/*
 * Immutable pair of an SSE event name and its data payload; only data has a getter, and toString
 * prints both.
 */
package com.eldarix.ai.net.sse;

/**
 * 服务端推送的一个事件（SSE 的 event / data 字段）
 */
public class MessageEvent {
    private final String event;
    private final String data;

    public MessageEvent(String event, String data) {
        this.event = event;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MessageEvent{event='" + event + "', data='" + data + "'}";
    }
}
