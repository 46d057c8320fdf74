// Stand-in for the ad SDK's banner manager: no ad network here, so every load reports an error and shows nothing.
package com.eldarix.ai.adcontroller.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.eldarix.ai.adcontroller.BannerLoadListener;

public class BannerAdManager {

    public BannerAdManager(Activity activity, ViewGroup container) {
    }

    public void loadExpressAd(String adId, int width, int height, BannerLoadListener listener) {
        listener.onLoadError();
    }

    public void onDestroy() {
    }
}
