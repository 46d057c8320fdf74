/*
 * Saves the last text-chat history ID in SPUtils. The key carries a suffix of the user's phone
 * number, or a positive user ID, or nothing.
 */
package com.eldarix.ai.utils;

import android.text.TextUtils;

import com.eldarix.ai.APPConfig;
import com.eldarix.ai.net.res.NewLoginRes;

/**
 * 最后一次"文字对话"会话 ID（按用户手机号隔离；无手机号时退化到登录用户 ID）。
 * 与画图 {@link LastAiDrawSessionUtils} 同一套路。
 */
public final class LastTextChatSessionUtils {

    private static final String SP_KEY_LAST_TEXT_CHAT_ID = "lastTextChatHistoryId";

    private LastTextChatSessionUtils() {
    }

    private static String userKey() {
        String phone = APPConfig.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            return SP_KEY_LAST_TEXT_CHAT_ID + "_" + phone;
        }
        NewLoginRes res = APPConfig.getNewLoginRes();
        if (res != null && res.getUser() != null && res.getUser().getId() > 0) {
            return SP_KEY_LAST_TEXT_CHAT_ID + "_" + res.getUser().getId();
        }
        return SP_KEY_LAST_TEXT_CHAT_ID;
    }

    public static void saveLastId(long id) {
        // Non-positive IDs are ignored, so clearing must go through clearLastId, which writes 0.
        if (id <= 0) {
            return;
        }
        SPUtils.setParam(userKey(), id);
    }

    public static long getLastId() {
        // Accepts the stored value as either a Long or an Integer. Any other type, and the written
        // 0, both read as 0, meaning no saved session.
        Object object = SPUtils.getParam(userKey(), 0L);
        if (object instanceof Long) {
            return (Long) object;
        }
        if (object instanceof Integer) {
            return ((Integer) object).longValue();
        }
        return 0L;
    }

    public static void clearLastId() {
        SPUtils.setParam(userKey(), 0L);
    }
}
