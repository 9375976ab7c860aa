/*
 * Implements both the ad collection and the form proxy with five in-memory ad objects that only
 * log. Each getter returns the same instance on every call, and getFormProxy returns this object.
 * Both init calls log and report success at once. An ad becomes ready through its load call.
 * Showing a loaded ad sets Dayz.isPlayingAd, and after SHOW_MS milliseconds on the main looper it
 * clears its loaded flag and that field and runs its close step, so each close needs a fresh load.
 * A show without a load reports NOT_LOADED to the failure callback. Game video and track picture
 * shows call no success callback, and the banner only records and logs whether it is shown.
 */
package com.evrimex.dev.stub;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evrimex.dev.ad.Dayz;
import com.evrimex.dev.ad.listener.IBannerProxyListener;
import com.evrimex.dev.ad.listener.IGameRewardProxyListener;
import com.evrimex.dev.ad.listener.IGameVideoProxyListener;
import com.evrimex.dev.ad.listener.ITrackPictureProxyListener;
import com.evrimex.dev.ad.listener.ITrackVideoProxyListener;
import com.evrimex.dev.ad.listener.nor.IInitSdk;
import com.evrimex.dev.ad.proxy.IBannerAd;
import com.evrimex.dev.ad.proxy.IGameRewardAd;
import com.evrimex.dev.ad.proxy.IGameVideoAd;
import com.evrimex.dev.ad.proxy.ITrackPictureAd;
import com.evrimex.dev.ad.proxy.ITrackVideoAd;
import com.evrimex.dev.ad.proxy.nor.IFormProxy;
import com.evrimex.dev.ad.proxy.nor.IProxyAdCollection;

/**
 * Stand-in for the ad network's adapter, which is an outside service and not rebuilt here. It is on
 * the test class path only, registered for ProxyFactory in META-INF/services. It shows nothing: each
 * ad is loaded by its load call, a show of a loaded ad sets Dayz.isPlayingAd and closes after
 * SHOW_MS on the main looper, leaving the ad unloaded. Everything it does is logged under TAG.
 */
public class StubAdCollection implements IProxyAdCollection, IFormProxy {
    public static final String TAG = "StubAd";
    public static final long SHOW_MS = 5000;
    public static final int NOT_LOADED = -1;

    final Banner mBanner = new Banner();
    final TrackVideo mTrackVideo = new TrackVideo();
    final TrackPicture mTrackPicture = new TrackPicture();
    final Reward mReward = new Reward();
    final Video mVideo = new Video();

    static void log(String msg) {
        Log.i(TAG, msg);
    }

    @Override
    public void applicationInit(Context context, IInitSdk iInitSdk) {
        log("applicationInit " + context.getPackageName());
        iInitSdk.onInitSuccess();
    }

    @Override
    public void initSDK(Activity activity, IInitSdk iInitSdk) {
        log("initSDK " + activity.getClass().getSimpleName());
        iInitSdk.onInitSuccess();
    }

    /**
     * One ad's state: loaded by load(), shown once by show().
     */
    abstract static class Ad {
        final String name;
        boolean loaded;

        Ad(String name) {
            this.name = name;
        }

        void init(Activity activity) {
            log(name + " init");
        }

        void load() {
            loaded = true;
            log(name + " loaded");
        }

        public boolean isReady() {
            return loaded;
        }

        /**
         * @return false, showing nothing, when no ad is loaded; else the ad shows and closes by itself
         */
        boolean show(String variant, final Runnable onClose) {
            if (!loaded) {
                log(name + " " + variant + " not loaded");
                return false;
            }
            Dayz.isPlayingAd = true;
            log(name + " " + variant + " shown");
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loaded = false;
                    Dayz.isPlayingAd = false;
                    log(name + " closed");
                    onClose.run();
                }
            }, SHOW_MS);
            return true;
        }
    }

    static class Reward extends Ad implements IGameRewardAd {
        Reward() {
            super("reward");
        }

        public void initReward(Activity activity) {
            init(activity);
        }

        public void loadReward() {
            load();
        }

        public void showReward(final IGameRewardProxyListener listener) {
            if (show("showReward", new Runnable() {
                public void run() {
                    listener.onReward_Close();
                }
            })) {
                listener.onRewardShow();
            } else {
                listener.onRewardFail(NOT_LOADED, name + " not loaded");
            }
        }
    }

    static class Video extends Ad implements IGameVideoAd {
        Video() {
            super("game video");
        }

        public void initVideo(Activity activity) {
            init(activity);
        }

        public void loadVideo() {
            load();
        }

        public void showVideo(IGameVideoProxyListener listener) {
            showVariant("showVideo", listener);
        }

        public void showVideoButR(IGameVideoProxyListener listener) {
            showVariant("showVideoButR", listener);
        }

        void showVariant(String variant, IGameVideoProxyListener listener) {
            if (!show(variant, new Runnable() {
                public void run() {
                    Dayz.getInstance().updateVideoAdTime();
                }
            })) {
                listener.onVideoFail(NOT_LOADED, name + " not loaded");
            }
        }
    }

    static class TrackVideo extends Ad implements ITrackVideoAd {
        TrackVideo() {
            super("track video");
        }

        public void initTrackVideo(Activity activity) {
            init(activity);
        }

        public void loadTrackVideo() {
            load();
        }

        public void showTrackVideo(ITrackVideoProxyListener listener) {
            showVariant("showTrackVideo", listener);
        }

        public void showTrackVideoButR(ITrackVideoProxyListener listener) {
            showVariant("showTrackVideoButR", listener);
        }

        public void showForceVideo(ITrackVideoProxyListener listener) {
            showVariant("showForceVideo", listener);
        }

        public void showForceVideoButR(ITrackVideoProxyListener listener) {
            showVariant("showForceVideoButR", listener);
        }

        void showVariant(String variant, final ITrackVideoProxyListener listener) {
            if (show(variant, new Runnable() {
                public void run() {
                    listener.onTrackVideoClose();
                }
            })) {
                listener.onTrackVideoShow();
            } else {
                listener.onTrackVideoShowFail(NOT_LOADED, name + " not loaded");
            }
        }
    }

    static class TrackPicture extends Ad implements ITrackPictureAd {
        TrackPicture() {
            super("track picture");
        }

        public void initTrackPicture(Activity activity) {
            init(activity);
        }

        public void loadTrackPicture() {
            load();
        }

        public void showTrackPicture(ITrackPictureProxyListener listener) {
            if (!show("showTrackPicture", new Runnable() {
                public void run() {
                }
            })) {
                listener.onTrackPictureShowFail(NOT_LOADED, name + " not loaded");
            }
        }
    }

    /**
     * The banner keeps whether it is shown.
     */
    static class Banner implements IBannerAd {
        boolean shown;

        public void initBanner(Activity activity) {
            log("banner init");
        }

        public void setBannerListener(IBannerProxyListener iBannerProxyListener) {
            log("banner listener set");
        }

        public void hideBanner() {
            shown = false;
            log("banner hidden");
        }

        public void showBanner() {
            shown = true;
            log("banner shown");
        }
    }

    @Override
    public IBannerAd getBannerProxyAd() {
        return mBanner;
    }

    @Override
    public ITrackVideoAd getTrackVideoAd() {
        return mTrackVideo;
    }

    @Override
    public ITrackPictureAd getTrackPictureAd() {
        return mTrackPicture;
    }

    @Override
    public IGameRewardAd getGameRewardAd() {
        return mReward;
    }

    @Override
    public IGameVideoAd getGameVideoAd() {
        return mVideo;
    }

    @Override
    public IFormProxy getFormProxy() {
        return this;
    }
}
