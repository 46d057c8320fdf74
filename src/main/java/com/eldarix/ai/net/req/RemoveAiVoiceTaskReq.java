/*
 * Wraps the id of a voice task to remove; the field is package-private and has no accessors.
 */
package com.eldarix.ai.net.req;

public class RemoveAiVoiceTaskReq
{
    int id;

    public RemoveAiVoiceTaskReq(int id)
    {
        this.id = id;
    }
}
