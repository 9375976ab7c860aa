/*
 * Runnable posted by Dayz's forced-video timer. It asks AdController for a forced track video
 * through Dayz's shared logging listener, choosing the ButReward variant when the VTurn2R config
 * flag is true.
 */
package com.evrimex.dev.ad;

import com.evrimex.dev.function.config.WebData;

class ForceVideoTask implements Runnable {
    final Dayz dayz;

    ForceVideoTask(Dayz dayz) {
        this.dayz = dayz;
    }

    @Override
    public void run() {
        if (WebData.getInstance().VTurn2R()) {
            AdController.getInstance().showForceAdVideoButReward(dayz.mTrackVideoProxyListener);
        } else {
            AdController.getInstance().showForceAdVideo(dayz.mTrackVideoProxyListener);
        }
    }
}
