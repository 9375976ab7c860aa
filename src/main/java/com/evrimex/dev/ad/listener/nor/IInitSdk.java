/*
 * Result of one start-up step: success, or failure with code and message.
 */
package com.evrimex.dev.ad.listener.nor;

public interface IInitSdk {
    void onInitFailed(int code, String msg);

    void onInitSuccess();
}
