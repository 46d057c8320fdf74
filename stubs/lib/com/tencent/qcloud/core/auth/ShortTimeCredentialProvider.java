// Stand-in for Tencent COS SDK (com.tencent.qcloud.core.auth): only the members the app calls.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider {

    public ShortTimeCredentialProvider(String secretId, String secretKey, long duration) {
    }
}
