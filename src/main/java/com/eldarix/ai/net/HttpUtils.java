/*
 * Builds one OkHttp client and one Retrofit instance when the class loads, and hands out API
 * implementations from them. Every service returned by getService shares the timeouts, the
 * HttpInterceptor, the Gson converter and the call adapter configured here.
 */
package com.eldarix.ai.net;

import com.eldarix.ai.net.data.CommonCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings({"all"})
public class HttpUtils {
    public static final String BASE_URL = "https://app.backend.example";
    public static final String API_PREFIX = "/egg/";
    static OkHttpClient httpClient;
    static Retrofit retrofit;

    // 10000 ms, that is 10 seconds, applied both to connecting and to reading a response.
    private static final int DEFAULT_TIMEOUT = 10000;
    static {
        //设置超时
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

        builder.interceptors().clear();
        builder.addInterceptor(new HttpInterceptor());

        httpClient = builder.build();

        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CommonCallAdapterFactory())
                .build();

    }
    // Each call creates a new proxy, but all proxies share the one static client.
    public static <T> T getService(Class<T> reqServiceClass) {
        return retrofit.create(reqServiceClass);
    }
}
