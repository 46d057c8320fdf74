/*
 * Immutable row that compares one feature's value on the free tier with its value for VIP users;
 * all three strings are fixed at construction and are only read afterward.
 */
package com.eldarix.ai.bean;

public class VipDesBean {
    private String feature;
    private String freeValue;

    private String vipValue;

    public VipDesBean(String feature, String freeValue, String vipValue) {
        this.feature = feature;
        this.freeValue = freeValue;
        this.vipValue = vipValue;
    }

    public String getFeature() {
        return feature;
    }

    public String getFreeValue() {
        return freeValue;
    }

    public String getVipValue() {
        return vipValue;
    }
}
