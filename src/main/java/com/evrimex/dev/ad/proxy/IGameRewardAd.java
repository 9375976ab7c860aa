/*
 * Reward proxy cycle: init on an activity, load, check isReady, then show with a listener.
 */
package com.evrimex.dev.ad.proxy;

import android.app.Activity;

import com.evrimex.dev.ad.listener.IGameRewardProxyListener;

public interface IGameRewardAd {
    void initReward(Activity activity);

    void loadReward();

    boolean isReady();

    void showReward(IGameRewardProxyListener iRewardProxyListener);
}
