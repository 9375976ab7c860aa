/*
 * Walks one printed game session: start-up and banner, reward, game video before and after its
 * cooldown, track video, picture, a reload so the forced video can play, then shutdown. Looper
 * time moves only in play() steps; each show closes within the next play(5).
 */
package com.evrimex.dev.ad;

import android.app.Activity;

import com.evrimex.dev.function.config.WebData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The example: what a game does with the library, with the stand-in ad network of stubs/. It prints
 * every listener callback and the library's log. Outside the default test run; README tells how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private static void play(long seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void game() throws InterruptedException {
        // Sends every android.util.Log line, the library's and the ad network's, to standard
        // output beside heard's lines.
        ShadowLog.stream = System.out;
        Heard heard = new Heard();
        heard.print = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dayz dayz = Dayz.getInstance();

        dayz.appInit(activity.getApplication(), heard);
        dayz.activityInit(activity);
        dayz.onResume(activity);
        play(3);

        dayz.showAdReward(heard);
        play(5);
        dayz.showAdVideo(heard);
        System.out.println("game: waiting out the game-video cooldown of VTime s");
        // A real sleep of VTime seconds, 30 with the manifest's value, so the example takes at
        // least that long.
        Thread.sleep(WebData.getInstance().VTime() * 1000L);
        dayz.showAdVideo(heard);
        play(5);
        dayz.showTrackAdVideo(heard);
        play(5);
        dayz.showTrackAdPicture(heard);
        play(5);
        // The track video closed unloaded at 18 s; reloading lets the forced video due at 33 s
        // play inside play(15), which reaches 38 s.
        dayz.loadTrackAdVideo();
        System.out.println("game: the forced video comes 3 + VFFirst s after the start");
        play(15);
        dayz.hideBanner();
        dayz.onPause(activity);
        play(0);
    }
}
