/*
 * Sends the app's package name, read from AppInfoUtils when the object is created and replaceable
 * through its setter.
 */
package com.eldarix.ai.net.req;

import com.eldarix.ai.utils.AppInfoUtils;

public class AndroidProductsReq
{
    private String packageName = AppInfoUtils.getAppPackage();

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
