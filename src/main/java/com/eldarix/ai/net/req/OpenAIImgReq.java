/*
 * Image generation request body of a prompt and a size string, fixed at construction.
 */
package com.eldarix.ai.net.req;

@SuppressWarnings({"all"})
public class OpenAIImgReq {
    private String prompt;
    private String size;

    public OpenAIImgReq(String prompt, String size) {
        this.prompt = prompt;
        this.size = size;
    }
}
