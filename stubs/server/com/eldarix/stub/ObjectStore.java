// Stand-in for object storage (Tencent COS buckets and their CI image recognition, Aliyun OSS buckets):
// objects live in memory by host+path. PUT stores the body (200, ETag = quoted MD5), GET/HEAD return it (404 if
// missing). GET ?ci-process=sensitive-content-recognition answers COS's <RecognitionResult> XML by this rule:
// bytes containing the ASCII marker "NSFW" give Result 1, Label "Porn", Score 100; others Result 0, Label "Normal", Score 0.
package com.eldarix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectStore implements HttpHandler {

    private static final ObjectStore INSTANCE = new ObjectStore();
    private static final byte[] MARKER = "NSFW".getBytes(StandardCharsets.US_ASCII);

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    public static ObjectStore get() {
        return INSTANCE;
    }

    private ObjectStore() {
    }

    /** The stored bytes of host + path (decoded path, e.g. "/cache/x.png"), or null. */
    public byte[] read(String host, String path) {
        return objects.get(host.toLowerCase(Locale.ROOT) + path);
    }

    /** Stores bytes at host + path, as a PUT would (for stand-ins that hand out the URL of what they made). */
    public void put(String host, String path, byte[] data) {
        objects.put(host.toLowerCase(Locale.ROOT) + path, data);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            byte[] body = ex.getRequestBody().readAllBytes();
            objects.put(host + path, body);
            ex.getResponseHeaders().set("ETag", etag(body));
            send(ex, 200, null, new byte[0]);
            return;
        }
        byte[] data = objects.get(host + path);
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            send(ex, 405, "application/xml", error("MethodNotAllowed", method));
        } else if (data == null) {
            send(ex, 404, "application/xml", error("NoSuchKey", "The specified key does not exist: " + path));
        } else if ("GET".equals(method) && query != null && query.contains("ci-process=sensitive-content-recognition")) {
            boolean flagged = contains(data, MARKER);
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<RecognitionResult>"
                    + "<Label>" + (flagged ? "Porn" : "Normal") + "</Label>"
                    + "<Result>" + (flagged ? 1 : 0) + "</Result>"
                    + "<Score>" + (flagged ? 100 : 0) + "</Score>"
                    + "</RecognitionResult>";
            send(ex, 200, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(path);
            ex.getResponseHeaders().set("ETag", etag(data));
            if ("HEAD".equals(method)) {
                ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
                ex.sendResponseHeaders(200, -1);
                ex.close();
            } else {
                send(ex, 200, type == null ? "application/octet-stream" : type, data);
            }
        }
    }

    private static byte[] error(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message.replace("&", "&amp;").replace("<", "&lt;") + "</Message></Error>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static boolean contains(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i + marker.length <= data.length; i++) {
            for (int j = 0; j < marker.length; j++) {
                if (data[i + j] != marker[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    private static String etag(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            ex.getResponseHeaders().set("Content-Type", contentType);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
