/*
 * Stores the state of one image-generation task as a serializable record. It holds the task id and
 * prompt, the latest status and progress, the cover, remote result and local file locations, the
 * creation time, and the size and resolution used. A new record starts with status "queued",
 * progress 0, createdAt 0 and empty strings elsewhere, so it describes a task not yet reported on.
 * Setters overwrite one field each without checking the others, so status, progress and result
 * addresses can be updated in any order.
 */
package com.eldarix.ai.bean;

import java.io.Serializable;

public class AiImageTaskRecord implements Serializable {

    /**
     * 任务 id。
     */
    private String taskId = "";

    /**
     * 创建时的提示词。
     */
    private String prompt = "";

    /**
     * 最近一次状态。
     */
    private String status = "queued";

    /**
     * 最近一次进度。
     */
    private int progress;

    /**
     * 记录封面地址。
     */
    private String coverUrl = "";

    /**
     * 远端结果地址。
     */
    private String resultImageUrl = "";

    /**
     * 本地下载文件路径。
     */
    private String localResultPath = "";

    /**
     * 创建时间戳。
     */
    private long createdAt;

    /**
     * 记录创建时使用的尺寸。
     */
    private String size = "";

    /**
     * 记录创建时使用的分辨率。
     */
    private String resolution = "";

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getLocalResultPath() {
        return localResultPath;
    }

    public int getProgress() {
        return progress;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getResolution() {
        return resolution;
    }

    public String getResultImageUrl() {
        return resultImageUrl;
    }

    public String getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Stays 0 until set; the unit of the timestamp is whatever the caller supplies.
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLocalResultPath(String localResultPath) {
        this.localResultPath = localResultPath;
    }

    /**
     * No range is enforced, so any reported value, even below 0 or above 100, is kept as is.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setResultImageUrl(String resultImageUrl) {
        this.resultImageUrl = resultImageUrl;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
