/*
 * Holds three strings, appid, cluster and token, which are set only through setters. With no
 * constructor, each stays null until it is assigned. The class is Serializable, so an instance can
 * be serialized as a whole.
 */
package com.eldarix.ai.ui.adapter.bean;

import java.io.Serializable;

public class BytedanceToTextConfig implements Serializable {
    private String appid;
    private String cluster;
    private String token;

    public String getAppid() {
        return appid;
    }

    public String getCluster() {
        return cluster;
    }

    public String getToken() {
        return token;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
