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
        for (AiImageTaskRecord local : AiImageTaskStore.getAllTasks()) {
            if (!TextUtils.isEmpty(local.getTaskId())) {
                map.put(local.getTaskId(), local);
            }
        }
        if (listTasks != null) {
            for (AiImageTaskRes event : listTasks) {
                if (event == null || TextUtils.isEmpty(event.getTaskId())) {
                    continue;
                }
                if (AiImageTaskStatusUtils.isFailed(event.getStatus())) {
                    map.remove(event.getTaskId());
                    AiImageTaskStore.applyApiTask(event);
                    continue;
                }
                AiImageTaskRecord server = fromRes(event);
                AiImageTaskRecord local = map.get(server.getTaskId());
                if (local != null) {
                    if (!TextUtils.isEmpty(local.getCoverUrl()) && TextUtils.isEmpty(server.getCoverUrl())) {
                        server.setCoverUrl(local.getCoverUrl());
                    }
                    if (!TextUtils.isEmpty(local.getLocalResultPath())) {
                        server.setLocalResultPath(local.getLocalResultPath());
                    }
                }
                map.put(server.getTaskId(), server);
                AiImageTaskStore.applyApiTask(event);
            }
        }
        List<AiImageTaskRecord> merged = new ArrayList<>(map.values());
        Collections.sort(merged, new Comparator<AiImageTaskRecord>() {
            @Override
            public int compare(AiImageTaskRecord left, AiImageTaskRecord right) {
                return Long.compare(right.getCreatedAt(), left.getCreatedAt());
            }
        });
        return merged;
    }

    public static AiImageTaskRecord fromRes(AiImageTaskRes event) {
        AiImageTaskRecord record = new AiImageTaskRecord();
        record.setTaskId(event.getTaskId());
        record.setStatus(event.getStatus());
        record.setProgress(event.getProgress());
        record.setPrompt(event.getPrompt());
        record.setSize(event.getSize());
        record.setResolution(event.getResolution());
        long createdAt = event.getCreatedAt();
        // 秒级时间戳转为毫秒
        if (createdAt > 0 && createdAt < 1000000000000L) {
            createdAt *= 1000L;
        }
        record.setCreatedAt(createdAt > 0 ? createdAt : System.currentTimeMillis());
        String firstUrl = event.getFirstResultUrl();
        if (!TextUtils.isEmpty(firstUrl)) {
            record.setResultImageUrl(firstUrl);
        }
        return record;
    }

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
