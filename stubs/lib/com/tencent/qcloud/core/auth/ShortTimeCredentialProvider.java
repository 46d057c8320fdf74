// Stand-in for Tencent COS SDK (com.tencent.qcloud.core.auth): only the members the app calls.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider {

    final String secretId;
    final String secretKey;
    final long duration;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long duration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.duration = duration;
    }
}
