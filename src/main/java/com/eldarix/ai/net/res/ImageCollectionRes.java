/*
 * Represents one image collection parsed by Gson, with counters, timestamps, text fields and a
 * list of CollectionImage entries. Three helpers derive display values by falling back through the
 * collection and its first image: a URL to show, an image id and a prompt. Each helper treats the
 * entry at index 0 of images as the primary one, whatever its sortOrder. They use
 * TextUtils.isEmpty, so null and empty strings count alike, while a string of spaces counts as
 * present.
 */
package com.eldarix.ai.net.res;

import android.text.TextUtils;

import java.util.List;

public class ImageCollectionRes {
    private String aiPrompt;
    private String category;
    private String collectionId;
    private String coverUrl;
    private long createdAt;
    private String description;
    private int imageCount;
    /**
     * May be null or empty, and each helper below checks both before touching index 0.
     */
    private List<CollectionImage> images;
    private int likeCount;
    private String name;
    private String recommendPrompt;
    private String tags;
    /**
     * An int code whose values this class does not interpret. A missing key reads as 0.
     */
    private int type;
    private long updatedAt;
    private int useCount;
    private int viewCount;

    /**
     * Returns coverUrl if it is non-empty, else the first image's URL if that is non-empty, else
     * null. For example, a null coverUrl with a first image URL of "x.png" gives "x.png". Only the
     * first image is ever tried, so a blank first URL yields null even when later images have
     * URLs.
     */
    public String getDisplayImageUrl() {
        if (!TextUtils.isEmpty(coverUrl)) {
            return coverUrl;
        }
        if (images != null && !images.isEmpty() && !TextUtils.isEmpty(images.get(0).getImageUrl())) {
            return images.get(0).getImageUrl();
        }
        return null;
    }

    /**
     * Returns the first image's id, or 0L when images is null or empty. So 0 doubles as the
     * no-image marker and cannot be told apart from an image whose id is 0.
     */
    public long getPrimaryImageId() {
        if (images != null && !images.isEmpty()) {
            return images.get(0).getId();
        }
        return 0L;
    }

    /**
     * Tries three sources in order: the first image's aiPrompt, then the collection's aiPrompt,
     * then recommendPrompt. For example, an empty first-image prompt and a collection aiPrompt of
     * "cat" give "cat". The last step has no emptiness check, so the result can be null or empty.
     */
    public String getPrimaryImagePrompt() {
        if (images != null && !images.isEmpty()) {
            String promptFromImage = images.get(0).getAiPrompt();
            if (!TextUtils.isEmpty(promptFromImage)) {
                return promptFromImage;
            }
        }
        if (!TextUtils.isEmpty(aiPrompt)) {
            return aiPrompt;
        }
        return recommendPrompt;
    }

    public String getAiPrompt() {
        return aiPrompt;
    }

    public String getCategory() {
        return category;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public int getImageCount() {
        return imageCount;
    }

    public List<CollectionImage> getImages() {
        return images;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getName() {
        return name;
    }

    public String getRecommendPrompt() {
        return recommendPrompt;
    }

    public String getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getUseCount() {
        return useCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setAiPrompt(String aiPrompt) {
        this.aiPrompt = aiPrompt;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setImages(List<CollectionImage> images) {
        this.images = images;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommendPrompt(String recommendPrompt) {
        this.recommendPrompt = recommendPrompt;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Static so Gson can build it without an outer ImageCollectionRes. Its fields are filled by
     * reflection and default to 0 or null when absent.
     */
    public static class CollectionImage {
        private String aiPrompt;
        private long createdAt;
        private long fileSize;
        private int height;
        private long id;
        private String imageUrl;
        private int sortOrder;
        private int useCount;
        private int width;

        public String getAiPrompt() {
            return aiPrompt;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getHeight() {
            return height;
        }

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public int getUseCount() {
            return useCount;
        }

        public int getWidth() {
            return width;
        }

        public void setAiPrompt(String aiPrompt) {
            this.aiPrompt = aiPrompt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
