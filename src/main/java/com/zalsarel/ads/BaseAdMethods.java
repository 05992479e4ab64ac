package com.zalsarel.ads;

/**
 * The ad calls the script side can make through SdkHelperBase.
 */
public interface BaseAdMethods {
    void showBoxAd();

    void showInsertAd();

    void showFullScreenAd();

    void showSplashAd();

    void showBannerAd(boolean show);

    void showVideoAd(String adId, String data);
}
