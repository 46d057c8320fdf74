/*
 * Common request body whose public fields are filled when each instance is created, from manifest
 * metadata, package info and Build device values. Subclasses inherit all of them, so their
 * serialized JSON carries these fields too.
 */
package com.eldarix.ai.net;

import android.os.Build;

import com.eldarix.ai.utils.AppInfoUtils;

@SuppressWarnings({"all"})
public class BaseReq {
    public String application = "chatGPT";
    public String agencyChannel = AppInfoUtils.metadata("AGENCY_CHANNEL");
    public String appMarket = AppInfoUtils.metadata("UMENG_CHANNEL");
    public String appPackage = AppInfoUtils.getAppPackage();
    public String appName = AppInfoUtils.getAppName();
    // The integer version code becomes a string by concatenating it with "".
    public String appVersion = AppInfoUtils.getAppVersionCode() + "";
    public String appVersionName = AppInfoUtils.getAppInfo().versionName;
    public String deviceName = Build.MODEL;
    public String deviceBrand = Build.BRAND;
    public String deviceManufacturer = Build.MANUFACTURER;
    public String devicePlatform = "ANDROID";
    // Empty by default, and nothing in this class sets it.
    public String token = "";
}
