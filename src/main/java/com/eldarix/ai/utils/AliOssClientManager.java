/*
 * Builds and holds an Alibaba Cloud OSS client from upload settings fetched from the server,
 * falling back field by field to APPConfig.getOssConfig(). ensureClient fetches the settings, then
 * creates the client from the resolved id, key and endpoint. Callers read the client with
 * getOssClient and use resolveBucket, buildObjectKey and buildObjectUrl to name and address the
 * uploaded object. The fetched settings and the client are instance state, and release clears
 * both.
 */
package com.eldarix.ai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.bean.OssConfig;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.TimestampReq;
import com.eldarix.ai.net.res.UploadConfigRes;

public class AliOssClientManager {

    private final Context appContext;

    private UploadConfigRes uploadConfigRes;
    private OSS ossClient;

    public AliOssClientManager(Context context) {
        // Keeping only the application context means no Activity is held by this object or its
        // client.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Returns only after getUploadConfig has returned. On success it replaces the stored settings
     * and drops the client, so the next build uses the new credentials. A failure or exception
     * keeps the previous settings and client and returns false.
     */
    public boolean refreshUploadConfig() {
        try {
            TimestampReq req = new TimestampReq();
            DataResponse<UploadConfigRes> res = HttpUtils.getService(HttpApiService.class)
                    .getUploadConfig(new AesReq(req));
            if (res != null && res.isDataSuccess() && res.getData() != null) {
                uploadConfigRes = res.getData();
                ossClient = null;
                return true;
            }
        } catch (Exception e) {
            LogUtils.e("refreshUploadConfig error: " + e);
        }
        return false;
    }

    public boolean ensureClient() {
        // A successful refresh sets the client to null, so the early return below is reached only
        // when the refresh failed and a client from an earlier call still exists.
        refreshUploadConfig();
        if (ossClient != null) {
            return true;
        }
        String secretId = resolveSecretId();
        String secretKey = resolveSecretKey();
        String endpoint = resolveEndpoint();
        // Each value comes from the server settings first and APPConfig second. If any is still
        // empty, no client is built and false is returned.
        if (TextUtils.isEmpty(secretId)
                || TextUtils.isEmpty(secretKey)
                || TextUtils.isEmpty(endpoint)) {
            return false;
        }
        OSSCredentialProvider credentialProvider;
        String securityToken = uploadConfigRes == null ? null : uploadConfigRes.getSecurityToken();
        // A non-empty security token from the server selects STS credentials; otherwise the id and
        // key are used directly.
        if (!TextUtils.isEmpty(securityToken)) {
            credentialProvider = new OSSStsTokenCredentialProvider(secretId, secretKey, securityToken);
        } else {
            credentialProvider = new OSSPlainTextAKSKCredentialProvider(secretId, secretKey);
        }
        ClientConfiguration configuration = new ClientConfiguration();
        // Uses 15-second connection and socket timeouts, at most three concurrent requests and two
        // retries for a failed request.
        configuration.setConnectionTimeout(15 * 1000);
        configuration.setSocketTimeout(15 * 1000);
        configuration.setMaxConcurrentRequest(3);
        configuration.setMaxErrorRetry(2);
        ossClient = new OSSClient(appContext, endpoint, credentialProvider, configuration);
        return true;
    }

    public String resolveSecretId() {
        if (uploadConfigRes != null && !TextUtils.isEmpty(uploadConfigRes.getSecretId())) {
            return uploadConfigRes.getSecretId();
        }
        OssConfig ossConfig = APPConfig.getOssConfig();
        return ossConfig == null ? null : ossConfig.getSecretId();
    }

    public String resolveSecretKey() {
        if (uploadConfigRes != null && !TextUtils.isEmpty(uploadConfigRes.getSecretKey())) {
            return uploadConfigRes.getSecretKey();
        }
        OssConfig ossConfig = APPConfig.getOssConfig();
        return ossConfig == null ? null : ossConfig.getSecretKey();
    }

    public String resolveRegion() {
        if (uploadConfigRes != null && !TextUtils.isEmpty(uploadConfigRes.getRegion())) {
            return uploadConfigRes.getRegion();
        }
        OssConfig ossConfig = APPConfig.getOssConfig();
        return ossConfig == null ? null : ossConfig.getRegion();
    }

    public String resolveEndpoint() {
        return AliOssUploadHelper.resolveEndpoint(
                uploadConfigRes == null ? null : uploadConfigRes.getEndpoint(),
                resolveRegion());
    }

    public String resolveBucket() {
        if (uploadConfigRes != null && !TextUtils.isEmpty(uploadConfigRes.getBucket())) {
            return uploadConfigRes.getBucket();
        }
        OssConfig ossConfig = APPConfig.getOssConfig();
        return ossConfig == null ? null : ossConfig.getBucket();
    }

    public String buildObjectKey(String fileName) {
        return AliOssUploadHelper.buildObjectKey(
                uploadConfigRes == null ? null : uploadConfigRes.getUploadDir(),
                fileName);
    }

    /**
     * A configured URL prefix gets a trailing slash if it lacks one, and the object name is
     * appended to it. Without a prefix, a bucket-subdomain URL is built from the resolved
     * endpoint.
     */
    public String buildObjectUrl(String bucket, String objectName) {
        if (uploadConfigRes != null && !TextUtils.isEmpty(uploadConfigRes.getUploadUrlPrefix())) {
            String prefix = uploadConfigRes.getUploadUrlPrefix().trim();
            if (!prefix.endsWith("/")) {
                prefix = prefix + "/";
            }
            return prefix + objectName;
        }
        return AliOssUploadHelper.buildPublicUrl(resolveEndpoint(), bucket, objectName);
    }

    public OSS getOssClient() {
        return ossClient;
    }

    public UploadConfigRes getUploadConfigRes() {
        return uploadConfigRes;
    }

    /**
     * After release, getOssClient returns null until ensureClient runs again.
     */
    public void release() {
        ossClient = null;
        uploadConfigRes = null;
    }
}
