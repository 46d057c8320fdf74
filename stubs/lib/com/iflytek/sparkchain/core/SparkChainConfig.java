// Stand-in for iFlytek SparkChain SDK (com.iflytek.sparkchain.core): only the members the app calls.
package com.iflytek.sparkchain.core;

public class SparkChainConfig {

    String appID;
    String apiKey;
    String apiSecret;

    public static SparkChainConfig builder() {
        return new SparkChainConfig();
    }

    public SparkChainConfig appID(String appID) {
        this.appID = appID;
        return this;
    }

    public SparkChainConfig apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public SparkChainConfig apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }
}
