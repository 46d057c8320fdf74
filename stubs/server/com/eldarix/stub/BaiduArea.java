// Stand-in for Baidu AI content moderation (https://aip.baidubce.com/rest/2.0/solution/v1/text_censor/v2/user_defined):
// checks the access_token against the tokens handed out (by the backend's appConfig/getBaiduToken) and answers
// Baidu's JSON: conclusionType 1 合规, or 2 不合规 with the hit words when the text holds a word from BLOCKED.
// An unknown token gets Baidu's error 110. The text is read from the URL-encoded form body, as Baidu reads it.
// A test may make the next requests fail (HTTP 500), as a passing outage would.
package com.eldarix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class BaiduArea implements HttpHandler {

    private static final BaiduArea INSTANCE = new BaiduArea();

    public final List<String> blocked = new CopyOnWriteArrayList<>(List.of("赌博", "毒品", "枪支", "色情"));
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final AtomicLong logId = new AtomicLong(System.currentTimeMillis() * 1000);
    public final AtomicInteger failNext = new AtomicInteger();

    public static BaiduArea get() {
        return INSTANCE;
    }

    private BaiduArea() {
    }

    /** A new access_token, as Baidu's OAuth would give the backend. */
    public String issueToken() {
        String token = "24." + UUID.randomUUID().toString().replace("-", "") + ".2592000." + System.currentTimeMillis() / 1000;
        // Tokens kept here never expire. A Baidu access_token lapses after 2592000 seconds (30
        // days), the figure written into the token.
        tokens.add(token);
        return token;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (failNext.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            StubServer.send(ex, 500, "text/plain", "Internal Server Error".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("log_id", logId.incrementAndGet());
        String query = ex.getRequestURI().getRawQuery();
        String token = query == null ? "" : query.replaceFirst("^.*access_token=([^&]*).*$", "$1");
        String text = Backend.query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getOrDefault("text", "");
        if (!ex.getRequestURI().getPath().endsWith("/text_censor/v2/user_defined")) {
            o.addProperty("error_code", 3);
            o.addProperty("error_msg", "Unsupported openapi method");
        } else if (!tokens.contains(token)) {
            o.addProperty("error_code", 110);
            o.addProperty("error_msg", "Access token invalid or no longer valid");
        } else if (text.isEmpty()) {
            o.addProperty("error_code", 216100);
            o.addProperty("error_msg", "invalid param");
        } else {
            JsonArray words = new JsonArray();
            for (String w : blocked) {
                if (text.contains(w)) {
                    words.add(w);
                }
            }
            if (words.size() == 0) {
                o.addProperty("conclusion", "合规");
                o.addProperty("conclusionType", 1);
            } else {
                JsonObject hit = new JsonObject();
                hit.addProperty("datasetName", "百度默认文本反作弊库");
                hit.addProperty("probability", 1.0);
                hit.add("words", words);
                JsonArray hits = new JsonArray();
                hits.add(hit);
                JsonObject item = new JsonObject();
                item.addProperty("type", 12);
                item.addProperty("subType", 0);
                item.addProperty("conclusion", "不合规");
                item.addProperty("conclusionType", 2);
                item.addProperty("msg", "存在文本违规");
                item.add("hits", hits);
                JsonArray data = new JsonArray();
                data.add(item);
                o.addProperty("conclusion", "不合规");
                o.addProperty("conclusionType", 2);
                o.add("data", data);
            }
        }
        StubServer.send(ex, 200, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
