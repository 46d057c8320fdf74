/*
 * Pairs a phone number with a code, both fixed at construction, with no accessors.
 */
package com.eldarix.ai.net.req;

public class ValidSmsReq {
 private String phone;
 private String code;

    public ValidSmsReq(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
