/*
 * Request body naming the image task whose state is queried.
 */
package com.eldarix.ai.net.req;

/**
 * 查询 AI 图像任务请求参数
 */
public class AiImageTaskQueryReq extends TimestampReq {
    private String taskId;

    public AiImageTaskQueryReq(String taskId) {
        this.taskId = taskId;
    }
}
