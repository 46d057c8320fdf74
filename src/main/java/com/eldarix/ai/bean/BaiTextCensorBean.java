/*
 * Holds a JSON reply that Gson parses into three levels of nested classes: the top-level result, a
 * list of DataDTO entries, and HitsDTO items that may carry WordHitPositionsDTO details. The
 * @SerializedName keys decide which JSON property fills each field, not the Java field names.
 * Renaming a field is therefore harmless, but editing a key changes parsing. Every field is a
 * boxed type or a list, so a key missing from the JSON leaves the field null rather than zero or
 * false. Callers must null-check before unboxing.
 */
package com.eldarix.ai.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaiTextCensorBean {

    @SerializedName("conclusion")
    private String conclusion;
    @SerializedName("conclusionType")
    private Integer conclusionType;
    /**
     * The snake_case key log_id maps onto the camelCase field logId. Long is used so that values
     * beyond the int range still fit.
     */
    @SerializedName("log_id")
    private Long logId;
    /**
     * The JSON key keeps its is prefix while the accessors are named getHitMd5 and setHitMd5. Gson
     * reads the annotated field directly, so the accessor names have no effect on parsing.
     */
    @SerializedName("isHitMd5")
    private Boolean isHitMd5;
    @SerializedName("data")
    private List<DataDTO> data;

    public String getConclusion() {
        return conclusion;
    }

    public Integer getConclusionType() {
        return conclusionType;
    }

    public Long getLogId() {
        return logId;
    }

    public Boolean getHitMd5() {
        return isHitMd5;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public void setConclusionType(Integer conclusionType) {
        this.conclusionType = conclusionType;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public void setHitMd5(Boolean hitMd5) {
        isHitMd5 = hitMd5;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One entry of the data array. It reuses the conclusion and conclusionType keys of the top
     * level. Its fields carry an X suffix to tell them apart in Java, but they map to the same key
     * names inside the nested object.
     */
    public static class DataDTO {

        @SerializedName("conclusionType")
        private Integer conclusionTypeX;
        @SerializedName("conclusion")
        private String conclusionX;
        @SerializedName("subType")
        private Integer subType;
        @SerializedName("type")
        private Integer type;
        @SerializedName("msg")
        private String msg;
        @SerializedName("hits")
        private List<HitsDTO> hits;

        public Integer getConclusionTypeX() {
            return conclusionTypeX;
        }

        public String getConclusionX() {
            return conclusionX;
        }

        public Integer getSubType() {
            return subType;
        }

        public Integer getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }

        public List<HitsDTO> getHits() {
            return hits;
        }

        public void setConclusionTypeX(Integer conclusionTypeX) {
            this.conclusionTypeX = conclusionTypeX;
        }

        public void setConclusionX(String conclusionX) {
            this.conclusionX = conclusionX;
        }

        public void setSubType(Integer subType) {
            this.subType = subType;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setHits(List<HitsDTO> hits) {
            this.hits = hits;
        }

        /**
         * One item of the hits list, pairing an optional probability and dataset name with the
         * matched words and their positions.
         */
        public static class HitsDTO {

            @SerializedName("probability")
            private Double probability;
            @SerializedName("datasetName")
            private String datasetName;
            @SerializedName("words")
            private List<String> words;
            /**
             * Each inner list is one position given as numbers. Gson reads every number here as
             * Double, so an integer offset such as 3 arrives as 3.0 and must be converted before
             * it can be used as an index.
             */
            @SerializedName("modelHitPositions")
            private List<List<Double>> modelHitPositions;
            @SerializedName("wordHitPositions")
            private List<WordHitPositionsDTO> wordHitPositions;

            public Double getProbability() {
                return probability;
            }

            public String getDatasetName() {
                return datasetName;
            }

            public List<String> getWords() {
                return words;
            }

            public List<List<Double>> getModelHitPositions() {
                return modelHitPositions;
            }

            public List<WordHitPositionsDTO> getWordHitPositions() {
                return wordHitPositions;
            }

            public void setProbability(Double probability) {
                this.probability = probability;
            }

            public void setDatasetName(String datasetName) {
                this.datasetName = datasetName;
            }

            public void setWords(List<String> words) {
                this.words = words;
            }

            public void setModelHitPositions(List<List<Double>> modelHitPositions) {
                this.modelHitPositions = modelHitPositions;
            }

            public void setWordHitPositions(List<WordHitPositionsDTO> wordHitPositions) {
                this.wordHitPositions = wordHitPositions;
            }

            /**
             * Ties a matched keyword to its label and to the positions where it was found, using
             * the same list-of-number-lists shape as modelHitPositions.
             */
            public static class WordHitPositionsDTO {

                @SerializedName("keyword")
                private String keyword;
                @SerializedName("positions")
                private List<List<Double>> positions;
                @SerializedName("label")
                private String label;

                public String getKeyword() {
                    return keyword;
                }

                public List<List<Double>> getPositions() {
                    return positions;
                }

                public void setKeyword(String keyword) {
                    this.keyword = keyword;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setPositions(List<List<Double>> positions) {
                    this.positions = positions;
                }
            }
        }
    }
}
