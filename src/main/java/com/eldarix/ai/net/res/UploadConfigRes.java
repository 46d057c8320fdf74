/*
 * Upload configuration read by Gson. It has getters but no setters, so values arrive only through
 * deserialization. Each field accepts its primary key or any listed alternate name, letting
 * differently named upload-config responses fill the same object.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

public class UploadConfigRes {

    /**
     * With Gson, when one object carries several matching keys, the last one parsed wins.
     * Serialization always writes the primary name.
     */
    @SerializedName(value = "secretId", alternate = {"accessKeyId", "ak", "ossAccessKeyId"})
    private String secretId;

    @SerializedName(value = "secretKey", alternate = {"accessKeySecret", "sk", "ossAccessKeySecret"})
    private String secretKey;

    @SerializedName(value = "securityToken", alternate = {"stsToken", "token"})
    private String securityToken;

    @SerializedName(value = "bucket", alternate = {"bucketName"})
    private String bucket;

    @SerializedName(value = "region", alternate = {"regionId"})
    private String region;

    @SerializedName(value = "uploadUrlPrefix", alternate = {"urlPrefix"})
    private String uploadUrlPrefix;

    @SerializedName(value = "endpoint", alternate = {"ossEndpoint"})
    private String endpoint;

    /**
     * Stays null when none of the four accepted keys is present, and no default directory is
     * applied here.
     */
    @SerializedName(value = "uploadDir", alternate = {"dir", "uploadPath", "pathPrefix"})
    private String uploadDir;

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucket() {
        return bucket;
    }

    public String getRegion() {
        return region;
    }

    public String getUploadUrlPrefix() {
        return uploadUrlPrefix;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getUploadDir() {
        return uploadDir;
    }
}
