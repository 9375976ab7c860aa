/*
 * Both steps report through an IInitSdk; applicationInit takes a Context, not an Activity, so it
 * can run before any screen exists.
 */
package com.evrimex.dev.ad.proxy.nor;

import android.app.Activity;
import android.content.Context;

import com.evrimex.dev.ad.listener.nor.IInitSdk;

/**
 * The ad network's start-up: once for the application, then once for the game's activity.
 */
public interface IFormProxy {
    void applicationInit(Context context, IInitSdk iInitSdk);

    void initSDK(Activity activity, IInitSdk iInitSdk);
}
