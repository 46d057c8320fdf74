/*
 * Maps a JSON response that holds an artifacts array, which Gson fills using the SerializedName
 * keys. Each entry carries a base64 string, a seed and a finish reason.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiImgByStabilityRes {
    @SerializedName("artifacts")
    private List<ArtifactsBean> artifacts;

    public List<ArtifactsBean> getArtifacts() {
        return artifacts;
    }

    public void setArtifacts(List<ArtifactsBean> artifacts) {
        this.artifacts = artifacts;
    }

    public static class ArtifactsBean {

        /**
         * Base64 text as received; no decoding happens here.
         */
        @SerializedName("base64")
        private String base64;
        /**
         * Primitive long, so a missing seed reads as 0 rather than null.
         */
        @SerializedName("seed")
        private long seed;
        @SerializedName("finishReason")
        private String finishReason;

        public String getBase64() {
            return base64;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }

        public long getSeed() {
            return seed;
        }

        public void setSeed(long seed) {
            this.seed = seed;
        }

        public String getFinishReason() {
            return finishReason;
        }

        public void setFinishReason(String finishReason) {
            this.finishReason = finishReason;
        }
    }
}
