/*
 * Speech request body with the input text and a voice, which defaults to "alloy". The userId is
 * never assigned, so it stays null, and Gson leaves null fields out by default.
 */
package com.eldarix.ai.net.req;

@SuppressWarnings({"all"})
public class OpenAiSpeechReq {
    private String userId;
    private String input;
    private String voice = "alloy";

    public OpenAiSpeechReq(String input) {
        this.input = input;
    }
}
