/*
 * Holds the app credentials and per-format ad unit ids that an ad manager reads, plus a free-form
 * extra map. Subclasses fill these fields in init, which the constructor calls.
 */
package com.zalsarel.ads;

import java.util.HashMap;

public abstract class BaseAdParams {
    protected String appId;
    protected String appKey;
    protected String bannerAdUnitId;
    protected String insertAdUnitId;
    protected String videoAdUnitId;
    protected String splashAdUnitId;
    protected String fullscreenAdUnitId;
    protected String nativeAdUnitId;

    protected HashMap extra;

    /**
     * extra is created before init so that init can put entries into it. init runs before the
     * subclass's own field initializers, so any value it writes into a subclass field that has an
     * initializer is overwritten afterwards.
     */
    public BaseAdParams() {
        extra = new HashMap();
        init();
    }

    protected abstract void init();

    public HashMap getExtra() {
        return extra;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBannerAdUnitId() {
        return bannerAdUnitId;
    }

    public String getInsertAdUnitId() {
        return insertAdUnitId;
    }

    public String getVideoAdUnitId() {
        return videoAdUnitId;
    }

    public String getSplashAdUnitId() {
        return splashAdUnitId;
    }

    public String getFullscreenAdUnitId() {
        return fullscreenAdUnitId;
    }

    public String getNativeAdUnitId() {
        return nativeAdUnitId;
    }
}
