/*
 * Answers questions about the device's current network through ConnectivityManager: whether any
 * network is usable, and a short display name for it. getNetName picks between the Wi-Fi SSID and
 * a generation label such as "2G", "3G" or "4G". It returns an empty string when the needed
 * information is missing.
 */
package com.eldarix.ai.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        Context appContext = context.getApplicationContext();
        ConnectivityManager connect = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connect == null) {
            return false;
        } else {
            NetworkInfo netInfo = connect.getActiveNetworkInfo();
            // Requires an active network whose isAvailable() is true; a null service or no active
            // network gives false.
            if (netInfo != null && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取网络名称
     *
     * @param context
     */
    public static String getNetName(Context context) {
        String netName = "";
        // Wi-Fi is chosen by the active network's type alone, so the SSID is returned even if that
        // Wi-Fi is not fully connected; otherwise the mobile or empty label comes from
        // getNetworkType.
        if (isWifi(context)) {
            netName = getConnectWifiSsid(context);
        } else {
            netName = getNetworkType(context);
        }

        return netName;
    }

    /**
     * 判断当前网络是否是wifi网络
     *
     * @param mContext
     * @return boolean
     */
    private static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 获取wifi的名称
     */
    private static String getConnectWifiSsid(Context context) {
        Context appContext = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        String wifiName = "";
        if (wifiInfo != null) {
            // The SSID is returned as WifiInfo reports it, which can include surrounding double
            // quotes; with no WifiManager or connection info the result is empty.
            wifiName = wifiInfo.getSSID();
        }
        return wifiName;
    }

    /**
     * 判断当前网络类型
     */
    private static String getNetworkType(Context mContext) {
        String netType = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not connected, yields the empty string.
        if (activeNetInfo == null || !activeNetInfo.isConnected()) {
            Log.e("cocos2d-x", "Network Type : " + netType);
            return netType;
        }
        int nType = activeNetInfo.getType();

        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            // The carrier subtype name is the fallback. It is kept when the subtype code matches
            // none of the cases below, except for the three 3G names checked in default.
            netType = activeNetInfo.getSubtypeName();
            Log.e("cocos2d-x", "Network getSubtypeName : " + netType);
            int nSubType = activeNetInfo.getSubtype();
            // Subtype codes map to generations: for example NETWORK_TYPE_HSPA gives "3G" and
            // NETWORK_TYPE_LTE gives "4G".
            switch (nSubType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    netType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    netType = "4G";
                    break;
                default:
                    // 中国移动 联通 电信 三种3G制式
                    if (netType.equalsIgnoreCase("TD-SCDMA")
                            || netType.equalsIgnoreCase("WCDMA")
                            || netType.equalsIgnoreCase("CDMA2000")) {
                        netType = "3G";
                    }
                    break;
            }
            Log.e("cocos2d-x", "Network getSubtype : " + Integer.valueOf(nSubType).toString());
        }
        // A connected network that is neither Wi-Fi nor mobile falls through with netType still
        // empty, so this logs and returns "".
        Log.e("cocos2d-x", "Network Type : " + netType);
        return netType;
    }
}
