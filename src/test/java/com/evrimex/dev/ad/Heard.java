/*
 * Turns each callback from the five listener types into one string in arrival order, so a test
 * checks the whole sequence with one assertEquals. Failures read name, code, message:
 * onRewardFail(233, "Can't find mRewardProxy.") becomes "onRewardFail 233 Can't find
 * mRewardProxy.".
 */
package com.evrimex.dev.ad;

import com.evrimex.dev.ad.listener.IGameRewardProxyListener;
import com.evrimex.dev.ad.listener.IGameVideoProxyListener;
import com.evrimex.dev.ad.listener.ITrackPictureProxyListener;
import com.evrimex.dev.ad.listener.ITrackVideoProxyListener;
import com.evrimex.dev.ad.listener.nor.IInitSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's listener for every callback of the library: keeps what it hears, and prints it when asked.
 */
class Heard implements IInitSdk, IGameRewardProxyListener, IGameVideoProxyListener,
        ITrackVideoProxyListener, ITrackPictureProxyListener {
    /**
     * Package-private so tests read it directly; never cleared, so one instance gathers a whole
     * test.
     */
    final List<String> list = new ArrayList<String>();
    /**
     * Off by default; GameExample turns it on to echo callbacks as they arrive.
     */
    boolean print;

    /**
     * The stored entry and the printed line are the same string, so printed output matches what
     * assertions compare.
     */
    private void hear(String callback) {
        list.add(callback);
        if (print) {
            System.out.println("heard: " + callback);
        }
    }

    public void onInitFailed(int code, String msg) {
        hear("onInitFailed " + code + " " + msg);
    }

    public void onInitSuccess() {
        hear("onInitSuccess");
    }

    public void onRewardShow() {
        hear("onRewardShow");
    }

    public void onReward_Close() {
        hear("onReward_Close");
    }

    public void onRewardFail(int code, String msg) {
        hear("onRewardFail " + code + " " + msg);
    }

    public void onVideoFail(int code, String msg) {
        hear("onVideoFail " + code + " " + msg);
    }

    public void onTrackVideoShow() {
        hear("onTrackVideoShow");
    }

    public void onTrackVideoClose() {
        hear("onTrackVideoClose");
    }

    public void onTrackVideoShowFail(int errorCode, String msg) {
        hear("onTrackVideoShowFail " + errorCode + " " + msg);
    }

    public void onTrackPictureShowFail(int errorCode, String msg) {
        hear("onTrackPictureShowFail " + errorCode + " " + msg);
    }
}
