// Callbacks of a banner ad load (part of the ad SDK stand-in).
package com.eldarix.ai.adcontroller;

public interface BannerLoadListener {
    void onLoadFinish();

    void onLoadError();

    void onCloseAd();
}
