/*
 * Keeps one shared set of five ad proxies, taken from the Dayz proxy collection, and sends load,
 * readiness and show requests to them. initAdFlow must run first. Until then every proxy field is
 * null, so loads and banner calls do nothing, readiness checks return false and every show reports
 * failure to its listener. Each show method runs the same two guards in order: a missing proxy
 * first, then the static Dayz.isPlayingAd flag. If either guard trips, the method calls the
 * listener's fail callback with code 233 and a message instead of showing. The banner proxy is
 * initialised in initAdFlow but not loaded there.
 */
package com.evrimex.dev.ad;

import android.app.Activity;

import com.evrimex.dev.ad.listener.IBannerProxyListener;
import com.evrimex.dev.ad.listener.IGameRewardProxyListener;
import com.evrimex.dev.ad.listener.IGameVideoProxyListener;
import com.evrimex.dev.ad.listener.ITrackPictureProxyListener;
import com.evrimex.dev.ad.listener.ITrackVideoProxyListener;
import com.evrimex.dev.ad.proxy.IBannerAd;
import com.evrimex.dev.ad.proxy.IGameRewardAd;
import com.evrimex.dev.ad.proxy.IGameVideoAd;
import com.evrimex.dev.ad.proxy.ITrackPictureAd;
import com.evrimex.dev.ad.proxy.ITrackVideoAd;
import com.evrimex.dev.ad.proxy.nor.IProxyAdCollection;

public final class AdController {
    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static AdController instance;

    private AdController() {
    }

    public static AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    /**
     * Each proxy field stays null until createAds runs, and stays null if the collection has no
     * proxy of that type. That is why every later method checks its field for null before using
     * it.
     */
    private IBannerAd mBannerProxy;
    private IGameRewardAd mRewardProxy;
    private IGameVideoAd mVideoProxy;
    private ITrackPictureAd mTrackPictureAd;
    private ITrackVideoAd mTrackVideo;

    /**
     * The order matters. createAds fills the fields, initAds gives each present proxy the
     * activity, and only then does loadAds request ads, so no proxy is loaded before it is
     * initialised. Calling this again replaces every field with whatever the collection returns at
     * that moment.
     */
    public void initAdFlow(Activity activity) {
        createAds();

        initAds(activity);

        loadAds();
    }

    private void createAds() {
        // Precondition: Dayz must already hold a proxy collection, because the result of getProxys
        // is used without a null check. Dayz only calls initAdFlow after its own check that the
        // collection is non-null.
        IProxyAdCollection proxyAd = Dayz.getInstance().getProxys();
        mBannerProxy = proxyAd.getBannerProxyAd();
        mTrackVideo = proxyAd.getTrackVideoAd();
        mTrackPictureAd = proxyAd.getTrackPictureAd();
        mRewardProxy = proxyAd.getGameRewardAd();
        mVideoProxy = proxyAd.getGameVideoAd();
    }

    private void initAds(Activity activity) {
        if (mBannerProxy != null) {
            mBannerProxy.initBanner(activity);
        }
        if (mRewardProxy != null) {
            mRewardProxy.initReward(activity);
        }
        if (mVideoProxy != null) {
            mVideoProxy.initVideo(activity);
        }
        if (mTrackVideo != null) {
            mTrackVideo.initTrackVideo(activity);
        }
        if (mTrackPictureAd != null) {
            mTrackPictureAd.initTrackPicture(activity);
        }
    }

    /**
     * The banner proxy is not asked to load here; only showBanner, hideBanner and
     * setBannerListener act on it.
     */
    private void loadAds() {
        if (mRewardProxy != null) {
            mRewardProxy.loadReward();
        }
        if (mVideoProxy != null) {
            mVideoProxy.loadVideo();
        }
        if (mTrackVideo != null) {
            mTrackVideo.loadTrackVideo();
        }
        if (mTrackPictureAd != null) {
            mTrackPictureAd.loadTrackPicture();
        }
    }

    /**
     * Request Game Reward ad.
     */
    public void loadGameReward() {
        if (mRewardProxy != null) {
            mRewardProxy.loadReward();
        }
    }

    /**
     * Ready Game Reward ad or not.
     *
     * @return is ready
     */
    public boolean isReadyReward() {
        // Returns false both when the reward proxy is absent and when it is not loaded, so a
        // caller cannot tell the two cases apart.
        if (mRewardProxy != null) {
            return mRewardProxy.isReady();
        }
        return false;
    }

    /**
     * Show Game Reward ad.
     */
    public void showGameReward(IGameRewardProxyListener iRewardProxyListener) {
        // The listener must be non-null, because every failure path calls it. The missing-proxy
        // check comes first, so when there is no proxy and an ad is also playing, the message
        // names the missing proxy.
        if (mRewardProxy == null) {
            iRewardProxyListener.onRewardFail(233, "Can't find mRewardProxy.");
            return;
        }
        // isPlayingAd is a static field on Dayz. It is read here to refuse a second show while one
        // is marked as playing, but nothing in this class sets it.
        if (Dayz.isPlayingAd) {
            iRewardProxyListener.onRewardFail(233, "Another ad is showing, stop.");
            return;
        }
        mRewardProxy.showReward(iRewardProxyListener);
    }

    /**
     * Request Game Video ad.
     */
    public void loadGameVideo() {
        if (mVideoProxy != null) {
            mVideoProxy.loadVideo();
        }
    }

    /**
     * Ready Game Video ad or not.
     *
     * @return is ready
     */
    public boolean isReadyVideo() {
        if (mVideoProxy != null) {
            return mVideoProxy.isReady();
        }
        return false;
    }

    /**
     * Show Game Video ad.
     */
    public void showGameVideo(IGameVideoProxyListener iVideoProxyListener) {
        // Uses the same two guards as showGameReward, reported through the video listener's fail
        // callback.
        if (mVideoProxy == null) {
            iVideoProxyListener.onVideoFail(233, "mVideoProxy not find.");
            return;
        }

        if (Dayz.isPlayingAd) {
            iVideoProxyListener.onVideoFail(233, "Another ad is showing, stop.");
            return;
        }
        mVideoProxy.showVideo(iVideoProxyListener);
    }

    /**
     * Show Game Video ad.
     */
    public void showGameVideoButReward(IGameVideoProxyListener iVideoProxyListener) {
        // Differs from showGameVideo only in calling showVideoButR on the proxy. Dayz chooses
        // between the two using the AdSwitch config value.
        if (mVideoProxy == null) {
            iVideoProxyListener.onVideoFail(233, "mVideoProxy not find.");
            return;
        }

        if (Dayz.isPlayingAd) {
            iVideoProxyListener.onVideoFail(233, "Another ad is showing, stop.");
            return;
        }
        mVideoProxy.showVideoButR(iVideoProxyListener);
    }

    /**
     * Load Track Ad Video.
     */
    public void loadTrackAdVideo() {
        if (mTrackVideo != null) {
            mTrackVideo.loadTrackVideo();
        }
    }

    /**
     * Load Track Ad Picture.
     */
    public void loadTrackAdPicture() {
        if (mTrackPictureAd != null) {
            mTrackPictureAd.loadTrackPicture();
        }
    }

    /**
     * Show Track Ad Video.
     */
    public void showTrackAdVideo(ITrackVideoProxyListener iTrackVideoProxyListener) {
        // The four track-video show methods share mTrackVideo and the same guards. They differ
        // only in which proxy method they finally call.
        if (mTrackVideo == null) {
            iTrackVideoProxyListener.onTrackVideoShowFail(233, "mTrackVideo not find.");
            return;
        }

        if (Dayz.isPlayingAd) {
            iTrackVideoProxyListener.onTrackVideoShowFail(233, "Another ad is showing, stop.");
            return;
        }
        mTrackVideo.showTrackVideo(iTrackVideoProxyListener);
    }

    /**
     * Show Track Ad Video.
     */
    public void showTrackAdVideoButReward(ITrackVideoProxyListener iTrackVideoProxyListener) {
        if (mTrackVideo == null) {
            iTrackVideoProxyListener.onTrackVideoShowFail(233, "mTrackVideo not find.");
            return;
        }

        if (Dayz.isPlayingAd) {
            iTrackVideoProxyListener.onTrackVideoShowFail(233, "Another ad is showing, stop.");
            return;
        }
        mTrackVideo.showTrackVideoButR(iTrackVideoProxyListener);
    }

    /**
     * Show Force Ad Video.
     */
    public void showForceAdVideo(ITrackVideoProxyListener iTrackVideoProxyListener) {
        // Called by ForceVideoTask for timer-driven shows, which pass the shared logging listener
        // held by Dayz.
        if (mTrackVideo == null) {
            iTrackVideoProxyListener.onTrackVideoShowFail(233, "mTrackVideo not find.");
            return;
        }

        if (Dayz.isPlayingAd) {
            iTrackVideoProxyListener.onTrackVideoShowFail(233, "Another ad is showing, stop.");
            return;
        }

        mTrackVideo.showForceVideo(iTrackVideoProxyListener);
    }

    /**
     * Show Force Ad Video.
     */
    public void showForceAdVideoButReward(ITrackVideoProxyListener iTrackVideoProxyListener) {
        if (mTrackVideo == null) {
            iTrackVideoProxyListener.onTrackVideoShowFail(233, "mTrackVideo not find.");
            return;
        }

        if (Dayz.isPlayingAd) {
            iTrackVideoProxyListener.onTrackVideoShowFail(233, "Another ad is showing, stop.");
            return;
        }
        mTrackVideo.showForceVideoButR(iTrackVideoProxyListener);
    }


    /**
     * Show Track Ad Picture.
     */
    public void showTrackAdPicture(ITrackPictureProxyListener iTrackPictureProxyListener) {
        // Applies the same guard order to the picture proxy, reported through
        // onTrackPictureShowFail.
        if (mTrackPictureAd == null) {
            iTrackPictureProxyListener.onTrackPictureShowFail(233, "mTrackPictureAd not find.");
            return;
        }

        if (Dayz.isPlayingAd) {
            iTrackPictureProxyListener.onTrackPictureShowFail(233, "Another ad is showing, stop.");
            return;
        }
        mTrackPictureAd.showTrackPicture(iTrackPictureProxyListener);
    }


    /**
     * Does nothing when there is no banner proxy, with no failure reported.
     */
    public void showBanner() {
        if (mBannerProxy != null) {
            mBannerProxy.showBanner();
        }
    }

    /**
     * A listener set before initAdFlow has created the banner proxy is dropped, not kept for
     * later.
     */
    public void setBannerListener(IBannerProxyListener iBannerProxyListener) {
        if (mBannerProxy != null) {
            mBannerProxy.setBannerListener(iBannerProxyListener);
        }
    }

    public void hideBanner() {
        if (mBannerProxy != null) {
            mBannerProxy.hideBanner();
        }
    }
}
