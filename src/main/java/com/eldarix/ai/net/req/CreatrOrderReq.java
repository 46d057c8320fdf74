/*
 * Order request body of timestamp, product id and payment type, all fixed at construction with no
 * setters.
 */
package com.eldarix.ai.net.req;

/**
 * 下单请求：type 1 微信，2 支付宝
 */
public class CreatrOrderReq {
    private long timestamp;
    private int productId;
    private int type;

    public CreatrOrderReq(long timestamp, int productId, int type) {
        this.timestamp = timestamp;
        this.productId = productId;
        this.type = type;
    }
}
