/*
 * Holds paging values for a voice task list query; the one-argument constructor fixes the page
 * size at 10.
 */
package com.eldarix.ai.net.req;

public class GetAiVoiceTaskListReq
{
    private int limit;
    private int page;

    public GetAiVoiceTaskListReq(int page)
    {
        limit = 10;
        this.page = page;
    }

    public GetAiVoiceTaskListReq(int page, int limit)
    {
        this.page = page;
        this.limit = limit;
    }

}
