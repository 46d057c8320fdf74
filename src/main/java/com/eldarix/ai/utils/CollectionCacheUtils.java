/*
 * Caches a single collection-detail response as JSON under one fixed key, with no per-user suffix.
 */
package com.eldarix.ai.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldarix.ai.net.res.ImageCollectionRes;

/**
 * 集合详情本地缓存。
 */
public final class CollectionCacheUtils {

    private static final String SP_KEY_COLLECTION_DETAIL = "collection_detail_cache";
    private static final Gson GSON = new Gson();

    private CollectionCacheUtils() {
    }

    public static ImageCollectionRes getCachedDetail() {
        // An empty string means no cache, and clear() writes exactly that. A parse failure also
        // returns null, the same as a missing cache.
        String raw = (String) SPUtils.getParam(SP_KEY_COLLECTION_DETAIL, "");
        if (!TextUtils.isEmpty(raw)) {
            try {
                return GSON.fromJson(raw, ImageCollectionRes.class);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public static void saveDetail(ImageCollectionRes res) {
        // Null is ignored here, so removing the cache must go through clear().
        if (res == null) {
            return;
        }
        SPUtils.setParam(SP_KEY_COLLECTION_DETAIL, GSON.toJson(res));
    }

    public static void clear() {
        SPUtils.setParam(SP_KEY_COLLECTION_DETAIL, "");
    }
}
