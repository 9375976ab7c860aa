/*
 * Reward-show callbacks: shown, closed, or failed with a code and message.
 */
package com.evrimex.dev.ad.listener;

public interface IGameRewardProxyListener {
    void onRewardShow();

    void onReward_Close();

    void onRewardFail(int code, String msg);
}
