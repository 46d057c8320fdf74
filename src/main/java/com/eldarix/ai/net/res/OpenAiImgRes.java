/*
 * Image generation reply: a list of entries, each with a url; getData returns null when the reply
 * has no data.
 */
package com.eldarix.ai.net.res;

import java.util.List;

public class OpenAiImgRes {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
