/*
 * Saves the chat web-search toggle and thinking level through SPUtils, under keys that carry a
 * per-user suffix.
 */
package com.eldarix.ai.utils;

import android.text.TextUtils;

import com.eldarix.ai.APPConfig;
import com.eldarix.ai.net.deepchat.ThinkingLevel;
import com.eldarix.ai.net.res.NewLoginRes;

/**
 * 对话联网搜索与思考强度偏好，按用户隔离持久化。
 */
public final class ChatPreferencesUtils {

    private static final String SP_KEY_CHAT_WEB_SEARCH = "chatWebSearchEnabled";
    private static final String SP_KEY_CHAT_THINKING_LEVEL = "chatThinkingLevel";

    private ChatPreferencesUtils() {
    }

    /**
     * Uses the phone number first, then a positive login user ID, then the bare base key. For
     * example, with no phone and user ID 42, the key becomes "chatWebSearchEnabled_42". Users with
     * neither share the bare key.
     */
    private static String userKey(String base) {
        String phone = APPConfig.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            return base + "_" + phone;
        }
        NewLoginRes res = APPConfig.getNewLoginRes();
        if (res != null && res.getUser() != null && res.getUser().getId() > 0) {
            return base + "_" + res.getUser().getId();
        }
        return base;
    }

    public static void saveWebSearchEnabled(boolean enabled) {
        // Stored as the int 1 or 0. Reading treats only an Integer equal to 1 as enabled.
        SPUtils.setParam(userKey(SP_KEY_CHAT_WEB_SEARCH), enabled ? 1 : 0);
    }

    public static boolean getWebSearchEnabled() {
        Object object = SPUtils.getParam(userKey(SP_KEY_CHAT_WEB_SEARCH), 0);
        return object instanceof Integer && (Integer) object == 1;
    }

    public static void saveThinkingLevel(ThinkingLevel level) {
        // Null is stored as MEDIUM. The value is saved as an ordinal, so stored numbers depend on
        // the order of the enum constants.
        ThinkingLevel value = level != null ? level : ThinkingLevel.MEDIUM;
        SPUtils.setParam(userKey(SP_KEY_CHAT_THINKING_LEVEL), value.ordinal());
    }

    public static ThinkingLevel getThinkingLevel() {
        Object object = SPUtils.getParam(userKey(SP_KEY_CHAT_THINKING_LEVEL), ThinkingLevel.MEDIUM.ordinal());
        // Integers go through ThinkingLevel.fromInt. Any other stored type falls back to MEDIUM.
        if (object instanceof Integer) {
            return ThinkingLevel.fromInt((Integer) object);
        }
        return ThinkingLevel.MEDIUM;
    }
}
