/*
 * Track-video proxy: init, load, then four shows, track or forced, each plain or ButR, all
 * reporting to one listener type; with no isReady, a show that finds nothing loaded fails there.
 */
package com.evrimex.dev.ad.proxy;

import android.app.Activity;

import com.evrimex.dev.ad.listener.ITrackVideoProxyListener;

public interface ITrackVideoAd {
    void initTrackVideo(Activity activity);

    void loadTrackVideo();

    void showTrackVideo(ITrackVideoProxyListener iTrackVideoProxyListener);

    void showTrackVideoButR(ITrackVideoProxyListener iTrackVideoProxyListener);

    void showForceVideo(ITrackVideoProxyListener iTrackVideoProxyListener);

    void showForceVideoButR(ITrackVideoProxyListener iTrackVideoProxyListener);
}
