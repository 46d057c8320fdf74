/*
 * Wraps a single phone number, fixed at construction, with no getter.
 */
package com.eldarix.ai.net.req;

public class SendSmsReq {
    private String phone;

    public SendSmsReq(String phone) {
        this.phone = phone;
    }
}
