// Stand-in for iFlytek SparkChain SDK (com.iflytek.sparkchain.core): only the members the app calls.
package com.iflytek.sparkchain.core;

public class LLMConfig {

    public static LLMConfig builder() {
        return new LLMConfig();
    }

    public LLMConfig domain(String domain) {
        return this;
    }

    public LLMConfig url(String url) {
        return this;
    }
}
