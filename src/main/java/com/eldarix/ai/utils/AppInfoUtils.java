/*
 * Package, version and manifest meta-data lookups through a static application context. init must
 * run before any method except isApkInDebug, which uses the context passed to it.
 */
package com.eldarix.ai.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息：包名、版本、渠道 meta-data
 */
public class AppInfoUtils {

    private static Context context;

    public static void init(Context ctx) {
        // The application context outlives any activity, so holding it in a static field does not
        // keep a screen alive.
        context = ctx.getApplicationContext();
    }

    public static String getAppPackage() {
        return context.getPackageName();
    }

    public static String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static PackageInfo getAppInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed whenever this code runs, so the lookup is not
            // expected to fail, and a failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static int getAppVersionCode() {
        return getAppInfo().versionCode;
    }

    public static String metadata(String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Gives "" when the manifest has no meta-data, when the key is absent, or (below) when
            // the package lookup fails.
            return info.metaData == null ? "" : info.metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isApkInDebug(Context ctx) {
        return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean checkApkExist(String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否为无地图版本（渠道名带 nomap）
     */
    public static boolean checkIsNoMap() {
        // A substring check, so any channel value containing nomap counts.
        return metadata("UMENG_CHANNEL").contains("nomap");
    }
}
