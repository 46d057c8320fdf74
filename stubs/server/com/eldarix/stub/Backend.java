// Stand-in for the app's backend (https://app.backend.example/egg/<area>/<action>, HttpApiService): speaks its
// wire format (AesReq bodies, DataResponse replies, AesRes results, all through the app's Des3Util) and
// answers from in-memory state kept by the area classes registered below.
package com.eldarix.stub;

import com.eldarix.ai.utils.Des3Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Backend implements HttpHandler {

    public interface Endpoint {
        /** Returns a {@link Reply} (ok/aes/fail); any other object is sent as ok(object). */
        Object handle(Call call) throws Exception;
    }

    public static final class Call {
        public final String action;          // e.g. "appConfig/config"
        public final JsonObject body;        // decrypted when the body is {"encryptStr": …}, else the raw JSON; never null
        public final String token;           // header "token" (HttpInterceptor), "" when absent
        public final Map<String, String> query;

        Call(String action, JsonObject body, String token, Map<String, String> query) {
            this.action = action;
            this.body = body;
            this.token = token;
            this.query = query;
        }
    }

    public static final class Reply {
        final JsonObject json;

        private Reply(JsonObject json) {
            this.json = json;
        }
    }

    public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static final String PREFIX = "/egg/";
    private static Backend instance;

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    public final ConfigArea config = new ConfigArea();
    public final AccountsArea accounts = new AccountsArea();
    public final AiImageArea aiImage = new AiImageArea();
    public final PayArea pay = new PayArea();
    public final ImageArea images = new ImageArea();

    public static synchronized Backend get() {
        if (instance == null) {
            instance = new Backend();
        }
        return instance;
    }

    private Backend() {
        ConfigArea.register(this);
        AccountsArea.register(this);
        ChatArea.register(this);
        AiImageArea.register(this);
        PayArea.register(this);
        ImageArea.register(this);
        StabilityArea.register(this);
    }

    public void on(String action, Endpoint e) {
        endpoints.put(action, e);
    }

    public static Reply ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 0);
        o.add("result", gson.toJsonTree(result));
        o.addProperty("message", "success");
        return new Reply(o);
    }

    /** ok() whose result is an AesRes: {"encryptStr": Des3Util.encode(json of result)}. */
    public static Reply aes(Object result) {
        JsonObject r = new JsonObject();
        r.addProperty("encryptStr", Des3Util.encode(gson.toJson(result)));
        return ok(r);
    }

    public static Reply fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return new Reply(o);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String action = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
        Endpoint e = endpoints.get(action);
        Object reply;
        if (e == null) {
            reply = fail(404, "接口不存在: " + path);
        } else {
            String token = ex.getRequestHeaders().getFirst("token");
            Call call = new Call(action, body(ex), token == null ? "" : token, query(ex.getRequestURI().getRawQuery()));
            try {
                reply = e.handle(call);
            } catch (Exception x) {
                x.printStackTrace();
                reply = fail(500, String.valueOf(x));
            }
        }
        Reply r = reply instanceof Reply ? (Reply) reply : ok(reply);
        StubServer.send(ex, 200, "application/json;charset=utf-8", gson.toJson(r.json).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject o = object(text);
        if (o.has("encryptStr") && o.get("encryptStr").isJsonPrimitive()) {
            o = object(Des3Util.decode(o.get("encryptStr").getAsString()));
        }
        return o;
    }

    private static JsonObject object(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
