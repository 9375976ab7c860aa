/*
 * Game-video shows report back only failures, with code and message.
 */
package com.evrimex.dev.ad.listener;

public interface IGameVideoProxyListener {
    void onVideoFail(int code, String msg);
}
