// Stand-in for the ad SDK controller (the ad SDK is not rebuilt): it initialises nothing and shows no ad.
package com.eldarix.ai.adcontroller;

import android.app.Activity;
import android.content.Context;

public class AdController {

    private static final AdController INSTANCE = new AdController();

    public static AdController getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
    }

    public void showFullAd(Activity activity, String adId) {
    }
}
