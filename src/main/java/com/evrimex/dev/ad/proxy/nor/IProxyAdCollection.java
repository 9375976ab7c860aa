/*
 * Bundles one network's five ad proxies with its start-up proxy behind plain getters; one class
 * may fill several roles, as StubAdCollection returns itself as its IFormProxy.
 */
package com.evrimex.dev.ad.proxy.nor;

import com.evrimex.dev.ad.proxy.IBannerAd;
import com.evrimex.dev.ad.proxy.IGameRewardAd;
import com.evrimex.dev.ad.proxy.IGameVideoAd;
import com.evrimex.dev.ad.proxy.ITrackPictureAd;
import com.evrimex.dev.ad.proxy.ITrackVideoAd;

/**
 * One ad network's proxies, found by ProxyFactory. Any of the five ads may be null.
 */
public interface IProxyAdCollection {
    IBannerAd getBannerProxyAd();

    ITrackVideoAd getTrackVideoAd();

    ITrackPictureAd getTrackPictureAd();

    IGameRewardAd getGameRewardAd();

    IGameVideoAd getGameVideoAd();

    IFormProxy getFormProxy();
}
