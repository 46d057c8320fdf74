// Stand-in for the app's agreement web pages (string resources web_*_url: https://app.backend.example/agreement/<name>.html):
// a plain HTML page built from the title and text kept here for each name; unknown names answer 404.
package com.eldarix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AgreementPages implements HttpHandler {

    private static final AgreementPages instance = new AgreementPages();

    /** name → {title, text}; tests may change them. */
    public final Map<String, String[]> pages = new ConcurrentHashMap<>(Map.of(
            "user", new String[]{"用户协议", "使用本应用即表示您同意遵守本协议。"},
            "privacy", new String[]{"隐私政策", "我们仅收集提供服务所必需的信息。"},
            "pay", new String[]{"支付协议", "会员服务开通后即时生效，有效期内不支持退款。"}));

    public static AgreementPages get() {
        return instance;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.replaceFirst("^/agreement/", "").replaceFirst("\\.html$", "");
        String[] page = path.startsWith("/agreement/") && path.endsWith(".html") ? pages.get(name) : null;
        if (page == null) {
            StubServer.send(ex, 404, "text/plain", ("no page " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h1>"
                + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
        StubServer.send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
