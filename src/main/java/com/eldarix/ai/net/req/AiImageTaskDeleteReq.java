/*
 * Request body naming the image task to delete, plus TimestampReq's fields.
 */
package com.eldarix.ai.net.req;

/**
 * 删除 AI 图像任务请求参数
 */
public class AiImageTaskDeleteReq extends TimestampReq {
    private String taskId;

    public AiImageTaskDeleteReq(String taskId) {
        this.taskId = taskId;
    }
}
