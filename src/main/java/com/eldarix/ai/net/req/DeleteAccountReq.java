/*
 * Carries the phone number and SMS code for an account deletion request, along with the app's
 * package name.
 */
package com.eldarix.ai.net.req;

import com.eldarix.ai.utils.AppInfoUtils;

public class DeleteAccountReq
{
    private String packageName;
    private String phone;
    private String smsCode;

    /**
     * The code argument is stored as smsCode, and the package name is looked up from AppInfoUtils
     * at construction rather than passed in.
     */
    public DeleteAccountReq(String phone,String code){
        this.phone = phone;
        smsCode = code;
        packageName = AppInfoUtils.getAppPackage();
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getSmsCode()
    {
        return smsCode;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode)
    {
        this.smsCode = smsCode;
    }
}
