/*
 * Holds the business error codes of the AI image interfaces and a check for the
 * membership-required code.
 */
package com.eldarix.ai.utils;

/**
 * AI 图像/豆包接口的业务错误码
 */
public final class AiImageHttpCodes {

    /** 非会员（需开通会员后使用） */
    public static final int VIP_REQUIRED = 40301;

    private AiImageHttpCodes() {
    }

    /**
     * Only VIP_REQUIRED matches; every other code returns false.
     */
    public static boolean isVipGateCode(int code) {
        return code == VIP_REQUIRED;
    }
}
