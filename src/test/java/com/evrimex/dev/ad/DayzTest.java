/*
 * Drives Dayz through each public call a game makes, with StubAdCollection answering as the ad
 * network, on a main looper whose clock moves only when run() moves it. Each test resets the
 * singletons, may edit the package's meta-data through settings() before start(), then advances
 * the looper and checks two records. One is what the shared Heard heard, in order. The other is
 * what the ad network logged under its tag, read by adNetwork() and count().
 */
package com.evrimex.dev.ad;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.evrimex.dev.ad.listener.IBannerProxyListener;
import com.evrimex.dev.function.config.WebData;
import com.evrimex.dev.stub.StubAdCollection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each ad call as a game makes it, with the stand-in of stubs/ as the ad network.
 */
@RunWith(RobolectricTestRunner.class)
public class DayzTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets a fresh Heard whose list
     * starts empty.
     */
    private final Heard heard = new Heard();
    /**
     * Replaced in forcedVideoLoopEndsWhenTheActivityIsDestroyed by an activity whose controller
     * that test keeps.
     */
    private Activity activity;

    @Before
    public void newProcess() throws Exception {
        // Dayz and AdController are singletons that outlive a test: each test starts as a new process.
        for (Class<?> single : new Class<?>[]{Dayz.class, AdController.class}) {
            // Both classes must keep a static field named instance, or getDeclaredField throws
            // NoSuchFieldException and every test fails in setup.
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // A separate static flag, set by a show and cleared on close; left true, it would make the
        // next test's first show be refused as in noShowWhileAnotherAdShows.
        Dayz.isPlayingAd = false;
        // setup() takes the activity through create, start and resume, so activityInit gets a
        // resumed activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The package's own mutable meta-data, which WebData copies when appInit runs; tests therefore
     * change it before start(), as forcedVideoOffUnderTwentySeconds does with VFFirst 19.
     */
    private Bundle settings() {
        return shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
    }

    /**
     * Starts the library as a game does, and runs the main looper up to now.
     */
    private Dayz start() {
        // heard is the IInitSdk for the application step only, so expected lists begin with a
        // single onInitSuccess.
        Dayz.getInstance().appInit(activity.getApplication(), heard);
        Dayz.getInstance().activityInit(activity);
        // run(0) runs the tasks already due, those posted during init included; the banner waits 3
        // s and needs a later run.
        run(0);
        return Dayz.getInstance();
    }

    /**
     * Moves the looper clock forward and runs every task due by then, in posting order.
     */
    private static void run(long seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Lets the wall clock, which Dayz's cooldown reads, pass a 1 s cooldown.
     */
    private static void waitCooldown() throws InterruptedException {
        // 1100 ms is 100 ms over the 1 s VTime the tests set, a margin so the next show is past
        // the cooldown.
        Thread.sleep(1100);
    }

    /**
     * ShadowLog records every android.util.Log call made during the test; this returns the
     * messages under one tag, oldest first.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * What the stand-in ad network did.
     */
    private static List<String> adNetwork() {
        return logs(StubAdCollection.TAG);
    }

    /**
     * A trailing space in the prefix keeps plain variants apart from ButR ones: "track video
     * showForceVideo " matches "...showForceVideo shown" and "...showForceVideo not loaded" but
     * not "...showForceVideoButR shown".
     */
    private static int count(String prefix) {
        int n = 0;
        for (String done : adNetwork()) {
            n += done.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    /**
     * Only appInit runs: heard should hear onInitSuccess from the ad network's applicationInit,
     * and WebData should hold the manifest's 30, 60 and 30.
     */
    @Test
    public void appInitReadsSettingsAndStartsTheAdNetwork() {
        Dayz.getInstance().appInit(activity.getApplication(), heard);
        run(0);

        assertEquals(asList("onInitSuccess"), heard.list);
        assertEquals(30, WebData.getInstance().VFFirst());
        assertEquals(60, WebData.getInstance().VFTime());
        assertEquals(30, WebData.getInstance().VTime());
        assertTrue(adNetwork().contains("applicationInit " + activity.getPackageName()));
    }

    /**
     * After start(), the SDK flag is on, reward and game video are ready, the track ads are loaded
     * and the banner is set up, but the banner shows only once 3 s of looper time pass.
     */
    @Test
    public void activityInitLoadsEveryAdThenShowsTheBanner() {
        Dayz dayz = start();

        assertTrue(dayz.bAdSdkInitOk);
        assertTrue(dayz.isReadyAdReward());
        assertTrue(dayz.isReadyAdVideo());
        assertTrue(adNetwork().containsAll(asList("track video loaded", "track picture loaded", "banner init")));
        assertFalse(adNetwork().contains("banner shown"));
        run(3);
        assertTrue(adNetwork().contains("banner shown"));
    }

    /**
     * Without appInit no proxies are found, so activityInit is expected to log that and leave
     * bAdSdkInitOk false.
     */
    @Test
    public void activityInitBeforeAppInitStops() {
        Dayz.getInstance().activityInit(activity);
        run(0);

        assertTrue(logs("Dayz").contains("LV activity cant find mProxys."));
        assertFalse(Dayz.getInstance().bAdSdkInitOk);
    }

    /**
     * With VFFirst 30 and VFTime 60, the first forced video is due at 3 + 30 = 33 s: none at 32,
     * one shown at 33, still one at 92, a second try at 93. Later counts end the prefix with a
     * space, so they count a try whether it shows or finds the track video not loaded.
     */
    @Test
    public void forcedVideoFirstAfterVFFirstThenEveryVFTime() {
        start();
        run(3 + 29);
        assertEquals(0, count("track video showForceVideo "));
        run(1);
        assertEquals(1, count("track video showForceVideo shown"));
        run(59);
        assertEquals(1, count("track video showForceVideo "));
        run(1);
        assertEquals(2, count("track video showForceVideo "));
    }

    /**
     * VFFirst 19 is expected to turn the forced video off: not one try in 600 s; without a
     * trailing space the prefix counts ButR tries too.
     */
    @Test
    public void forcedVideoOffUnderTwentySeconds() {
        settings().putInt("VFFirst", 19);
        start();
        run(600);

        assertEquals(0, count("track video showForceVideo"));
    }

    /**
     * VFTime 30 is expected to be raised to 45: first try at 33 s, second at 33 + 45 = 78 s, so
     * one at 77 and two at 78.
     */
    @Test
    public void forcedVideoRepeatUnder45IsRaisedTo45() {
        settings().putInt("VFTime", 30);
        start();
        run(3 + 30 + 44);
        assertEquals(1, count("track video showForceVideo "));
        run(1);
        assertEquals(2, count("track video showForceVideo "));
    }

    /**
     * VFTime 19 keeps the first forced video at 33 s, but no repeat is expected in the next 600 s.
     */
    @Test
    public void forcedVideoRepeatUnderTwentySecondsStops() {
        settings().putInt("VFTime", 19);
        start();
        run(600);

        assertEquals(1, count("track video showForceVideo "));
    }

    /**
     * The only listed process has this pid at IMPORTANCE_CACHED, so AppUtils.isRunningForeground
     * answers false; run(93) passes both the 33 s and 93 s due times with no try expected.
     */
    @Test
    public void forcedVideoOnlyInTheForeground() {
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                activity.getPackageName(), Process.myPid(), null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));
        start();
        run(3 + 30 + 60);

        assertEquals(0, count("track video showForceVideo"));
    }

    /**
     * Built here, not in newProcess, so the test holds the controller it destroys: one forced
     * video at 33 s, then none in the 600 s after destroy.
     */
    @Test
    public void forcedVideoLoopEndsWhenTheActivityIsDestroyed() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        activity = screen.get();
        start();
        run(3 + 30);
        screen.pause().stop().destroy();
        run(600);

        assertEquals(1, count("track video showForceVideo "));
    }

    @Test
    public void lifecycleReportsToUmeng() {
        Dayz dayz = start();
        dayz.onResume(activity);
        dayz.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        dayz.onPause(activity);
        run(0);
    }

    /**
     * The show sets isPlayingAd only when its posted task runs, hence run(0) first. After SHOW_MS,
     * 5 s, it closes, clears the flag and leaves the reward unloaded; loadAdReward also needs a
     * run(0) to make it ready.
     */
    @Test
    public void rewardShowsClosesAndLoadsAgain() {
        Dayz dayz = start();
        dayz.showAdReward(heard);
        run(0);
        assertTrue(Dayz.isPlayingAd);
        run(5);

        assertEquals(asList("onInitSuccess", "onRewardShow", "onReward_Close"), heard.list);
        assertFalse(Dayz.isPlayingAd);
        assertFalse(dayz.isReadyAdReward());
        dayz.loadAdReward();
        run(0);
        assertTrue(dayz.isReadyAdReward());
    }

    /**
     * With VTime 1: call 1 comes right after start and is refused, so the cooldown counts from
     * start-up. Call 2, after waitCooldown, shows; its close at 5 s calls updateVideoAdTime and
     * leaves the video unloaded. Call 3 finds it not ready, and the run(0) after lets the load
     * finish. Call 4 finds it ready but inside the cooldown restarted at close, so readiness is
     * expected to be checked before the cooldown.
     */
    @Test
    public void gameVideoWaitsItsCooldownAndLoadsWhenNotReady() throws InterruptedException {
        settings().putInt("VTime", 1);
        Dayz dayz = start();
        dayz.showAdVideo(heard);
        waitCooldown();
        dayz.showAdVideo(heard);
        run(5);
        dayz.showAdVideo(heard);
        run(0);
        assertTrue(dayz.isReadyAdVideo());
        dayz.showAdVideo(heard);

        assertEquals(1, count("game video showVideo shown"));
        assertEquals(asList("onInitSuccess", "onVideoFail 233 游戏视频 冷却中。", "onVideoFail 233 Inter is not ready.",
                "onVideoFail 233 游戏视频 冷却中。"), heard.list);
    }

    /**
     * VTime 0 is expected to refuse every game video, even a ready one, not to remove the
     * cooldown.
     */
    @Test
    public void gameVideoZeroCooldownRefusesAll() {
        settings().putInt("VTime", 0);
        start().showAdVideo(heard);

        assertEquals(asList("onInitSuccess", "onVideoFail 233 游戏视频 冷却中。"), heard.list);
    }

    /**
     * The close at 5 s leaves the track video unloaded, so loadTrackAdVideo must come before the
     * second show, which should then report onTrackVideoShow.
     */
    @Test
    public void trackVideoShowsClosesAndLoadsAgain() {
        Dayz dayz = start();
        dayz.showTrackAdVideo(heard);
        run(5);
        dayz.loadTrackAdVideo();
        dayz.showTrackAdVideo(heard);
        run(0);

        assertEquals(asList("onInitSuccess", "onTrackVideoShow", "onTrackVideoClose", "onTrackVideoShow"), heard.list);
    }

    /**
     * A successful picture show tells its listener nothing, so heard keeps only onInitSuccess and
     * the two shows are counted in the ad network's log.
     */
    @Test
    public void trackPictureShowsAndLoadsAgain() {
        Dayz dayz = start();
        dayz.showTrackAdPicture(heard);
        run(5);
        dayz.loadTrackAdPicture();
        dayz.showTrackAdPicture(heard);
        run(0);

        assertEquals(2, count("track picture showTrackPicture shown"));
        assertEquals(asList("onInitSuccess"), heard.list);
    }

    /**
     * run(3) lets the banner show before hideBanner; the listener goes through AdController to the
     * banner proxy, which only logs it.
     */
    @Test
    public void bannerHidesAndTakesAListener() {
        Dayz dayz = start();
        run(3);
        dayz.hideBanner();
        AdController.getInstance().setBannerListener(new IBannerProxyListener() {
        });
        run(0);

        assertTrue(adNetwork().containsAll(asList("banner shown", "banner hidden", "banner listener set")));
    }

    /**
     * AdSwitch 1 and VTurn2R true should turn all three shows into ButR variants. On the looper,
     * the track video shows at 0 s, closes at 5 s and is reloaded; after waitCooldown the game
     * video shows and closes by 10 s. run(3 + 30 - 5) then ends at 33 s, when the forced video is
     * due, with no other ad playing.
     */
    @Test
    public void switchesPickTheButRVariants() throws InterruptedException {
        settings().putInt("AdSwitch", 1);
        settings().putBoolean("VTurn2R", true);
        settings().putInt("VTime", 1);
        Dayz dayz = start();
        dayz.showTrackAdVideo(heard);
        run(5);
        dayz.loadTrackAdVideo();
        waitCooldown();
        dayz.showAdVideo(heard);
        run(3 + 30 - 5);

        assertEquals(1, count("track video showTrackVideoButR shown"));
        assertEquals(1, count("game video showVideoButR shown"));
        assertEquals(1, count("track video showForceVideoButR shown"));
    }

    /**
     * No start(): Dayz is fresh, so it has no proxies and heard hears no onInitSuccess; each show
     * is expected to fail with 233 and its own message.
     */
    @Test
    public void everyShowFails233WithoutItsProxy() {
        Dayz dayz = Dayz.getInstance();
        dayz.showAdReward(heard);
        dayz.showAdVideo(heard);
        dayz.showTrackAdVideo(heard);
        dayz.showTrackAdPicture(heard);
        run(0);

        // showAdVideo answers on the caller's thread, the others from the main looper.
        assertEquals(asList("onVideoFail 233 Ad SDK not init ok.", "onRewardFail 233 Can't find mRewardProxy.",
                "onTrackVideoShowFail 233 mTrackVideo not find.", "onTrackPictureShowFail 233 mTrackPictureAd not find."),
                heard.list);
    }

    /**
     * The picture shown at 0 s would play until 5 s of looper time, which never pass here, so
     * isPlayingAd stays true and all three later shows are refused with 233.
     */
    @Test
    public void noShowWhileAnotherAdShows() {
        Dayz dayz = start();
        dayz.showTrackAdPicture(heard);
        run(0);
        dayz.showAdReward(heard);
        dayz.showTrackAdVideo(heard);
        dayz.showTrackAdPicture(heard);
        run(0);

        assertEquals(asList("onInitSuccess", "onRewardFail 233 Another ad is showing, stop.",
                "onTrackVideoShowFail 233 Another ad is showing, stop.",
                "onTrackPictureShowFail 233 Another ad is showing, stop."), heard.list);
    }
}
