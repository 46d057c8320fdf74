package com.eldarix.ai.net.deepchat;

/**
 * SSE 流句柄。
 *
 * 调用 {@link #cancel()} 主动断开底层 HTTP 流。
 */
public interface DeepChatStreamHandle {

    /**
     * 主动取消当前流式请求
     */
    void cancel();
}
