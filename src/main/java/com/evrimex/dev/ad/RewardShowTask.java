/*
 * Runnable posted by Dayz.showAdReward. On the main thread it passes the caller's listener to
 * AdController.showGameReward, whose guards report any failure to that listener.
 */
package com.evrimex.dev.ad;

import com.evrimex.dev.ad.listener.IGameRewardProxyListener;

class RewardShowTask implements Runnable {
    final Dayz dayz;
    final IGameRewardProxyListener iRewardProxyListener;

    RewardShowTask(Dayz dayz, IGameRewardProxyListener iRewardProxyListener) {
        this.dayz = dayz;
        this.iRewardProxyListener = iRewardProxyListener;
    }

    @Override
    public void run() {
        AdController.getInstance().showGameReward(iRewardProxyListener);
    }
}
