// Stand-in for the internet the app talks to: one HTTPS server on 127.0.0.1:443 that hands each
// request to the stand-in registered for its Host header (the JVM resolves the real names here via stubs/server/hosts).
// The same dispatch also listens on plain HTTP 127.0.0.1:80, for the Aliyun OSS SDK, which refuses an https endpoint
// whose name resolves to an address (as every name does here).
package com.eldarix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    private static StubServer instance;

    private final Map<String, HttpHandler> hosts = new ConcurrentHashMap<>();

    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return instance;
    }

    private StubServer() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server/keystore.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::dispatch);
        // Only the host names registered here get an answer. Any other Host gets dispatch's 404
        // page, whereas on the internet that name would reach its own server.
        host("app.backend.example", ex -> (ex.getRequestURI().getPath().startsWith("/agreement/")
                ? AgreementPages.get() : Backend.get()).handle(ex));
        host("aip.baidubce.com", BaiduArea.get());
        host("eldarix-1250000000.cos.ap-guangzhou.myqcloud.com", ObjectStore.get());
        host("eldarix-ai.oss-cn-hangzhou.aliyuncs.com", ObjectStore.get());
        host("ark.cn-beijing.volces.com", new ArkStub());
        server.start();
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        plain.setExecutor(Executors.newCachedThreadPool());
        plain.createContext("/", this::dispatch);
        plain.start();
    }

    public void host(String name, HttpHandler h) {
        hosts.put(name.toLowerCase(Locale.ROOT), h);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            HttpHandler h = hosts.get(host);
            if (h == null) {
                send(ex, 404, "text/plain", ("no stand-in for host " + host).getBytes(StandardCharsets.UTF_8));
            } else {
                h.handle(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException alreadyAnswered) {
                // the handler had already sent its headers
            }
        } finally {
            ex.close();
        }
    }

    public static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
