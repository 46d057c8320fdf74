/*
 * OkHttp interceptor that logs each request, adds fixed headers, sends the request, then logs the
 * response. The request URL and body are logged before five headers are added: token, id,
 * deviceBrand, agencyChannel and package. After the call it logs the sent headers with the token
 * masked, then the response headers and body. If the body holds the token-expired text, it posts a
 * BadTokenEvent on the default EventBus. The method is synchronized, so calls through one instance
 * run one at a time.
 */
package com.eldarix.ai.net;

import android.os.Build;

import com.eldarix.ai.APPConfig;
import com.eldarix.ai.event.BadTokenEvent;
import com.eldarix.ai.utils.AppInfoUtils;
import com.eldarix.ai.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"all"})
public class HttpInterceptor implements Interceptor {

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Charset charset = Charset.forName("utf-8");
        Request originalRequest = chain.request();
        LogUtils.d("url:" + originalRequest.url());

        // The body is written into a separate Buffer, so logging reads the copy and the request
        // still sends its own body.
        Buffer requestBuffer = new Buffer();
        if (originalRequest.body() != null) {
            originalRequest.body().writeTo(requestBuffer);
            LogUtils.d("body:" + requestBuffer.readString(charset));
        } else {
            LogUtils.d("body == null:");
        }

        // addHeader appends, so any header of the same name already on the request is kept
        // alongside the new one.
        Request request = originalRequest.newBuilder()
                .addHeader("token", APPConfig.getToken())
                .addHeader("id", "chatAi")
                .addHeader("deviceBrand", Build.BRAND)
                .addHeader("agencyChannel", AppInfoUtils.metadata("AGENCY_CHANNEL"))
                .addHeader("package", AppInfoUtils.getAppPackage())
                .build();

        Response response = chain.proceed(request);
        //日志中隐藏 token
        LogUtils.d(" header:" + request.headers().newBuilder().set("token", "***").build());
        try {
            Set<String> set = response.headers().names();
            for (String key : set) {
                LogUtils.d(" header:" + key + "=" + response.header(key));
            }

            // The exact Content-Type value is compared, so a value with a charset suffix falls to
            // the else branch and is logged as text.
            if ("application/octet-stream".equals(response.header("Content-Type"))) {
                //下载类型的，不打印 body
                LogUtils.d("response file: " + response.header("Content-Disposition"));
            } else {
                // peekBody copies the whole body into memory, so the caller can still read the
                // original response body.
                ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                BufferedReader reader = new BufferedReader(new InputStreamReader(responseBody.byteStream(), charset));

                StringBuilder result = new StringBuilder();
                String line = reader.readLine();
                // Lines are joined with no separator, so line breaks are lost in the logged text
                // and in the token check.
                do {
                    result.append(line);
                    line = reader.readLine();
                } while (line != null);
                LogUtils.d("response: " + result.toString());
                // The match is a plain substring search on the joined body, not on a parsed field.
                if(result.toString().contains("token失效或过期")){
                    EventBus.getDefault().post(new BadTokenEvent());
                }
            }
        } catch (Exception e) {
            // Any failure while logging is only printed, and the response is still returned
            // unchanged.
            e.printStackTrace();
            LogUtils.d(e.getMessage());
        }
        return response;
    }
}
