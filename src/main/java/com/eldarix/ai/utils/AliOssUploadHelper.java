/*
 * String helpers for OSS addressing: they derive an endpoint from a configured endpoint or region,
 * build a random object key under an upload directory, and form a public bucket URL.
 */
package com.eldarix.ai.utils;

import android.text.TextUtils;

import com.eldarix.ai.APPConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class AliOssUploadHelper {

    private AliOssUploadHelper() {
    }

    public static String resolveEndpoint(String configuredEndpoint, String configuredRegion) {
        if (!TextUtils.isEmpty(configuredEndpoint)) {
            String endpoint = configuredEndpoint.trim();
            if (!endpoint.startsWith("http://") && !endpoint.startsWith("https://")) {
                endpoint = "https://" + endpoint;
            }
            return endpoint;
        }
        if (!TextUtils.isEmpty(configuredRegion)) {
            return "https://oss-" + configuredRegion + ".aliyuncs.com";
        }
        return "https://oss-cn-hangzhou.aliyuncs.com";
    }

    public static String buildObjectKey(String uploadDir, String fileName) {
        String normalizedDir = normalizeUploadDir(uploadDir);
        String extension = ".png";
        // The extension runs from the last dot and is lowercased, so "Photo.JPG" gives ".jpg"; a
        // name without a dot keeps ".png". The random UUID makes each key unique whatever the file
        // name.
        if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
            extension = fileName.substring(fileName.lastIndexOf(".")).toLowerCase(Locale.US);
        }
        return normalizedDir + UUID.randomUUID() + extension;
    }

    /**
     * Any http or https scheme is stripped from the endpoint, and the bucket is prepended as a
     * subdomain, always over https.
     */
    public static String buildPublicUrl(String endpoint, String bucket, String objectName) {
        String host = endpoint == null ? "" : endpoint.trim();
        if (host.startsWith("https://")) {
            host = host.substring("https://".length());
        } else if (host.startsWith("http://")) {
            host = host.substring("http://".length());
        }
        return "https://" + bucket + "." + host + "/" + objectName;
    }

    private static String normalizeUploadDir(String uploadDir) {
        // Leading slashes are removed and one trailing slash is ensured, so "/uploads" becomes
        // "uploads/".
        String normalized = (TextUtils.isEmpty(uploadDir) ? buildDefaultUploadDir() : uploadDir).trim();
        while (normalized.startsWith("/")) {
            normalized = normalized.substring(1);
        }
        if (!normalized.endsWith("/")) {
            normalized = normalized + "/";
        }
        return normalized;
    }

    public static String buildDefaultUploadDir() {
        // Produces a date folder in yyyyMMdd form in the default locale, followed by a user
        // folder, each ending with a slash.
        return getDateString() + "/" + resolveUserId() + "/";
    }

    private static String resolveUserId() {
        long userId = APPConfig.resolveUserId();
        // A non-positive id falls back to the user name, and an empty user name falls back to "0".
        if (userId > 0) {
            return String.valueOf(userId);
        }
        String username = APPConfig.getUserName();
        return TextUtils.isEmpty(username) ? "0" : username;
    }

    private static String getDateString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }
}
