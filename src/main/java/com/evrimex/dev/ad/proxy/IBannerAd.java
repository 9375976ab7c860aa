/*
 * Banner proxy: set up once on an activity, then shown and hidden as asked.
 */
package com.evrimex.dev.ad.proxy;

import android.app.Activity;

import com.evrimex.dev.ad.listener.IBannerProxyListener;

public interface IBannerAd {
    void initBanner(Activity activity);

    void setBannerListener(IBannerProxyListener iBannerProxyListener);

    void hideBanner();

    void showBanner();
}
