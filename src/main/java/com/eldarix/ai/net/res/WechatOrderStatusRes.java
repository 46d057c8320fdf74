/*
 * Mutable holder for a payment order's status: order numbers, a numeric order status, a paid flag,
 * a pay time and a trade state with its description. It has no SerializedName annotations, so
 * under Gson the JSON keys must match the field names exactly.
 */
package com.eldarix.ai.net.res;

/**
 * 微信支付订单状态响应
 */
public class WechatOrderStatusRes {

    private String orderNo;
    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int orderStatus;
    /**
     * A primitive that defaults to false when absent. Nothing in this class keeps it consistent
     * with tradeState.
     */
    private boolean paid;
    /**
     * Kept as an unparsed string; no time format is checked here.
     */
    private String payTime;
    private String platformOrderNo;
    private String tradeState;
    private String tradeStateDesc;

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPlatformOrderNo() {
        return platformOrderNo;
    }

    public String getTradeState() {
        return tradeState;
    }

    public String getTradeStateDesc() {
        return tradeStateDesc;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPlatformOrderNo(String platformOrderNo) {
        this.platformOrderNo = platformOrderNo;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public void setTradeStateDesc(String tradeStateDesc) {
        this.tradeStateDesc = tradeStateDesc;
    }
}
