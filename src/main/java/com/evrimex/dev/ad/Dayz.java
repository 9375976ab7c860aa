/*
 * Acts as the app-facing ad entry point. appInit builds the proxy collection; activityInit then
 * starts the ad SDK and, on success, runs AdController.initAdFlow, sets up the game-video cooldown
 * and starts a timed forced-video loop plus the banner. Most work is posted to a handler on the
 * main looper, so those calls return at once and run later, in posting order, on the main thread.
 * appInit must therefore be called before activityInit, or the posted activity task finds no
 * proxies and gives up. The readiness checks and showAdVideo's guards run on the caller's thread,
 * and they read the shared SDK-ready flag and cooldown fields.
 */
package com.evrimex.dev.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;
import com.evrimex.dev.ad.listener.IGameRewardProxyListener;
import com.evrimex.dev.ad.listener.IGameVideoProxyListener;
import com.evrimex.dev.ad.listener.ITrackPictureProxyListener;
import com.evrimex.dev.ad.listener.ITrackVideoProxyListener;
import com.evrimex.dev.ad.listener.nor.IInitSdk;
import com.evrimex.dev.ad.proxy.nor.IProxyAdCollection;
import com.evrimex.dev.function.config.WebData;
import com.evrimex.dev.util.AppUtils;
import com.evrimex.dev.util.Logger;

import java.util.Date;

public final class Dayz {


    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static Dayz instance;

    private Dayz() {
    }

    public static Dayz getInstance() {
        if (instance == null) {
            instance = new Dayz();
        }
        return instance;
    }

    private IProxyAdCollection mProxys;

    public IProxyAdCollection getProxys() {
        return mProxys;
    }

    /**
     * Static and read by every show guard in AdController; no code in this class sets it to true.
     */
    public static boolean isPlayingAd = false;
    /**
     * Set only by the SDK init callback; among the show paths, only showAdVideo checks it.
     */
    public boolean bAdSdkInitOk = false;
    /**
     * Wall-clock milliseconds of the last counted game-video show. It starts at 0 and changes only
     * through updateVideoAdTime.
     */
    private long lastShowFullVideoTime = 0;

    /**
     * Cooldown length in milliseconds. It stays at -1 unless the configured VTime is positive, and
     * while it is -1, shouldForbidVideoAd blocks every game-video show.
     */
    private long videoAdTime = -1;

    public void appInit(final Context context, final IInitSdk iInitSdk) {
        // Posted so WebData setup and proxy creation run on the main thread. If ProxyFactory
        // returns null, mProxys stays null, only an error is logged, and activityInit later stops
        // early.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                WebData.getInstance().init(context);
                mProxys = ProxyFactory.getProxy();
                if (mProxys != null) {
                    // The caller's init callback goes to the form proxy; Dayz itself does not
                    // observe this result.
                    mProxys.getFormProxy().applicationInit(context, iInitSdk);
                } else {
                    Logger.myError("Can't find proxy ad.");
                }
            }
        });
    }

    public void activityInit(final Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Depends on appInit's task having run first. Both tasks share one handler queue,
                // so this holds whenever appInit was called before activityInit.
                if (mProxys == null) {

                    Logger.myError("LV activity cant find mProxys.");
                    return;
                }

                mProxys.getFormProxy().initSDK(activity, new IInitSdk() {
                    @Override
                    public void onInitFailed(int code, String msg) {

                        // On failure the ad flow is never started and there is no retry, so the
                        // AdController proxies stay null.
                        bAdSdkInitOk = false;
                    }

                    @Override
                    public void onInitSuccess() {
                        bAdSdkInitOk = true;
                        // The order matters. The proxies are set up first, then initAdTime starts
                        // the cooldown clock now, so the first game video waits the full
                        // configured interval. Only then is the forced-video start scheduled.
                        AdController.getInstance().initAdFlow(activity);
                        initAdTime();
                        initialFirstForce();
                    }
                });
            }

            // Waits 3000 ms after a successful init, then starts the forced-video timer and posts
            // a banner show.
            private void initialFirstForce() {
                mHandler.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             startFirstFVideo(activity);
                                             showBanner();
                                         }
                                     }
                        , 3000);
            }
        });
    }

    /**
     * 延时 每隔N秒 弹出视频广告
     */
    public void startFirstFVideo(final Activity activity) {
        // The value is in seconds, and anything below 20 turns off the whole forced-video flow,
        // repeats included. For example, 30 gives a first forced attempt 30000 ms later.
        int firstVideoTime = WebData.getInstance().VFFirst();                   //首次 每隔N秒 读取配置
        if (firstVideoTime < 20) {
            Logger.myError("首次强弹视频时间段太短，强弹视频流程关闭。");
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                /*- 展示视频 -*/
                if (AppUtils.isRunningForeground(activity)) {
                    showForceAdVideo();
                } else {
                    Logger.myError("应用不在前台，不展示强弹视频。");
                }

                //创建循环，多久弹出一次
                int repeatTime = WebData.getInstance().VFTime();                //每隔N秒 读取配置
                // The repeat interval is read after the first attempt. Below 20 stops the loop,
                // and 20 to 44 is raised to 45. For example, VFTime 30 gives repeats every 45000
                // ms, and 60 gives 60000 ms.
                if (repeatTime < 20) {
                    Logger.myLog("repeatVideoTime too low, stop.");
                    return;
                }
                if (repeatTime < 45) {
                    repeatTime = 45;
                }
                repeatForceVideo(activity, repeatTime * 1000L);
            }
        }, firstVideoTime * 1000L);
    }

    /**
     * 自定义延时 循环
     *
     * @param time
     */
    public void repeatForceVideo(final Activity activity, final long time) {
        // time is in milliseconds. The first run also waits one full interval after the initial
        // forced attempt.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A destroyed activity ends the loop, which then no longer holds it.
                if (activity.isDestroyed()) {
                    return;
                }
                if (AppUtils.isRunningForeground(activity)) {
                    showForceAdVideo();
                } else {
                    Logger.myError("应用不在前台，不展示强弹视频。");
                }
                // Reposts itself after every run, whether it showed or not, until the activity is
                // destroyed.
                mHandler.postDelayed(this, time);
            }
        }, time);
    }

    public void onResume(final Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Forwards the lifecycle event to the Umeng analytics agent on the main thread.
                MobclickAgent.onResume(activity);
            }
        });
    }

    public void onPause(final Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onPause(activity);
            }
        });
    }

    /**
     * Posts a task with an empty body, so a result passed here has no effect.
     */
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }




    public void loadAdReward() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdController.getInstance().loadGameReward();
            }
        });
    }

    /**
     * Not posted; this reads proxy state directly on the caller's thread.
     */
    public boolean isReadyAdReward() {
        return AdController.getInstance().isReadyReward();
    }

    public void loadAdVideo() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdController.getInstance().loadGameVideo();
            }
        });
    }

    public boolean isReadyAdVideo() {
        return AdController.getInstance().isReadyVideo();
    }

    /**
     * Unlike showAdVideo, this does no SDK, readiness or cooldown check here; only AdController's
     * guards apply when the task runs.
     */
    public void showAdReward(final IGameRewardProxyListener iRewardProxyListener) {
        mHandler.post(new RewardShowTask(this, iRewardProxyListener));
    }

    public void showAdVideo(final IGameVideoProxyListener iVideoProxyListener) {

        // All checks in this method run synchronously, so a failure reaches the listener on the
        // caller's thread before any show is posted.
        if (!bAdSdkInitOk) {
            iVideoProxyListener.onVideoFail(233, "Ad SDK not init ok.");
            return;
        }
        // If the ad is not ready, a load is posted and the call fails now, so the caller must
        // retry later.
        if (!isReadyAdVideo()) {
            loadAdVideo();
            iVideoProxyListener.onVideoFail(233, "Inter is not ready.");
            return;
        }

        // The cooldown clock restarts only when updateVideoAdTime or initAdTime runs; showing an
        // ad here does not restart it by itself.
        if (shouldForbidVideoAd()) {
            iVideoProxyListener.onVideoFail(233, "游戏视频 冷却中。");
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // AdSwitch is read when the posted task runs. A value of 1 picks the ButReward
                // variant, and any other value picks the plain show.
                if (WebData.getInstance().AdSwitch() == 1) {
                    AdController.getInstance().showGameVideoButReward(iVideoProxyListener);
                } else {
                    AdController.getInstance().showGameVideo(iVideoProxyListener);
                }
            }
        });
    }


    public void loadTrackAdVideo() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdController.getInstance().loadTrackAdVideo();
            }
        });
    }

    public void loadTrackAdPicture() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdController.getInstance().loadTrackAdPicture();
            }
        });
    }

    public void showTrackAdVideo(final ITrackVideoProxyListener iTrackVideoProxyListener) {
        mHandler.post(new TrackVideoTask(this, iTrackVideoProxyListener));
    }

    public void showTrackAdPicture(final ITrackPictureProxyListener iTrackPictureProxyListener) {
        mHandler.post(new TrackPictureTask(this, iTrackPictureProxyListener));
    }

    public void showBanner() {
        mHandler.post(new BannerShowTask(this));
    }

    public void hideBanner() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                AdController.getInstance().hideBanner();
            }
        });

    }


    /**
     * Removes any pending message with the same code before sending, so at most one stays queued.
     * The handler callback only logs and consumes it.
     */
    void delayMsg(int msg, long delay) {
        mHandler.removeMessages(msg);
        mHandler.sendEmptyMessageDelayed(msg, delay);
    }

    public void updateVideoAdTime() {
        lastShowFullVideoTime = new Date().getTime();
    }

    private void initAdTime() {
        // VTime is in seconds. For example, 60 sets videoAdTime to 60000 and starts the cooldown
        // from now; zero or below leaves videoAdTime at -1.
        int vTime = WebData.getInstance().VTime();
        if (vTime > 0) {
            updateVideoAdTime();
            videoAdTime = vTime * 1000L;
        }
    }

    /**
     * Example: with videoAdTime 60000 and the last show at t, a call at t+30000 gives 30000 <
     * 60000 and is refused, while a call at t+60000 is allowed.
     */
    private boolean shouldForbidVideoAd() {
        if (videoAdTime < 1) {
            return true;
        }

        long currentTime = new Date().getTime();
        if (currentTime - lastShowFullVideoTime < videoAdTime) {
            return true;
        }

        return false;
    }

    private boolean shouldForbidPictureAd() {
        return true;
    }

    private void showForceAdVideo() {
        // Posted so that ForceVideoTask runs on the main thread after the current task has
        // finished.
        mHandler.post(new ForceVideoTask(this));
    }

    /**
     * Bound to the main looper, so every posted task runs on the UI thread. The callback returns
     * true, which marks each message as handled and stops it from reaching handleMessage.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            Logger.myLog("Ignore msg " + message.what);
            return true;
        }
    });
    /**
     * Shared by every forced-video show: show and close do nothing, and failures are only logged.
     */
    final ITrackVideoProxyListener mTrackVideoProxyListener = new ITrackVideoProxyListener() {

        @Override
        public void onTrackVideoShow() {

        }

        @Override
        public void onTrackVideoClose() {

        }

        @Override
        public void onTrackVideoShowFail(int errorCode, String msg) {
            Logger.myFormatLog("onTrackVideoShowFail %d %s", errorCode, msg);
        }

    };
}
