/*
 * Request body for sending a verification code to a phone. The one-argument constructor passes
 * this app's package name and bizType LOGIN to the three-argument one, whose parameters come in
 * the order phone, packageName, bizType. Setters can change any field later.
 */
package com.eldarix.ai.net.req;

public class VerificationReq
{
    private String bizType;
    private String packageName;
    private String phone;

    public VerificationReq(String phone){
        this(phone, com.eldarix.ai.utils.AppInfoUtils.getAppPackage(), "LOGIN");
    }

    public VerificationReq(String phone, String packageName,String bizType){
        this.phone = phone;
        this.packageName = packageName;
        this.bizType = bizType;
    }

    public String getBizType()
    {
        return bizType;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setBizType(String bizType)
    {
        this.bizType = bizType;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }
}
