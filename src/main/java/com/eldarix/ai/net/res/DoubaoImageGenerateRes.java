/*
 * Models an image-generation reply parsed by Gson: a created number, an id, and a data list whose
 * items each hold one URL.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoubaoImageGenerateRes {
    @SerializedName("created")
    private long created;
    /**
     * May be null or empty. Unlike AiImageTaskRes, there is no helper that chooses a first URL, so
     * callers must check before indexing.
     */
    @SerializedName("data")
    private List<DataItem> data;
    @SerializedName("id")
    private String id;

    public long getCreated() {
        return created;
    }

    public List<DataItem> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static class DataItem {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
