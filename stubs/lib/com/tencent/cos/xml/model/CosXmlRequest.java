// Stand-in for Tencent COS SDK (com.tencent.cos.xml.model): only the members the app calls.
package com.tencent.cos.xml.model;

public class CosXmlRequest {

    private final String bucket;
    private final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    /** Encoded query string, or null. */
    public String getQueryString() {
        return null;
    }
}
