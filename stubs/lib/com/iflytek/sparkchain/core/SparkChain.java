// Stand-in for iFlytek SparkChain SDK (com.iflytek.sparkchain.core): only the members the app calls.
package com.iflytek.sparkchain.core;

import android.content.Context;
import android.text.TextUtils;

public class SparkChain {

    /** Returned by init for missing credentials and by LLM.arun before a successful init. */
    public static final int ERR_NOT_INIT = 18000;

    private static final SparkChain INSTANCE = new SparkChain();

    private volatile boolean inited;

    public static SparkChain getInst() {
        return INSTANCE;
    }

    /** 0 when appID, apiKey and apiSecret are all given. */
    public int init(Context context, SparkChainConfig config) {
        inited = config != null && !TextUtils.isEmpty(config.appID)
                && !TextUtils.isEmpty(config.apiKey) && !TextUtils.isEmpty(config.apiSecret);
        return inited ? 0 : ERR_NOT_INIT;
    }

    public int unInit() {
        inited = false;
        return 0;
    }

    boolean isInited() {
        return inited;
    }
}
