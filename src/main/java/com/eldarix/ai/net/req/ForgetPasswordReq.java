/*
 * Password-reset request body with a phone number, two password entries and a creation timestamp,
 * plus the inherited BaseReq fields.
 */
package com.eldarix.ai.net.req;

import com.eldarix.ai.net.BaseReq;

@SuppressWarnings({"all"})
public class ForgetPasswordReq extends BaseReq {
    // Set to milliseconds since the epoch when the object is created, not when it is sent; the
    // setter can replace it.
    private long currentTime = System.currentTimeMillis();
    String firstPassword;
    String phone;
    String secondPassword;

    // Parameters come in the order phone, first password, second password. The constructor does
    // not check that the two passwords match.
    public ForgetPasswordReq(String phone, String firstPassword, String secondPassword) {
        this.firstPassword = firstPassword;
        this.phone = phone;
        this.secondPassword = secondPassword;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getFirstPassword() {
        return firstPassword;
    }

    public String getPhone() {
        return phone;
    }

    public String getSecondPassword() {
        return secondPassword;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setFirstPassword(String firstPassword) {
        this.firstPassword = firstPassword;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSecondPassword(String secondPassword) {
        this.secondPassword = secondPassword;
    }
}
