/*
 * Track-picture proxy: init, load, show; with no isReady, a failed show reaches only the listener.
 */
package com.evrimex.dev.ad.proxy;

import android.app.Activity;

import com.evrimex.dev.ad.listener.ITrackPictureProxyListener;

public interface ITrackPictureAd {
    void initTrackPicture(Activity activity);

    void loadTrackPicture();

    void showTrackPicture(ITrackPictureProxyListener iTrackPictureProxyListener);
}
