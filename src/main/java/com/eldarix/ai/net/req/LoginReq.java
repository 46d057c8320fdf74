/*
 * Login request body. The constructor takes account and password and fills in the app's package
 * name from AppInfoUtils, an empty token and the current time in milliseconds. Setters let any
 * field be replaced before sending.
 */
package com.eldarix.ai.net.req;

import com.eldarix.ai.utils.AppInfoUtils;

public class LoginReq
{
    private String account;
    private String password;
    private String packageName;
    private String token;
    private long timestamp;

    public LoginReq(String account, String password)
    {
        this.account = account;
        this.password = password;
        packageName = AppInfoUtils.getAppPackage();
        token = "";
        // Taken once at construction, so a reused instance keeps its first time unless
        // setTimestamp is called.
        timestamp = System.currentTimeMillis();
    }

    public String getAccount()
    {
        return account;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getPassword()
    {
        return password;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public String getToken()
    {
        return token;
    }

    public void setAccount(String account)
    {
        this.account = account;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setPassword(String password)
    {
        this.password = password;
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
