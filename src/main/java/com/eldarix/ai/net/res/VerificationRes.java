/*
 * Holds the phone number returned by the verification code reply.
 */
package com.eldarix.ai.net.res;

/**
 * 获取验证码返回：验证码发送的手机号
 */
public class VerificationRes {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
