/*
 * Response body for an image-generation task, read by Gson. The top level holds the request id,
 * usage and an output block. The output block holds the task id, a raw status string, per-status
 * counts and a list of result URLs. Every field is a boxed object or a list with a plain getter
 * and setter and no validation, so any key missing from the JSON leaves that field null.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 千问生图-返回体
 *
 */
public class QwImgTaskRes {

    /**
     * Nothing in this class reads these constants. Callers can compare them with
     * OutputDTO.getTaskStatus(), which holds the raw status string.
     */
    public static final String TASK_STATUS_PENDING = "PENDING";     // 排队中
    public static final String TASK_STATUS_RUNNING = "RUNNING";     // 任务处理中
    public static final String TASK_STATUS_SUCCEEDED = "SUCCEEDED"; // 任务执行成功
    public static final String TASK_STATUS_FAILED = "FAILED";       // 任务执行失败
    public static final String TASK_STATUS_CANCELED = "CANCELED";   // 任务已取消
    public static final String TASK_STATUS_UNKNOWN = "UNKNOWN";     // 任务不存在或状态未知

    /**
     * Stays null when the response has no "output" key, so callers must check it before reading
     * the task id or status.
     */
    @SerializedName("output")
    private OutputDTO output;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("usage")
    private UsageDTO usage;

    public OutputDTO getOutput() {
        return output;
    }

    public String getRequestId() {
        return requestId;
    }

    public UsageDTO getUsage() {
        return usage;
    }

    public void setOutput(OutputDTO output) {
        this.output = output;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUsage(UsageDTO usage) {
        this.usage = usage;
    }

    public static class OutputDTO {
        @SerializedName("results")
        private List<ResultsDTO> results;
        @SerializedName("task_id")
        private String taskId;
        @SerializedName("task_metrics")
        private TaskMetricsDTO taskMetrics;
        /**
         * Stored exactly as received. A value that matches none of the TASK_STATUS_* constants is
         * kept unchanged and not rejected.
         */
        @SerializedName("task_status")
        private String taskStatus;

        public List<ResultsDTO> getResults() {
            return results;
        }

        public String getTaskId() {
            return taskId;
        }

        public TaskMetricsDTO getTaskMetrics() {
            return taskMetrics;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public void setResults(List<ResultsDTO> results) {
            this.results = results;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskMetrics(TaskMetricsDTO taskMetrics) {
            this.taskMetrics = taskMetrics;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        public static class ResultsDTO {
            @SerializedName("url")
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Maps the upper-case keys FAILED, SUCCEEDED and TOTAL exactly. The counts are Integer, so
         * a missing key gives null rather than 0, and auto-unboxing that null throws a
         * NullPointerException.
         */
        public static class TaskMetricsDTO {
            @SerializedName("FAILED")
            private Integer failed;
            @SerializedName("SUCCEEDED")
            private Integer succeeded;
            @SerializedName("TOTAL")
            private Integer total;

            public Integer getFailed() {
                return failed;
            }

            public Integer getSucceeded() {
                return succeeded;
            }

            public Integer getTotal() {
                return total;
            }

            public void setFailed(Integer failed) {
                this.failed = failed;
            }

            public void setSucceeded(Integer succeeded) {
                this.succeeded = succeeded;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }
        }
    }

    public static class UsageDTO {
        /**
         * Null when "usage" or "image_count" is missing from the response.
         */
        @SerializedName("image_count")
        private Integer imageCount;

        public Integer getImageCount() {
            return imageCount;
        }

        public void setImageCount(Integer imageCount) {
            this.imageCount = imageCount;
        }
    }
}
