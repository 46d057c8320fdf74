/*
 * Runs one streamed deep-chat reply at a time. startStreaming cancels any earlier request, clears
 * the two text buffers, and routes the chat either to a DeepSeek stream or to a Doubao stream; the
 * Doubao stream first waits for a credential that arrives asynchronously. Reasoning and content
 * deltas build up in separate buffers, and each delta pushes the full text so far to the optional
 * UI callbacks and bumps a tick LiveData. Completion, errors, VIP gates and web-search degradation
 * are each reported both through LiveData and through the callbacks. A generation counter lets a
 * late credential reply for a cancelled request be dropped.
 */
package com.eldarix.ai.ui.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.eldarix.ai.bean.ChatTurboBean;
import com.eldarix.ai.net.deepchat.DeepChatConstants;
import com.eldarix.ai.net.deepchat.DeepChatMessageBuilder;
import com.eldarix.ai.net.deepchat.DeepChatRouter;
import com.eldarix.ai.net.deepchat.DeepChatStreamCallbacks;
import com.eldarix.ai.net.deepchat.DeepChatStreamClient;
import com.eldarix.ai.net.deepchat.DeepChatStreamHandle;
import com.eldarix.ai.net.deepchat.DoubaoCredentialStore;
import com.eldarix.ai.net.deepchat.ThinkingLevel;
import com.eldarix.ai.net.res.DoubaoApiKeyRes;
import com.eldarix.ai.utils.AiImageHttpCodes;

import java.util.List;
import java.util.Map;

/**
 * 深度问答流式：由 {@link DeepChatRouter} 决定走 DeepSeek 或豆包；DeepSeek 无可用 key 或出错要求回退时改走豆包。
 * {@link #setThinkingLevel} 设置思考档位；{@link #getThinkingLevelLabel} 返回档位文案。
 *
 * <p>豆包消息组装见 {@link DeepChatMessageBuilder}。
 */
public class ChatStreamController {

    private static final String TAG = "ChatStreamController";

    /** 每次推理/正文增量及生成完成时递增一次 tick */
    public final MutableLiveData<Integer> streamTickLiveData = new MutableLiveData<>();
    /** true=正在流式请求中 */
    public final MutableLiveData<Boolean> streamInProgressLiveData = new MutableLiveData<>();
    /** 最近一次流式失败可读文案 */
    public final MutableLiveData<String> streamErrorLiveData = new MutableLiveData<>();
    /** 获取豆包凭证命中会员限制时的状态码 */
    public final MutableLiveData<Integer> streamVipGateLiveData = new MutableLiveData<>();
    /** 联网检索降级时发布降级标记 */
    public final MutableLiveData<String> streamWebSearchDegradedLiveData = new MutableLiveData<>();

    /**
     * Also decides whether appendReasoning adds the thinking header: OFF suppresses it, but
     * reasoning deltas are still appended.
     */
    private ThinkingLevel thinkingLevel = ThinkingLevel.MEDIUM;
    private boolean webSearchEnabled;
    private DeepChatStreamHandle activeHandle;
    /** 每次取消递增；凭证返回时已变化说明该请求已取消 */
    private int streamGeneration;

    /** 图片 URL→base64 缓存，同会话多轮复用 */
    private final Map<String, String> imageBase64Cache = DeepChatMessageBuilder.newImageCache();

    /** 当前轮 AI 推理块累积缓冲，finishStream 时交给 {@link StreamUiCallbacks#onStreamComplete} */
    private StringBuilder reasoningBuf = new StringBuilder();
    /** 当前轮 AI 正文累积缓冲，finishStream 时交给 {@link StreamUiCallbacks#onStreamComplete} */
    private StringBuilder contentBuf = new StringBuilder();

    /**
     * 设置思考档位；传 null 时按中档处理。
     */
    public void setThinkingLevel(ThinkingLevel level) {
        this.thinkingLevel = level != null ? level : ThinkingLevel.MEDIUM;
    }

    public boolean isStreaming() {
        // The value is null before anything is posted, and Boolean.TRUE.equals treats null as not
        // streaming.
        Boolean v = streamInProgressLiveData.getValue();
        return Boolean.TRUE.equals(v);
    }

    /** 取消当前流式请求 */
    public void cancelStream() {
        // The counter is bumped even when no handle exists, because a Doubao handle is assigned
        // only after the credential arrives; this makes a pending credential callback from
        // startDoubao return early.
        streamGeneration++;
        if (activeHandle != null) {
            activeHandle.cancel();
            activeHandle = null;
        }
        streamInProgressLiveData.postValue(false);
    }

    public void startStreaming(List<ChatTurboBean> chatData) {
        if (chatData == null || chatData.isEmpty()) {
            return;
        }
        cancelStream();
        reasoningBuf = new StringBuilder();
        contentBuf = new StringBuilder();
        // Reset so each turn's reasoning gets its own header.
        thinkingPrefixAdded = false;
        streamInProgressLiveData.postValue(true);

        startStreamingInternal(chatData, false);
    }

    /**
     * forceDoubao is true only on the fallback retry, and it skips routing entirely.
     */
    private void startStreamingInternal(List<ChatTurboBean> chatData, boolean forceDoubao) {
        DeepChatStreamCallbacks callbacks = new DeepChatStreamCallbacks() {
            @Override
            public void onReasoningDelta(String text) {
                appendReasoning(text);
            }

            @Override
            public void onContentDelta(String text) {
                appendContent(text);
            }

            @Override
            public void onComplete() {
                finishStream();
            }

            @Override
            public void onError(int statusCode, String message, boolean fallbackToDoubao) {
                // The fallback runs at most once, because the retry passes forceDoubao=true and a
                // Doubao error then reaches the error branch below. cancelStream bumps the
                // generation and posts false, so true is posted again. The buffers are not reset
                // here.
                if (!forceDoubao && fallbackToDoubao) {
                    cancelStream();
                    streamInProgressLiveData.postValue(true);
                    startStreamingInternal(chatData, true);
                    return;
                }
                String error;
                // Messages containing either marker become the sensitive-word text; a null or
                // empty message becomes the generic retry text.
                if (message != null && (message.contains("违规") || message.contains("不合规"))) {
                    error = "输入内容包含敏感词~";
                } else {
                    error = TextUtils.isEmpty(message) ? "生成失败，请重试" : message;
                }
                streamErrorLiveData.postValue(error);
                streamInProgressLiveData.postValue(false);
                if (uiCallbacks != null) {
                    uiCallbacks.onStreamError(error);
                }
            }
        };

        if (!forceDoubao && DeepChatRouter.shouldUseDeepSeek(chatData, webSearchEnabled)) {
            // If DeepSeek is chosen but no key resolves, Doubao is used directly and no error is
            // reported.
            if (TextUtils.isEmpty(DeepChatConstants.resolveDeepSeekApiKey())) {
                startDoubao(chatData, callbacks);
                return;
            }
            activeHandle = DeepChatStreamClient.streamDeepSeek(chatData, thinkingLevel, callbacks);
            return;
        }
        startDoubao(chatData, callbacks);
    }

    private void startDoubao(List<ChatTurboBean> chatData, DeepChatStreamCallbacks callbacks) {
        // Example: generation is 3 when captured; a cancel bumps it to 4, so the returning
        // callback sees 3 != 4 and does nothing.
        int generation = streamGeneration;
        DoubaoCredentialStore.ensureCredential((success, cred, statusCode, message) -> {
            if (generation != streamGeneration) {
                return;
            }
            if (!success || cred == null) {
                // VIP-gate codes go to their own LiveData and onVipRequired instead of the error
                // LiveData.
                if (AiImageHttpCodes.isVipGateCode(statusCode)) {
                    streamVipGateLiveData.postValue(statusCode);
                    if (uiCallbacks != null) {
                        uiCallbacks.onVipRequired();
                    }
                } else {
                    String error = TextUtils.isEmpty(message) ? "获取豆包凭证失败" : message;
                    streamErrorLiveData.postValue(error);
                    if (uiCallbacks != null) {
                        uiCallbacks.onStreamError(error);
                    }
                }
                // Posted for both failure kinds, so the in-progress flag is always cleared when
                // the credential fails.
                streamInProgressLiveData.postValue(false);
                return;
            }
            runDoubaoStream(cred, chatData, callbacks);
        });
    }

    private void runDoubaoStream(DoubaoApiKeyRes cred, List<ChatTurboBean> chatData, DeepChatStreamCallbacks callbacks) {
        // Web search is used only when the chat has no multimodal content; otherwise the plain
        // chat stream runs, and only that stream is given the shared image cache.
        if (webSearchEnabled && !DeepChatRouter.hasMultimodal(chatData)) {
            activeHandle = DeepChatStreamClient.streamDoubaoWebSearch(
                    cred.getApiKey(), cred.getEndpoint(), chatData, thinkingLevel, callbacks,
                    () -> {
                        // 联网检索已降级
                        streamWebSearchDegradedLiveData.postValue("degraded");
                        if (uiCallbacks != null) {
                            uiCallbacks.onWebSearchDegraded();
                        }
                    });
        } else {
            activeHandle = DeepChatStreamClient.streamDoubaoChat(
                    cred.getApiKey(), cred.getEndpoint(), chatData, thinkingLevel, imageBase64Cache, callbacks);
        }
    }

    private boolean thinkingPrefixAdded;

    private void appendReasoning(String delta) {
        // Example: with HIGH and deltas "a" then "b", the buffer becomes the header line followed
        // by "ab", and the header is added only once.
        if (thinkingLevel != ThinkingLevel.OFF && !thinkingPrefixAdded) {
            reasoningBuf.append("深度思考：\n");
            thinkingPrefixAdded = true;
        }
        reasoningBuf.append(delta);
        // Callbacks get the whole accumulated text, not the delta.
        String reasoning = reasoningBuf.toString();
        if (uiCallbacks != null) {
            uiCallbacks.onReasoningUpdate(reasoning);
        }
        // A null tick counts as 0, so the first tick posted is 1.
        streamTickLiveData.postValue(
                (streamTickLiveData.getValue() != null ? streamTickLiveData.getValue() : 0) + 1);
    }

    private void appendContent(String delta) {
        contentBuf.append(delta);
        String content = contentBuf.toString();
        if (uiCallbacks != null) {
            uiCallbacks.onContentUpdate(content);
        }
        streamTickLiveData.postValue(
                (streamTickLiveData.getValue() != null ? streamTickLiveData.getValue() : 0) + 1);
    }

    private void finishStream() {
        // Cleared so a later cancelStream does not cancel a stream that has already finished.
        activeHandle = null;
        streamInProgressLiveData.postValue(false);
        // Emptiness is checked after stripping. A reply made only of "```\n```" becomes "" and is
        // reported as a failure.
        String content = stripMarkdown(contentBuf.toString());
        // Reasoning is passed unstripped, including its header.
        String reasoning = reasoningBuf.toString();
        if (TextUtils.isEmpty(content)) {
            streamErrorLiveData.postValue("生成失败，请重试");
            if (uiCallbacks != null) {
                uiCallbacks.onStreamError("生成失败，请重试");
            }
            return;
        }
        if (uiCallbacks != null) {
            uiCallbacks.onStreamComplete(content, reasoning);
        }
        // Ticks only on success; the empty-content path returns before this.
        streamTickLiveData.postValue(
                (streamTickLiveData.getValue() != null ? streamTickLiveData.getValue() : 0) + 1);
    }

    /** 去掉回复中的 ``` 代码块标记并去除首尾空白 */
    private static String stripMarkdown(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Every fence anywhere is removed, but a language tag stays: "```java\nx\n```" becomes
        // "java\nx".
        return text.replace("```", "").trim();
    }

    public void setWebSearchEnabled(boolean enabled) {
        this.webSearchEnabled = enabled;
    }

    public static String getThinkingLevelLabel(ThinkingLevel level) {
        if (level == ThinkingLevel.OFF) {
            return "深度思考·关";
        }
        if (level == ThinkingLevel.LOW) {
            return "深度思考·低";
        }
        if (level == ThinkingLevel.HIGH) {
            return "深度思考·高";
        }
        // MEDIUM, null and any other level share this label, which matches setThinkingLevel
        // treating null as medium.
        return "深度思考·中";
    }

    /** UI 回调接口 */
    public interface StreamUiCallbacks {
        /**
         * This and onContentUpdate receive the full text accumulated so far.
         */
        void onReasoningUpdate(String text);
        void onContentUpdate(String text);
        void onStreamComplete(String content, String reasoning);
        void onStreamError(String message);
        /** 获取凭证命中会员限制 */
        void onVipRequired();
        /** 联网检索已降级 */
        void onWebSearchDegraded();
    }

    /**
     * Nullable; every use is null-checked, so the LiveData fields alone are enough to observe the
     * stream.
     */
    private StreamUiCallbacks uiCallbacks;

    /**
     * It can be replaced at any time, and each event goes to whichever callbacks are set when it
     * fires.
     */
    public void setUiCallbacks(StreamUiCallbacks callbacks) {
        this.uiCallbacks = callbacks;
    }
}
