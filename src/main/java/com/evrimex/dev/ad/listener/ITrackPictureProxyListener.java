/*
 * Track-picture shows report back only failures, with code and message.
 */
package com.evrimex.dev.ad.listener;

public interface ITrackPictureProxyListener {
    void onTrackPictureShowFail(int errorCode, String msg);
}
