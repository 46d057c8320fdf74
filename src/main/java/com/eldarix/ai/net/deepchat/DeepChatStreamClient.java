/*
 * Streams chat replies as server-sent events from DeepSeek, from Doubao chat completions, or from
 * the Doubao Responses API with a web_search tool, and turns each data line into reasoning or
 * content deltas. Each public static method builds a fresh client and a JSON body, then calls
 * startSsePost, which enqueues one OkHttp call. The response is read line by line on OkHttp's
 * thread, and every callback is posted to the main thread. The finished flag is shared by reading,
 * errors and cancel, so a stream that has ended, failed or been cancelled stops reading and
 * reports no further completion or error. A failed web-search request can restart the same client
 * as a plain Doubao chat stream.
 */
package com.eldarix.ai.net.deepchat;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.bean.ChatTurboBean;
import com.eldarix.ai.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 深度对话流式客户端（DeepSeek / Doubao Chat / Doubao Responses SSE）
 */
public class DeepChatStreamClient {
    private static final String TAG = "DeepChatStreamClient";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One OkHttpClient is shared by all streams, so they share its connection pool; the read
     * timeout limits each wait for data, not the length of the whole stream.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(DeepChatConstants.STREAM_CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(DeepChatConstants.STREAM_READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .build();

    /**
     * Holds SSE text that no newline has ended yet; startSsePost clears it, and flushSseBuffer
     * drains it when the body ends.
     */
    private final StringBuilder sseBuffer = new StringBuilder();
    /**
     * Set once the request has completed, failed or been cancelled; the read loop stops at the
     * next line, and emitError ignores later errors.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private DeepChatStreamCallbacks callbacks;
    /**
     * The call that is currently running; the web-search fallback replaces it with a second
     * request, and cancelCall acts on whichever call is stored here.
     */
    private volatile Call activeCall;
    /**
     * When true, reasoning deltas are dropped and only answer content is reported.
     */
    private volatile boolean skipReasoning;

    public static DeepChatStreamHandle streamDeepSeek(List<ChatTurboBean> chatData,
                                                      ThinkingLevel thinkingLevel,
                                                      DeepChatStreamCallbacks callbacks) {
        DeepChatStreamClient client = new DeepChatStreamClient();
        // ThinkingLevel.OFF both selects the chat model and suppresses reasoning output.
        client.skipReasoning = thinkingLevel == ThinkingLevel.OFF;

        JsonObject body = new JsonObject();
        body.addProperty("model", thinkingLevel == ThinkingLevel.OFF
                ? DeepChatConstants.DEEPSEEK_MODEL_CHAT
                : DeepChatConstants.DEEPSEEK_MODEL_PRO);
        body.add("messages", DeepChatMessageBuilder.buildDeepSeekMessages(chatData));
        body.addProperty("stream", true);
        DeepChatMessageBuilder.applyThinkingToChatBody(body, thinkingLevel);

        String key = DeepChatConstants.resolveDeepSeekApiKey();
        // A missing key fails synchronously on the caller's thread, unlike later errors, which are
        // posted to the main thread, and returns a handle whose cancel does nothing.
        if (TextUtils.isEmpty(key)) {
            callbacks.onError(401, "DeepSeek API Key 未配置", false);
            return () -> {
            };
        }

        client.startSsePost(DeepChatConstants.DEEPSEEK_CHAT_URL, key, body.toString(),
                false, null, callbacks);
        return client::cancel;
    }

    public static DeepChatStreamHandle streamDoubaoChat(String apiKey,
                                                        String endpoint,
                                                        List<ChatTurboBean> chatData,
                                                        ThinkingLevel thinkingLevel,
                                                        Map<String, String> imageCache,
                                                        DeepChatStreamCallbacks callbacks) {
        DeepChatStreamClient client = new DeepChatStreamClient();
        client.skipReasoning = thinkingLevel == ThinkingLevel.OFF;

        JsonObject body = new JsonObject();
        body.addProperty("model", endpoint);
        body.add("messages", DeepChatMessageBuilder.buildDoubaoMessages(chatData, imageCache));
        body.addProperty("stream", true);
        // include_usage asks for a usage chunk at the end of the stream; parseChatCompletionChunk
        // skips any chunk that has no choices.
        JsonObject streamOptions = new JsonObject();
        streamOptions.addProperty("include_usage", true);
        body.add("stream_options", streamOptions);
        DeepChatMessageBuilder.applyThinkingToChatBody(body, thinkingLevel);

        client.startSsePost(DeepChatConstants.DOUBAO_CHAT_URL, apiKey, body.toString(),
                false, null, callbacks);
        return client::cancel;
    }

    public static DeepChatStreamHandle streamDoubaoWebSearch(String apiKey,
                                                             String endpoint,
                                                             List<ChatTurboBean> chatData,
                                                             ThinkingLevel thinkingLevel,
                                                             DeepChatStreamCallbacks callbacks,
                                                             Runnable onDegraded) {
        DeepChatStreamClient client = new DeepChatStreamClient();
        client.skipReasoning = thinkingLevel == ThinkingLevel.OFF;

        JsonObject body = new JsonObject();
        body.addProperty("model", endpoint);
        body.addProperty("stream", true);
        // The Responses API takes an input array and a tools list instead of messages; web_search
        // is the only tool enabled here.
        JsonArray tools = new JsonArray();
        JsonObject tool = new JsonObject();
        tool.addProperty("type", "web_search");
        tools.add(tool);
        body.add("tools", tools);
        body.add("input", DeepChatMessageBuilder.buildResponsesInput(chatData));
        DeepChatMessageBuilder.applyThinkingToResponsesBody(body, thinkingLevel);

        // responsesApi makes the stream parse Responses event types, and the runnable is the
        // fallback run on any non-2xx reply other than 401 or 403.
        client.startSsePost(DeepChatConstants.DOUBAO_RESPONSES_URL, apiKey, body.toString(),
                true,
                () -> {
                    // onDegraded tells the caller that the answer comes without web search; it is
                    // posted to the main thread because this runnable runs on OkHttp's callback
                    // thread.
                    if (onDegraded != null) {
                        AppExecutors.runOnMainThread(onDegraded);
                    }
                    JsonObject fallback = new JsonObject();
                    fallback.addProperty("model", endpoint);
                    // The fallback is a plain chat request without tools and passes null for the
                    // image cache.
                    fallback.add("messages", DeepChatMessageBuilder.buildDoubaoMessages(chatData, null));
                    fallback.addProperty("stream", true);
                    JsonObject opts = new JsonObject();
                    opts.addProperty("include_usage", true);
                    fallback.add("stream_options", opts);
                    DeepChatMessageBuilder.applyThinkingToChatBody(fallback, thinkingLevel);
                    // Restarting on the same client resets its buffer and finished flag and
                    // replaces activeCall, so the handle returned below still cancels the retried
                    // stream.
                    client.startSsePost(DeepChatConstants.DOUBAO_CHAT_URL, apiKey,
                            fallback.toString(), false, null, callbacks);
                },
                callbacks);
        return client::cancel;
    }

    private void startSsePost(String url, String bearerToken, String bodyJson,
                              boolean responsesApi,
                              Runnable onRetryWithoutTools,
                              DeepChatStreamCallbacks streamCallbacks) {
        // Resetting state here lets one client run a second request after a failed first one.
        this.callbacks = streamCallbacks;
        sseBuffer.setLength(0);
        finished.set(false);

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, bodyJson))
                .header("Authorization", "Bearer " + bearerToken)
                .header("Accept", "text/event-stream")
                .header("Content-Type", "application/json")
                .build();

        activeCall = CLIENT.newCall(request);
        activeCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures land here, including those that cancel causes, which
                // emitError drops because finished is already set; only DeepSeek URLs ask the
                // caller to fall back to Doubao.
                emitError(500, "网络请求失败", url.contains("deepseek.com"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                // Credential errors never trigger the web-search fallback; they are reported
                // directly with a message for the provider.
                if (code == 401 || code == 403) {
                    String msg = url.contains("deepseek.com") ? "DeepSeek API Key 无效或已过期"
                            : "豆包凭证无效或已过期";
                    emitError(code, msg, url.contains("deepseek.com"));
                    response.close();
                    return;
                }
                if (code < 200 || code >= 300) {
                    String err = readBodyString(response);
                    // For web search, any other non-2xx status switches to the chat fallback
                    // instead of reporting an error.
                    if (responsesApi && onRetryWithoutTools != null) {
                        response.close();
                        onRetryWithoutTools.run();
                        return;
                    }
                    emitError(code, extractHttpErrorMessage(err, code), false);
                    response.close();
                    return;
                }

                ResponseBody body = response.body();
                if (body == null) {
                    emitError(500, "响应为空", false);
                    return;
                }
                // Each line is checked against finished before it is processed, so nothing is
                // handled after a cancel, an error or [DONE].
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(body.byteStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (finished.get()) {
                            break;
                        }
                        processSseLine(line.trim(), responsesApi);
                    }
                    // Leftover buffered text is processed, and a stream that ends without [DONE]
                    // still reports completion, but only if nothing has finished it yet.
                    flushSseBuffer(responsesApi);
                    if (!finished.get()) {
                        finished.set(true);
                        notifyComplete();
                    }
                } catch (Exception e) {
                    LogUtils.e("DeepChatStreamClient read stream: " + e);
                    if (!finished.get()) {
                        emitError(500, "读取流失败", false);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Reads the whole error body; any failure gives an empty string, which extractHttpErrorMessage
     * turns into a generic message with the status code.
     */
    private static String readBodyString(Response response) {
        try {
            ResponseBody body = response.body();
            return body != null ? body.string() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only data: lines are handled; other SSE fields are ignored. For example, "data: [DONE]"
     * completes the stream, "data:" with nothing after it is skipped, and anything else is parsed
     * as JSON by the parser for the API in use. Parse errors are logged and the line is dropped,
     * so one bad chunk does not end the stream.
     */
    private void processSseLine(String line, boolean responsesApi) {
        if (!line.startsWith("data:")) {
            return;
        }
        String data = line.substring(5).trim();
        if ("[DONE]".equals(data)) {
            if (!finished.get()) {
                finished.set(true);
                notifyComplete();
            }
            return;
        }
        if (data.isEmpty()) {
            return;
        }
        try {
            if (responsesApi) {
                parseResponsesChunk(data);
            } else {
                parseChatCompletionChunk(data);
            }
        } catch (Exception e) {
            LogUtils.e("DeepChatStreamClient parse SSE: " + e);
        }
    }

    /**
     * Treats whatever remains in sseBuffer as one final line, after clearing the buffer so the
     * text is not processed twice.
     */
    private void flushSseBuffer(boolean responsesApi) {
        String tail = sseBuffer.toString().trim();
        sseBuffer.setLength(0);
        if (!tail.isEmpty()) {
            processSseLine(tail, responsesApi);
        }
    }

    private void appendSseText(String chunk, boolean responsesApi) {
        sseBuffer.append(chunk);
        String content = sseBuffer.toString();
        int lastLf = content.lastIndexOf('\n');
        if (lastLf < 0) {
            return;
        }
        String complete = content.substring(0, lastLf);
        sseBuffer.setLength(0);
        sseBuffer.append(content.substring(lastLf + 1));
        for (String line : complete.split("\n")) {
            processSseLine(line.trim(), responsesApi);
        }
    }

    /**
     * Reads choices[0].delta of a chat-completion chunk. An error object inside the stream becomes
     * an error with status 400, and its fallback flag comes from
     * DeepChatRouter.isMultimodalUnsupportedError applied to the message.
     */
    private void parseChatCompletionChunk(String payload) {
        JsonObject root = new JsonParser().parse(payload).getAsJsonObject();
        if (root.has("error")) {
            JsonObject err = root.getAsJsonObject("error");
            String msg = err.has("message") ? err.get("message").getAsString() : "请求失败";
            emitError(400, msg, DeepChatRouter.isMultimodalUnsupportedError(msg));
            return;
        }
        if (!root.has("choices") || root.getAsJsonArray("choices").size() == 0) {
            return;
        }
        JsonObject delta = root.getAsJsonArray("choices").get(0).getAsJsonObject().getAsJsonObject("delta");
        if (delta == null) {
            return;
        }
        // One delta can carry both reasoning and content; each is reported separately, and null or
        // empty values are skipped.
        if (!skipReasoning && delta.has("reasoning_content") && !delta.get("reasoning_content").isJsonNull()) {
            String r = delta.get("reasoning_content").getAsString();
            if (!TextUtils.isEmpty(r)) {
                notifyReasoning(r);
            }
        }
        if (delta.has("content") && !delta.get("content").isJsonNull()) {
            String c = delta.get("content").getAsString();
            if (!TextUtils.isEmpty(c)) {
                notifyContent(c);
            }
        }
    }

    /**
     * Responses events carry their text in delta, and events without a type or with an empty delta
     * are ignored. Reasoning types go to onReasoningDelta, "response.output_text.delta" goes to
     * onContentDelta, and every other type is dropped.
     */
    private void parseResponsesChunk(String payload) {
        JsonObject root = new JsonParser().parse(payload).getAsJsonObject();
        if (!root.has("type")) {
            return;
        }
        String type = root.get("type").getAsString();
        String delta = root.has("delta") ? root.get("delta").getAsString() : "";
        if (TextUtils.isEmpty(delta)) {
            return;
        }
        // When reasoning is skipped, reasoning events fall through and are ignored, because their
        // type never equals the output_text type.
        if (!skipReasoning && isResponsesReasoningDelta(type)) {
            notifyReasoning(delta);
            return;
        }
        if ("response.output_text.delta".equals(type)) {
            notifyContent(delta);
        }
    }

    private static boolean isResponsesReasoningDelta(String type) {
        return "response.reasoning.delta".equals(type)
                || "response.reasoning_summary_text.delta".equals(type)
                || "response.reasoning_text.delta".equals(type);
    }

    /**
     * Tries error.message, then a top-level message; if the body is not JSON or has neither, the
     * raw body is returned cut to 200 characters, so a 250-character HTML page gives its first
     * 200.
     */
    private static String extractHttpErrorMessage(String body, int code) {
        if (TextUtils.isEmpty(body)) {
            return "请求失败(" + code + ")";
        }
        try {
            JsonObject json = new JsonParser().parse(body).getAsJsonObject();
            if (json.has("error")) {
                JsonObject err = json.getAsJsonObject("error");
                if (err.has("message")) {
                    return err.get("message").getAsString();
                }
            }
            if (json.has("message")) {
                return json.get("message").getAsString();
            }
        } catch (Exception ignored) {
        }
        return body.length() > 200 ? body.substring(0, 200) : body;
    }

    private void emitError(int httpCode, String message, boolean shouldFallbackDoubao) {
        // getAndSet lets only the first terminal event through: a second error, or an error after
        // completion or cancel, returns here. The call is cancelled before the error is posted, so
        // reading stops.
        if (finished.getAndSet(true)) {
            return;
        }
        cancelCall();
        if (callbacks != null) {
            AppExecutors.runOnMainThread(() ->
                    callbacks.onError(httpCode, message, shouldFallbackDoubao));
        }
    }

    /**
     * The notify methods do not check finished themselves; the read loop checks it before each
     * line.
     */
    private void notifyReasoning(String delta) {
        if (callbacks != null) {
            AppExecutors.runOnMainThread(() -> callbacks.onReasoningDelta(delta));
        }
    }

    private void notifyContent(String delta) {
        if (callbacks != null) {
            AppExecutors.runOnMainThread(() -> callbacks.onContentDelta(delta));
        }
    }

    private void notifyComplete() {
        if (callbacks != null) {
            AppExecutors.runOnMainThread(callbacks::onComplete);
        }
    }

    private void cancel() {
        // Marks the stream finished before cancelling, so the resulting IOException is not
        // reported and no completion follows; a second call does nothing.
        if (!finished.getAndSet(true)) {
            cancelCall();
        }
    }

    private void cancelCall() {
        if (activeCall != null && !activeCall.isCanceled()) {
            activeCall.cancel();
        }
    }
}
