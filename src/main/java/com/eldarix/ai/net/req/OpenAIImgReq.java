package com.eldarix.ai.net.req;

@SuppressWarnings({"all"})
public class OpenAIImgReq {
    private String prompt;
    private String size;
    private int n = 1;

    public OpenAIImgReq(String prompt, String size) {
        this.prompt = prompt;
        this.size = size;
    }
}
