/*
 * Game-video proxy: init, load, poll isReady, then show, plain or ButR variant, to a listener that
 * hears only failures.
 */
package com.evrimex.dev.ad.proxy;

import android.app.Activity;

import com.evrimex.dev.ad.listener.IGameVideoProxyListener;

public interface IGameVideoAd {
    void initVideo(Activity activity);

    void loadVideo();

    boolean isReady();

    void showVideo(IGameVideoProxyListener iVideoProxyListener);

    void showVideoButR(IGameVideoProxyListener iVideoProxyListener);
}
