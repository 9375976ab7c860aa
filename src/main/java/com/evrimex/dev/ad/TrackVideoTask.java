/*
 * Runnable posted by Dayz.showTrackAdVideo. When it runs, it reads AdSwitch at that moment: 1
 * selects the ButReward track-video show, and any other value selects the plain one. Either way,
 * failures go to the caller's listener through AdController's guards.
 */
package com.evrimex.dev.ad;

import com.evrimex.dev.ad.listener.ITrackVideoProxyListener;
import com.evrimex.dev.function.config.WebData;

class TrackVideoTask implements Runnable {
    final Dayz dayz;
    final ITrackVideoProxyListener iTrackVideoProxyListener;

    TrackVideoTask(Dayz dayz, ITrackVideoProxyListener iTrackVideoProxyListener) {
        this.dayz = dayz;
        this.iTrackVideoProxyListener = iTrackVideoProxyListener;
    }

    @Override
    public void run() {
        if (WebData.getInstance().AdSwitch() == 1) {
            AdController.getInstance().showTrackAdVideoButReward(iTrackVideoProxyListener);
        } else {
            AdController.getInstance().showTrackAdVideo(iTrackVideoProxyListener);
        }
    }
}
