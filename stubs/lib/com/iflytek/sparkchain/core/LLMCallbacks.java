// Stand-in for iFlytek SparkChain SDK (com.iflytek.sparkchain.core): only the members the app calls.
package com.iflytek.sparkchain.core;

public interface LLMCallbacks {

    void onLLMResult(LLMResult result, Object usrContext);

    void onLLMEvent(LLMEvent event, Object usrContext);

    void onLLMError(LLMError error, Object usrContext);
}
