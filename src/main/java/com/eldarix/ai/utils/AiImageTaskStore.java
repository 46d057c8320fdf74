/*
 * Keeps the image-generation task records as one JSON array in SPUtils preferences, newest first
 * and capped at 50 entries. Each public mutator reads the whole list through getAllTasks, changes
 * it in memory and writes it all back with saveAllTasks, so no list is cached between calls.
 * Server responses are merged in through applyApiTask. Removing a record also deletes its
 * downloaded result file. The display helpers choose between a local file, a remote URL and a
 * cover image for the UI.
 */
package com.eldarix.ai.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldarix.ai.bean.AiImageTaskRecord;
import com.eldarix.ai.net.res.AiImageTaskRes;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AiImageTaskStore {
    private static final String SP_KEY = "ai_image_task_list";
    private static final int MAX_TASK_COUNT = 50;
    /**
     * canSubmitNewTask compares countInProgressTasks against this limit, so once 5 tasks are
     * queued, pending or running, no new submission is allowed.
     */
    public static final int MAX_IN_PROGRESS_TASKS = 5;

    private static final Gson GSON = new Gson();
    private static final Type LIST_TYPE = new TypeToken<List<AiImageTaskRecord>>() {
    }.getType();

    private AiImageTaskStore() {
    }

    public static List<AiImageTaskRecord> getAllTasks() {
        // A missing key yields "[]", which parses to an empty list.
        String json = (String) SPUtils.getParam(SP_KEY, "[]");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<AiImageTaskRecord> list = GSON.fromJson(json, LIST_TYPE);
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private static void saveAllTasks(List<AiImageTaskRecord> list) {
        SPUtils.setParam(SP_KEY, GSON.toJson(list));
    }

    public static void addTask(AiImageTaskRecord record) {
        if (record == null || TextUtils.isEmpty(record.getTaskId())) {
            return;
        }
        List<AiImageTaskRecord> list = getAllTasks();
        // The new record goes first to keep newest-first order. Any stored item with the same id
        // is skipped, so the record replaces it instead of duplicating it.
        List<AiImageTaskRecord> newList = new ArrayList<>();
        newList.add(record);
        for (AiImageTaskRecord item : list) {
            if (!record.getTaskId().equals(item.getTaskId())) {
                newList.add(item);
            }
        }
        // Trimming from the tail drops the oldest records: with 50 stored and a new id added, the
        // last entry is removed.
        while (newList.size() > MAX_TASK_COUNT) {
            newList.remove(newList.size() - 1);
        }
        saveAllTasks(newList);
    }

    /**
     * Merges into the stored record with the same id. Status and progress are always overwritten,
     * even with null. The text fields below change only when the incoming value is non-empty. An
     * unknown id saves nothing.
     */
    public static void updateTask(AiImageTaskRecord record) {
        if (record == null || TextUtils.isEmpty(record.getTaskId())) {
            return;
        }
        List<AiImageTaskRecord> list = getAllTasks();
        for (AiImageTaskRecord item : list) {
            if (record.getTaskId().equals(item.getTaskId())) {
                item.setStatus(record.getStatus());
                item.setProgress(record.getProgress());
                if (!TextUtils.isEmpty(record.getPrompt())) {
                    item.setPrompt(record.getPrompt());
                }
                if (!TextUtils.isEmpty(record.getResultImageUrl())) {
                    item.setResultImageUrl(record.getResultImageUrl());
                }
                if (!TextUtils.isEmpty(record.getCoverUrl())) {
                    item.setCoverUrl(record.getCoverUrl());
                }
                if (!TextUtils.isEmpty(record.getLocalResultPath())) {
                    item.setLocalResultPath(record.getLocalResultPath());
                }
                if (!TextUtils.isEmpty(record.getSize())) {
                    item.setSize(record.getSize());
                }
                if (!TextUtils.isEmpty(record.getResolution())) {
                    item.setResolution(record.getResolution());
                }
                saveAllTasks(list);
                return;
            }
        }
    }

    /**
     * Applies the same merge for a server response. The result URL is copied only when the status
     * is completed and getFirstResultUrl is non-empty; otherwise any earlier URL is kept.
     */
    public static void applyApiTask(AiImageTaskRes res) {
        if (res == null || TextUtils.isEmpty(res.getTaskId())) {
            return;
        }
        List<AiImageTaskRecord> list = getAllTasks();
        for (AiImageTaskRecord item : list) {
            if (res.getTaskId().equals(item.getTaskId())) {
                item.setStatus(res.getStatus());
                item.setProgress(res.getProgress());
                if (!TextUtils.isEmpty(res.getPrompt())) {
                    item.setPrompt(res.getPrompt());
                }
                if (AiImageTaskStatusUtils.isCompleted(res.getStatus())) {
                    String imageUrl = res.getFirstResultUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        item.setResultImageUrl(imageUrl);
                    }
                }
                saveAllTasks(list);
                return;
            }
        }
    }

    public static void removeTask(String taskId) {
        removeTasks(Collections.singletonList(taskId));
    }

    /**
     * Null ids are skipped, and each stored record is counted once no matter how often its id
     * repeats in taskIds. The list is rewritten only when something matched, and the return value
     * is the number of records removed.
     */
    public static int removeTasks(List<String> taskIds) {
        if (taskIds == null || taskIds.isEmpty()) {
            return 0;
        }
        List<AiImageTaskRecord> list = getAllTasks();
        List<AiImageTaskRecord> newList = new ArrayList<>();
        int removed = 0;
        for (AiImageTaskRecord item : list) {
            boolean matched = false;
            for (String taskId : taskIds) {
                if (taskId != null && taskId.equals(item.getTaskId())) {
                    matched = true;
                    break;
                }
            }
            if (matched) {
                // The downloaded result file is deleted along with the record, and any failure
                // there is swallowed in deleteLocalFile.
                deleteLocalFile(item.getLocalResultPath());
                removed++;
            } else {
                newList.add(item);
            }
        }
        if (removed > 0) {
            saveAllTasks(newList);
        }
        return removed;
    }

    public static int countInProgressTasks() {
        int count = 0;
        for (AiImageTaskRecord item : getAllTasks()) {
            if (AiImageTaskStatusUtils.isInProgress(item.getStatus())) {
                count++;
            }
        }
        return count;
    }

    public static boolean canSubmitNewTask() {
        return countInProgressTasks() < MAX_IN_PROGRESS_TASKS;
    }

    public static String getListCoverSrc(AiImageTaskRecord record) {
        if (record == null) {
            return "";
        }
        if (AiImageTaskStatusUtils.isCompleted(record.getStatus())) {
            if (!TextUtils.isEmpty(record.getLocalResultPath())
                    && new File(record.getLocalResultPath()).exists()) {
                return record.getLocalResultPath();
            }
            if (!TextUtils.isEmpty(record.getResultImageUrl())
                    && (record.getResultImageUrl().startsWith("http://")
                    || record.getResultImageUrl().startsWith("https://"))) {
                return record.getResultImageUrl();
            }
            return "";
        }
        String cover = record.getCoverUrl();
        return cover != null ? cover : "";
    }

    /**
     * Unlike the list cover, this accepts any non-empty result URL without checking its scheme,
     * and it falls back to the cover only for completed tasks.
     */
    public static String getResultDisplayUrl(AiImageTaskRecord record) {
        if (record == null) {
            return "";
        }
        if (!TextUtils.isEmpty(record.getLocalResultPath())
                && new File(record.getLocalResultPath()).exists()) {
            return record.getLocalResultPath();
        }
        if (!TextUtils.isEmpty(record.getResultImageUrl())) {
            return record.getResultImageUrl();
        }
        if (AiImageTaskStatusUtils.isCompleted(record.getStatus())
                && !TextUtils.isEmpty(record.getCoverUrl())) {
            return record.getCoverUrl();
        }
        return "";
    }

    private static void deleteLocalFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (file.exists()) {
                // The boolean result of delete is not checked.
                file.delete();
            }
        } catch (Exception ignored) {
        }
    }
}
