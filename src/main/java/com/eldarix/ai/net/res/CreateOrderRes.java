/*
 * Read-only holder whose seven fields are filled by Gson and exposed only through getters.
 * Timestamp is a long and all the others are strings.
 */
package com.eldarix.ai.net.res;

/**
 * 微信下单返回（orderInfo/payOrder）：调起微信支付 PayReq 所需字段
 */
public class CreateOrderRes {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private long timestamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
