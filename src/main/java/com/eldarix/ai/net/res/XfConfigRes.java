/*
 * Holds a configuration object that Gson fills from JSON, with each field bound to the JSON key of
 * the same name, and picks a WebSocket chat endpoint from the domain value.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

public class XfConfigRes {
  /**
   * Gson uses the implicit no-argument constructor, so these empty-string defaults remain when a
   * key is absent, but an explicit JSON null still overwrites them.
   */
  private @SerializedName  ("appId")  String appId   ="";
   private @SerializedName  ("appKey")  String appKey   ="";
   private @SerializedName  ("appSecret") String appSecret="";
   /**
    * The Integer fields have no default and stay null when absent, so unboxing them to int would
    * throw.
    */
   private @SerializedName  ("currentTime") Integer currentTime;
   private @SerializedName  ("domain")  String domain="";
   private @SerializedName  ("maxToken") Integer maxToken;

    public String getUrl() {
        // Only the exact value "generalv2" selects the v2.1 URL; any other value, including the
        // empty default, yields v1.1, and a null domain makes equals throw NullPointerException.
        return  domain.equals("generalv2")  ? "wss://spark-api.xf-yun.com/v2.1/chat":"wss://spark-api.xf-yun.com/v1.1/chat";
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Integer getCurrentTime() {
        return currentTime;
    }

    public String getDomain() {
        return domain;
    }

    public Integer getMaxToken() {
        return maxToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setCurrentTime(Integer currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * The value set here decides which endpoint getUrl returns.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setMaxToken(Integer maxToken) {
        this.maxToken = maxToken;
    }
}
