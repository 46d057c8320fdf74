// Screen-size helper of the ad SDK (part of the ad SDK stand-in).
package com.eldarix.ai.adcontroller.utils;

import android.content.Context;

public class UIUtils {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
