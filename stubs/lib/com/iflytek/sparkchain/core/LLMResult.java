// Stand-in for iFlytek SparkChain SDK (com.iflytek.sparkchain.core): only the members the app calls.
package com.iflytek.sparkchain.core;

public class LLMResult {

    private final int status;
    private final String content;
    private final byte[] image;

    LLMResult(int status, String content, byte[] image) {
        this.status = status;
        this.content = content;
        this.image = image;
    }

    /** 0 first frame, 1 middle frame, 2 last frame. */
    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    /** PNG bytes of a generated image (image generation only). */
    public byte[] getImage() {
        return image;
    }
}
