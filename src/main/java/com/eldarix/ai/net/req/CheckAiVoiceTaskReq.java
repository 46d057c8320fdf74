/*
 * Wraps a task id for a voice task status query; it has no accessors.
 */
package com.eldarix.ai.net.req;

public class CheckAiVoiceTaskReq
{
    private String taskId;

    public CheckAiVoiceTaskReq(String taskId)
    {
        this.taskId = taskId;
    }

}
