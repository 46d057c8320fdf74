/*
 * Sorts task status strings, ignoring case, into in-progress, completed and failed groups.
 * Terminal means completed or failed, and deletion is allowed for any status that is not in
 * progress.
 */
package com.eldarix.ai.utils;

import android.text.TextUtils;

public final class AiImageTaskStatusUtils {
    private AiImageTaskStatusUtils() {
    }

    public static boolean isInProgress(String status) {
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        // Lowercasing lets values such as "Queued" or "PROCESSING" match the lowercase literals
        // below.
        status = status.toLowerCase();
        return "queued".equals(status)
                || "in_progress".equals(status)
                || "processing".equals(status)
                || "optimizing".equals(status)
                || "pending".equals(status);
    }

    public static boolean isCompleted(String status) {
        return !TextUtils.isEmpty(status) && "completed".equalsIgnoreCase(status);
    }

    public static boolean isFailed(String status) {
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        status = status.toLowerCase();
        return "failed".equals(status)
                || "content_violation".equals(status)
                || "cancelled".equals(status);
    }

    public static boolean isTerminal(String status) {
        return isCompleted(status) || isFailed(status);
    }

    /**
     * A null, empty or unrecognised status does not count as in progress, so a task with such a
     * status can be deleted.
     */
    public static boolean canDelete(String status) {
        return !isInProgress(status);
    }
}
