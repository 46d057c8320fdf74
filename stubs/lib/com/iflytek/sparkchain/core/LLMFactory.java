// Stand-in for iFlytek SparkChain SDK (com.iflytek.sparkchain.core): only the members the app calls.
package com.iflytek.sparkchain.core;

public class LLMFactory {

    /** An LLM whose arun draws a width x height picture of the prompt. */
    public static LLM imageGeneration(int width, int height, LLMConfig config) {
        return new LLM(config, width, height);
    }
}
