/*
 * Holds the values of a registration request, a phone, password and avatar address plus an
 * encrypted string and a time value, set one by one through setters and read back unchanged.
 */
package com.eldarix.ai.net.req;

public class RegisterReq {
    private String encryptStr;
    /**
     * Boxed Integer, so a time that is never set stays null rather than 0.
     */
    private Integer currentTime;
    private String phone;
    private String password;
    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }

    public Integer getCurrentTime() {
        return currentTime;
    }

    public String getEncryptStr() {
        return encryptStr;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public void setCurrentTime(Integer currentTime) {
        this.currentTime = currentTime;
    }

    public void setEncryptStr(String encryptStr) {
        this.encryptStr = encryptStr;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
