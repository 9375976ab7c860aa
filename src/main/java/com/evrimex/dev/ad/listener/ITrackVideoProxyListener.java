/*
 * Every track-video show, forced ones too, reports shown, closed or failed.
 */
package com.evrimex.dev.ad.listener;

public interface ITrackVideoProxyListener {
    void onTrackVideoShow();

    void onTrackVideoClose();

    void onTrackVideoShowFail(int errorCode, String msg);
}
