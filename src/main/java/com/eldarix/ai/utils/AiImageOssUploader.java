package com.eldarix.ai.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.eldarix.ai.AppExecutors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * AI 绘图参考图上传：本地图片经阿里云 OSS 上传后返回可访问地址，已是网络地址的原样返回。
 */
public final class AiImageOssUploader {

    /**
     * Called from inside the network task rather than on the main thread. ossUrls is null whenever
     * success is false.
     */
    public interface UploadCallback {
        void onResult(boolean success, List<String> ossUrls, String error);
    }

    private AiImageOssUploader() {
    }

    public static void uploadLocalImages(Context context, List<String> paths, UploadCallback callback) {
        AppExecutors.runNetworkIO(() -> {
            AliOssClientManager manager = new AliOssClientManager(context);
            try {
                // If no client can be set up, the call fails before any upload, and the finally
                // block still releases the manager.
                if (!manager.ensureClient()) {
                    callback.onResult(false, null, "获取上传配置失败");
                    return;
                }
                String bucket = manager.resolveBucket();
                List<String> urls = new ArrayList<>();
                // URLs come back in the same order as paths. An empty list succeeds with an empty
                // result.
                for (String path : paths) {
                    if (path.startsWith("http://") || path.startsWith("https://")) {
                        urls.add(path);
                        continue;
                    }
                    String objectKey = manager.buildObjectKey(new File(path).getName());
                    // putObject blocks until the upload finishes, so the images upload one after
                    // another.
                    manager.getOssClient().putObject(new PutObjectRequest(bucket, objectKey, path));
                    urls.add(manager.buildObjectUrl(bucket, objectKey));
                }
                callback.onResult(true, urls, "");
            } catch (Exception e) {
                LogUtils.e("AiImageOssUploader upload error: " + e);
                callback.onResult(false, null, "参考图上传失败");
            } finally {
                // Runs on every exit path, including the early return when setup fails.
                manager.release();
            }
        });
    }
}
