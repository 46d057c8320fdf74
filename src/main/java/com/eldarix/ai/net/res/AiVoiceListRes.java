/*
 * Models a catalogue of voices grouped by type, as Gson parses it. The root holds a currentTime
 * value and a list of groups, each group holds a type label, a type code and its voices, and each
 * voice holds its ids, name, preview and image URLs and free-use fields. Every level implements
 * Serializable so a parsed tree can go through Java serialization as a whole, which works only if
 * the list objects inside are serializable too.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AiVoiceListRes implements Serializable {
    /**
     * Integer rather than int, so an absent key yields null, and unboxing that null into an int
     * throws NullPointerException.
     */
    @SerializedName("currentTime")
    private Integer currentTime;
    /**
     * The JSON key is literally typs. The annotation must keep that spelling, or Gson leaves the
     * list null.
     */
    @SerializedName("typs")
    private List<TypsDTO> typs;

    public Integer getCurrentTime() {
        return currentTime;
    }

    public List<TypsDTO> getTyps() {
        return typs;
    }

    public void setCurrentTime(Integer currentTime) {
        this.currentTime = currentTime;
    }

    public void setTyps(List<TypsDTO> typs) {
        this.typs = typs;
    }

    /**
     * Static so Gson can create it without an enclosing AiVoiceListRes instance.
     */
    public static class TypsDTO implements Serializable {
        @SerializedName("list")
        private List<VoiceBean> list;
        @SerializedName("type")
        private String type;
        @SerializedName("typeCode")
        private String typeCode;

        public List<VoiceBean> getList() {
            return list;
        }

        public String getType() {
            return type;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setList(List<VoiceBean> list) {
            this.list = list;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public static class VoiceBean implements Serializable {
            @SerializedName("demoUrl")
            private String demoUrl;
            @SerializedName("freeCount")
            private Integer freeCount;
            /**
             * freeCount and freeType are boxed and may be null, whereas id is a primitive int that
             * reads as 0 when missing.
             */
            @SerializedName("freeType")
            private Integer freeType;
            @SerializedName("id")
            private int id;
            @SerializedName("imageUrl")
            private String imageUrl;
            @SerializedName("voiceId")
            private String voiceId;
            @SerializedName("voiceName")
            private String voiceName;

            /**
             * Lists every field except demoUrl, with string values quoted. Null values appear as
             * the text null.
             */
            @Override
            public String toString() {
                return "VoiceBean{" +
                        "freeCount=" + freeCount +
                        ", freeType=" + freeType +
                        ", imageUrl='" + imageUrl + '\'' +
                        ", voiceId='" + voiceId + '\'' +
                        ", id=" + id +
                        ", voiceName='" + voiceName + '\'' +
                        '}';
            }

            public String getDemoUrl() {
                return demoUrl;
            }

            public Integer getFreeCount() {
                return freeCount;
            }

            public Integer getFreeType() {
                return freeType;
            }

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getVoiceId() {
                return voiceId;
            }

            public String getVoiceName() {
                return voiceName;
            }

            public void setDemoUrl(String demoUrl) {
                this.demoUrl = demoUrl;
            }

            public void setFreeCount(Integer freeCount) {
                this.freeCount = freeCount;
            }

            public void setFreeType(Integer freeType) {
                this.freeType = freeType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setVoiceId(String voiceId) {
                this.voiceId = voiceId;
            }

            public void setVoiceName(String voiceName) {
                this.voiceName = voiceName;
            }
        }
    }
}
