/*
 * Request body asking for one page of image tasks by page number and page size.
 */
package com.eldarix.ai.net.req;

/**
 * AI 图像任务列表请求参数
 */
public class AiImageTaskListReq extends TimestampReq {
    private int page;
    private int size;

    public AiImageTaskListReq(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
