/*
 * Holds a VIP status reply as a mutable bean whose four fields are read and written only through
 * plain getters and setters, with no validation.
 */
package com.eldarix.ai.net.res;

/**
 * VIP状态响应
 */
public class VipStatusRes {

    private boolean vip;
    private int vipType;
    /**
     * Stored apart from vipExpireTs; nothing here keeps the two values consistent, and both stay
     * zero until set.
     */
    private int leftDays;
    private long vipExpireTs;

    public boolean isVip() {
        return vip;
    }

    public int getVipType() {
        return vipType;
    }

    public int getLeftDays() {
        return leftDays;
    }

    public long getVipExpireTs() {
        return vipExpireTs;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void setLeftDays(int leftDays) {
        this.leftDays = leftDays;
    }

    public void setVipExpireTs(long vipExpireTs) {
        this.vipExpireTs = vipExpireTs;
    }
}
