/*
 * Holds one image-generation task record as Gson parses it from JSON. Gson writes the private
 * fields directly through reflection, and the setters let code build or adjust a record by hand.
 * Width and height accept several key names, and getFirstResultUrl picks one URL from the two
 * places a result can arrive in. Nothing is validated: absent numbers stay 0, and absent strings
 * and the array stay null.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

public class AiImageTaskRes {
    private long completedAt;
    private long createdAt;
    private String errorMessage;
    /**
     * Gson reads this from the key height, imageHeight or outputHeight. If a payload holds more
     * than one of them, the last one parsed wins. On serialization it is written as height.
     */
    @SerializedName(value = "height", alternate = {"imageHeight", "outputHeight"})
    private int height;
    private String imageUrl;
    private String model;
    private int progress;
    private String prompt;
    private String resolution;
    private String[] resultUrls;
    private String size;
    private String status;
    private String taskId;
    /**
     * Same rule as height: width, imageWidth or outputWidth all land here, and an absent key
     * leaves 0.
     */
    @SerializedName(value = "width", alternate = {"imageWidth", "outputWidth"})
    private int width;

    /**
     * Prefers the first entry of resultUrls and falls back to imageUrl only when the array is null
     * or empty. For example, ["a", "b"] gives "a", while an empty array gives imageUrl, which may
     * itself be null. An empty-string first entry is returned as it is.
     */
    public String getFirstResultUrl() {
        if (resultUrls != null && resultUrls.length > 0) {
            return resultUrls[0];
        }
        return imageUrl;
    }

    public long getCompletedAt() {
        return completedAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getModel() {
        return model;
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

    public String[] getResultUrls() {
        return resultUrls;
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

    public int getWidth() {
        return width;
    }

    public void setCompletedAt(long completedAt) {
        this.completedAt = completedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setResultUrls(String[] resultUrls) {
        this.resultUrls = resultUrls;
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

    public void setWidth(int width) {
        this.width = width;
    }
}
