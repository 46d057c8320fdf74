/*
 * Collects registration details: phone number, password, SMS code and package name come from the
 * caller, while the token starts empty and the timestamp is the current time. Every field is
 * reachable through a getter and setter.
 */
package com.eldarix.ai.net.req;

public class NewRegisterReq
{
    private String packageName;
    private String password;
    private String phone;
    private String smsCode;
    private String token;
    private long timestamp;

    /**
     * Unlike TimestampReq, the package name is passed in rather than read from AppInfoUtils, and
     * the token is an empty string rather than APPConfig.getToken().
     */
    public NewRegisterReq(String phone, String password, String smsCode, String packageName)
    {
        this.phone = phone;
        this.password = password;
        this.smsCode = smsCode;
        this.packageName = packageName;
        token = "";
        // Taken at construction, so a request built early and sent later carries the construction
        // time unless setTimestamp is called.
        timestamp = System.currentTimeMillis();
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getPassword()
    {
        return password;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getSmsCode()
    {
        return smsCode;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public String getToken()
    {
        return token;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode)
    {
        this.smsCode = smsCode;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
