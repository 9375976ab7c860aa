/*
 * Runnable posted by Dayz.showTrackAdPicture. It calls AdController.showTrackAdPicture with the
 * caller's listener on the main-looper thread, where the missing-proxy and ad-playing guards
 * report failures.
 */
package com.evrimex.dev.ad;

import com.evrimex.dev.ad.listener.ITrackPictureProxyListener;

class TrackPictureTask implements Runnable {
    final Dayz dayz;
    final ITrackPictureProxyListener iTrackPictureProxyListener;

    TrackPictureTask(Dayz dayz, ITrackPictureProxyListener iTrackPictureProxyListener) {
        this.dayz = dayz;
        this.iTrackPictureProxyListener = iTrackPictureProxyListener;
    }

    @Override
    public void run() {
        AdController.getInstance().showTrackAdPicture(iTrackPictureProxyListener);
    }
}
