/*
 * Holds the inputs for one image-drawing request as a serializable value object. It carries a
 * starting prompt and the style collection it came from, plus the preview and reference image
 * addresses. It also holds the raw template array JSON, the collection's own prompt, the chosen
 * template image id and that template's pixel size. A fresh instance has empty strings and zeros
 * everywhere, so it reads as nothing selected until setters fill it. Setters assign the argument
 * as passed, so a null argument replaces the empty-string default with null.
 */
package com.eldarix.ai.bean;

import java.io.Serializable;

/**
 * Every field is a String, int or long, so the whole object can go through Java serialization as
 * one value.
 */
public class AiImageDrawParam implements Serializable {

    /**
     * 初始提示词。
     */
    private String prompt = "";

    /**
     * 当前模板所属风格集合类型。
     */
    private int collectionType;

    /**
     * 当前集合的 id。
     */
    private String collectionId = "";

    /**
     * 当前模板图或之前生成图的预览链接。
     */
    private String previewImageUrl = "";

    /**
     * 原始模板参考图、门店海报图或用户选择的图片地址。
     */
    private String referenceImageUrl = "";

    /**
     * collection.reserve 对应的原始模板数组 JSON。
     */
    private String templatesJson = "";

    /**
     * 海报关联 collection.reserve 中的 aiPrompt 提示词。
     */
    private String collectionAiPrompt = "";

    /**
     * 当前选中的模板图 id。
     */
    private long selectedImageId;

    /**
     * 模板图实际尺寸。
     */
    private int sampleWidth;
    /**
     * Pairs with sampleWidth above; both stay 0 until set, so any ratio derived from them must
     * allow for a zero height.
     */
    private int sampleHeight;

    public String getCollectionAiPrompt() {
        return collectionAiPrompt;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getReferenceImageUrl() {
        return referenceImageUrl;
    }

    public int getSampleHeight() {
        return sampleHeight;
    }

    public int getSampleWidth() {
        return sampleWidth;
    }

    public long getSelectedImageId() {
        return selectedImageId;
    }

    public String getTemplatesJson() {
        return templatesJson;
    }

    public void setCollectionAiPrompt(String collectionAiPrompt) {
        this.collectionAiPrompt = collectionAiPrompt;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setReferenceImageUrl(String referenceImageUrl) {
        this.referenceImageUrl = referenceImageUrl;
    }

    public void setSampleHeight(int sampleHeight) {
        this.sampleHeight = sampleHeight;
    }

    public void setSampleWidth(int sampleWidth) {
        this.sampleWidth = sampleWidth;
    }

    public void setSelectedImageId(long selectedImageId) {
        this.selectedImageId = selectedImageId;
    }

    /**
     * Stored as raw text; nothing here parses or checks it, so malformed JSON passes through
     * unchanged.
     */
    public void setTemplatesJson(String templatesJson) {
        this.templatesJson = templatesJson;
    }
}
