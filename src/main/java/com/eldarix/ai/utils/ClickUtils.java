/*
 * Tells whether this call came less than 500 ms after the previous one; every call, rejected or
 * not, becomes the new reference time.
 */
package com.eldarix.ai.utils;

/**
 * 防止快速重复点击
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
