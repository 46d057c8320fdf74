// Stand-in for Tencent COS SDK (com.tencent.cos.xml): only the members the app calls, requests go over HTTPS.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CosXmlService {

    private static final OkHttpClient client = new OkHttpClient();

    protected final CosXmlServiceConfig config;

    /**
     * The context and credential provider are ignored, so requests go out unsigned. The SDK signs
     * each request with the provider's keys.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
        this.config = config;
    }

    /** https://<bucket>.cos.<region>.myqcloud.com/<cosPath>[?query] */
    public String getAccessUrl(CosXmlRequest request) {
        HttpUrl.Builder url = new HttpUrl.Builder()
                .scheme(config.isHttps() ? "https" : "http")
                .host(request.getBucket() + ".cos." + config.getRegion() + ".myqcloud.com")
                .addPathSegments(request.getCosPath().replaceFirst("^/+", ""));
        if (request.getQueryString() != null) {
            url.encodedQuery(request.getQueryString());
        }
        return url.build().toString();
    }

    /** Sends the request (body null for GET) and returns the reply body. */
    public byte[] execute(CosXmlRequest request, String method, RequestBody body)
            throws CosXmlClientException, CosXmlServiceException {
        Request httpRequest = new Request.Builder().url(getAccessUrl(request)).method(method, body).build();
        try (Response response = client.newCall(httpRequest).execute()) {
            byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
            if (!response.isSuccessful()) {
                throw new CosXmlServiceException(response.code() + " " + new String(bytes, "UTF-8").trim());
            }
            return bytes;
        } catch (IOException e) {
            throw new CosXmlClientException(-1, e.toString(), e);
        }
    }
}
