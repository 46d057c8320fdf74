/*
 * Gson target for an object storage config entry of bucket, region and a secret id and key pair,
 * exposed only through getters.
 */
package com.eldarix.ai.bean;

/**
 * 第三方 sdk 配置中的对象存储（COS/OSS）项
 */
public class OssConfig {
    private String bucket;
    private String region;
    private String secretId;
    private String secretKey;

    public String getBucket() {
        return bucket;
    }

    public String getRegion() {
        return region;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
