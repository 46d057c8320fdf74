/*
 * Caches the Doubao API key and endpoint fetched from the backend and hands them to callers
 * through CredentialCallback. ensureCredential answers at once from the cache while it holds both
 * fields and is not within a minute of expiry; otherwise it fetches on the network executor,
 * stores a successful result and reports success or failure on the main thread. clearCache drops
 * the value so the next call fetches again.
 */
package com.eldarix.ai.net.deepchat;

import android.text.TextUtils;

import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.DoubaoApiKeyReq;
import com.eldarix.ai.net.res.DoubaoApiKeyRes;
import com.eldarix.ai.utils.AiImageHttpCodes;
import com.eldarix.ai.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 豆包凭证缓存
 */
public final class DoubaoCredentialStore {
    private static final String TAG = "DoubaoCredentialStore";
    /**
     * A credential that expires within 60 seconds counts as expired.
     */
    private static final long EXPIRE_BUFFER_MS = 60_000L;
    /**
     * volatile so that a value written on the network thread is seen on other threads; null until
     * the first successful fetch and again after clearCache.
     */
    private static volatile DoubaoApiKeyRes cached;

    private DoubaoCredentialStore() {
    }

    public interface CredentialCallback {
        void onReady(boolean success, DoubaoApiKeyRes credential, int errorCode, String errorMsg);
    }

    public static void ensureCredential(CredentialCallback callback) {
        // 缓存有效则直接回调
        if (cached != null && isValid(cached)) {
            // A cache hit calls back synchronously on the caller's thread, while a fetch calls
            // back later on the main thread.
            if (callback != null) {
                callback.onReady(true, cached, 200, "");
            }
            return;
        }
        // 后台拉取
        AppExecutors.runNetworkIO(() -> {
            try {
                DataResponse<DoubaoApiKeyRes> response = HttpUtils.getService(HttpApiService.class)
                        .getDoubaoApiKey(new AesReq((new DoubaoApiKeyReq())));
                // 成功
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    // Only code 200 with data replaces the cache; the value is not checked here,
                    // and isValid rejects one with an empty key or endpoint on the next call.
                    DoubaoApiKeyRes credential = response.getData();
                    cached = credential;
                    if (callback != null) {
                        AppExecutors.runOnMainThread(() ->
                                callback.onReady(true, credential, 200, ""));
                    }
                } else {
                    // 失败：优先透传后端 code
                    int code = response != null ? response.getCode() : 500;
                    String msg = response != null && !TextUtils.isEmpty(response.getMessage())
                            ? response.getMessage() : "获取豆包凭证失败";
                    LogUtils.e(TAG + " getDoubaoApiKey failed code=" + code);
                    // A null response gives code 500 with a generic message; a failed fetch leaves
                    // any earlier cached value in place.
                    notifyFail(callback, code, msg);
                }
            } catch (Exception e) {
                LogUtils.e(TAG + " getDoubaoApiKey error: " + e);
                // Any exception from the request is reported as code 500.
                notifyFail(callback, 500, "网络异常");
            }
        });
    }

    private static void notifyFail(CredentialCallback callback, int code, String msg) {
        if (callback != null) {
            AppExecutors.runOnMainThread(() ->
                    callback.onReady(false, null, code, msg));
        }
    }

    public static boolean isVipGateCode(int code) {
        // Lets callers of this store check an error code from onReady with AiImageHttpCodes.
        return AiImageHttpCodes.isVipGateCode(code);
    }

    private static boolean isValid(DoubaoApiKeyRes cred) {
        // 任意必填字段（apiKey/endpoint）为空都视为无效，强制走接口重新拉取
        if (cred == null || TextUtils.isEmpty(cred.getApiKey())
                || TextUtils.isEmpty(cred.getEndpoint())) {
            return false;
        }
        // 无过期时间直接视为有效
        if (TextUtils.isEmpty(cred.getExpiredTime())) {
            return true;
        }
        // 判断是否过期
        try {
            // The expiry is parsed as UTC after the Z is removed.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date expired = sdf.parse(cred.getExpiredTime().replace("Z", ""));
            if (expired == null) {
                return true;
            }
            // Example: an expiry 90 seconds away leaves 90000 ms, more than the 60000 ms margin,
            // so the credential is valid; at 30 seconds it is invalid and ensureCredential fetches
            // again.
            return expired.getTime() - System.currentTimeMillis() > EXPIRE_BUFFER_MS;
        } catch (Exception e) {
            // An expiry that cannot be parsed is treated like a missing one, as valid.
            return true;
        }
    }

    public static void clearCache() {
        cached = null;
    }
}
