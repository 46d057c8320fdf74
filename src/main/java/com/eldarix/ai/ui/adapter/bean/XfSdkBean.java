/*
 * Extends ThirdSdkRes.ItemsDTO with a parsed view of its inherited other string, which is read as
 * JSON with domain, imgSize, maxToken and url keys. getOtherBean turns that string into an Other
 * object with Gson. toString prints the inherited fields together with whatever Other value is
 * currently held.
 */
package com.eldarix.ai.ui.adapter.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.eldarix.ai.net.res.ThirdSdkRes;

public class XfSdkBean extends ThirdSdkRes.ItemsDTO {
    private Other otherBean;

    /**
     * While other is non-empty, this parses it afresh on every call and replaces whatever
     * setOtherBean stored. Only when other is null or empty does the stored value come back, and
     * that value may be null. Malformed JSON in other makes Gson throw here.
     */
    public Other getOtherBean() {
        if (!TextUtils.isEmpty(other)){
            otherBean = new Gson().fromJson(other, Other.class);
        }
        return otherBean;
    }

    public void setOtherBean(Other otherBean) {
        this.otherBean = otherBean;
    }

    @Override
    public String toString() {
        // Prints otherBean as currently held without parsing. It therefore shows null until
        // getOtherBean or setOtherBean has filled it.
        return "XfSdkBean{" +
                "appid='" + appid + '\'' +
                ", name='" + name + '\'' +
                ", other='" + other + '\'' +
                ", secret='" + secret + '\'' +
                ", token='" + token + '\'' +
                ", otherBean=" + otherBean +
                '}';
    }

    public class Other {
        @SerializedName("domain")
        private String domain;
        @SerializedName("imgSize")
        private Integer imgSize;
        @SerializedName("maxToken")
        private Integer maxToken;
        @SerializedName("url")
        private String url;

        public String getDomain() {
            return domain;
        }

        public Integer getImgSize() {
            return imgSize;
        }

        public Integer getMaxToken() {
            return maxToken;
        }

        public String getUrl() {
            return url;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setImgSize(Integer imgSize) {
            this.imgSize = imgSize;
        }

        public void setMaxToken(Integer maxToken) {
            this.maxToken = maxToken;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "Other{" +
                    "domain='" + domain + '\'' +
                    ", maxToken=" + maxToken +
                    ", url='" + url + '\'' +
                    ", imgSize=" + imgSize +
                    '}';
        }
    }
}
