/*
 * Receives a streamed reply as reasoning and content deltas, ending in completion or an error.
 */
package com.eldarix.ai.net.deepchat;

public interface DeepChatStreamCallbacks {
    void onReasoningDelta(String delta);

    void onContentDelta(String delta);

    void onComplete();

    void onError(int code, String message, boolean shouldFallbackDoubao);
}
