// Screen-size helper that came with the ad SDK integration.
package com.eldarix.ai.adcontroller.utils;

import android.content.Context;

public class UIUtils {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
