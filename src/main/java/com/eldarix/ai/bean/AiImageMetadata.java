/*
 * Carries the settings attached to a generated image: resolution, orientation, feature, page mode
 * and source collection. The defaults are "1K", "portrait", "realistic_image" and "text2image",
 * with an empty collection id, so an instance built without setters already describes a portrait
 * text-to-image request at 1K.
 */
package com.eldarix.ai.bean;

public class AiImageMetadata {

    /**
     * 默认分辨率。
     */
    private String resolution = "1K";

    /**
     * 默认画面方向。
     */
    private String orientation = "portrait";

    /**
     * 默认图像功能。
     */
    private String feature = "realistic_image";

    /**
     * 创建时的页面模式。
     */
    private String mode = "text2image";

    /**
     * 记录来源于哪个集合。
     */
    private String collectionId = "";

    public String getCollectionId() {
        return collectionId;
    }

    public String getFeature() {
        return feature;
    }

    public String getMode() {
        return mode;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getResolution() {
        return resolution;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /**
     * Any string is accepted; no check ties the new value to the format of the default.
     */
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
