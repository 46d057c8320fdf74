/*
 * Combines the task list from the API with locally stored task records into one list, newest
 * first. Each usable API task is also passed to AiImageTaskStore.applyApiTask. Local records seed
 * a map keyed by task id, and API entries then replace them. The replacement keeps the local cover
 * URL when the API has none, and keeps any local result path. Failed API tasks are removed from
 * the list. fromRes turns a response into a record with a normalised timestamp.
 * applyDetailToRecord updates an existing record from a detail response and passes that response
 * to the store as well.
 */
package com.eldarix.ai.utils;

import android.text.TextUtils;

import com.eldarix.ai.bean.AiImageTaskRecord;
import com.eldarix.ai.net.res.AiImageTaskRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合并接口列表与本地任务，避免重复并保留封面。
 */
public final class AiImageTaskMergeUtils {

    private AiImageTaskMergeUtils() {
    }

    public static List<AiImageTaskRecord> merge(List<AiImageTaskRes> listTasks) {
        Map<String, AiImageTaskRecord> map = new HashMap<>();
        // Local records with an empty id never enter the map, so they are missing from the merged
        // result.
        for (AiImageTaskRecord local : AiImageTaskStore.getAllTasks()) {
            if (!TextUtils.isEmpty(local.getTaskId())) {
                map.put(local.getTaskId(), local);
            }
        }
        if (listTasks != null) {
            for (AiImageTaskRes task : listTasks) {
                // Null entries and entries without an id are skipped and never reach the store.
                if (task == null || TextUtils.isEmpty(task.getTaskId())) {
                    continue;
                }
                // A failed task is dropped from the result even when a local copy exists, but it
                // is still passed to the store.
                if (AiImageTaskStatusUtils.isFailed(task.getStatus())) {
                    map.remove(task.getTaskId());
                    AiImageTaskStore.applyApiTask(task);
                    continue;
                }
                AiImageTaskRecord server = fromRes(task);
                AiImageTaskRecord local = map.get(server.getTaskId());
                if (local != null) {
                    // The local cover only fills a gap, so a non-empty server cover wins. A
                    // non-empty local result path always overrides the server record's path.
                    if (!TextUtils.isEmpty(local.getCoverUrl()) && TextUtils.isEmpty(server.getCoverUrl())) {
                        server.setCoverUrl(local.getCoverUrl());
                    }
                    if (!TextUtils.isEmpty(local.getLocalResultPath())) {
                        server.setLocalResultPath(local.getLocalResultPath());
                    }
                }
                map.put(server.getTaskId(), server);
                AiImageTaskStore.applyApiTask(task);
            }
        }
        List<AiImageTaskRecord> merged = new ArrayList<>(map.values());
        // Sorting is by descending createdAt, so the newest task comes first.
        Collections.sort(merged, new Comparator<AiImageTaskRecord>() {
            @Override
            public int compare(AiImageTaskRecord left, AiImageTaskRecord right) {
                return Long.compare(right.getCreatedAt(), left.getCreatedAt());
            }
        });
        return merged;
    }

    /**
     * There is no null check, so callers must pass a non-null task. The result URL is set only
     * when the response has a non-empty first URL.
     */
    public static AiImageTaskRecord fromRes(AiImageTaskRes task) {
        AiImageTaskRecord record = new AiImageTaskRecord();
        record.setTaskId(task.getTaskId());
        record.setStatus(task.getStatus());
        record.setProgress(task.getProgress());
        record.setPrompt(task.getPrompt());
        record.setSize(task.getSize());
        record.setResolution(task.getResolution());
        long createdAt = task.getCreatedAt();
        // 秒级时间戳转为毫秒
        if (createdAt > 0 && createdAt < 1000000000000L) {
            createdAt *= 1000L;
        }
        // A zero or negative time falls back to the current time, so such a task sorts as the
        // newest.
        record.setCreatedAt(createdAt > 0 ? createdAt : System.currentTimeMillis());
        String firstUrl = task.getFirstResultUrl();
        if (!TextUtils.isEmpty(firstUrl)) {
            record.setResultImageUrl(firstUrl);
        }
        return record;
    }

    /**
     * Does nothing, not even a store update, if either argument is null. Status and progress are
     * always overwritten. Prompt and result URL change only when the detail has non-empty values,
     * so a sparse detail cannot blank them.
     */
    public static void applyDetailToRecord(AiImageTaskRecord record, AiImageTaskRes detail) {
        if (record == null || detail == null) {
            return;
        }
        record.setStatus(detail.getStatus());
        record.setProgress(detail.getProgress());
        if (!TextUtils.isEmpty(detail.getPrompt())) {
            record.setPrompt(detail.getPrompt());
        }
        String firstUrl = detail.getFirstResultUrl();
        if (!TextUtils.isEmpty(firstUrl)) {
            record.setResultImageUrl(firstUrl);
        }
        AiImageTaskStore.applyApiTask(detail);
    }

}
