/*
 * Base request that supplies the package name and token, read from AppInfoUtils and APPConfig by
 * the field initialisers whenever an instance is created, plus a timestamp.
 */
package com.eldarix.ai.net.req;

import com.eldarix.ai.APPConfig;
import com.eldarix.ai.utils.AppInfoUtils;

public class TimestampReq
{
    private String packageName = AppInfoUtils.getAppPackage();
    private String token = APPConfig.getToken();
    private long timestamp;

    /**
     * Field initialisers run before either constructor body, so package name and token are
     * captured at construction; this one sets the timestamp to now, the other takes it from the
     * caller.
     */
    public TimestampReq()
    {
        this.timestamp = System.currentTimeMillis();
    }

    public TimestampReq(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public String getToken()
    {
        return this.token;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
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
