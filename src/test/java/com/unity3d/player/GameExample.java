/*
 * Drives the app as the game does: start opens the manifest's launcher activity, and play calls
 * the handler, with idle draining the main looper between calls so that posted callbacks arrive.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// The game's C# side: starts the app from its launch intent, then asks for two rewarded videos.
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    static Activity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume; if the manifest names no
        // launcher, launch is null and this line throws.
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    static void idle() {
        // Runs queued main-looper tasks, including any they post, until none are due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        start();
        ShadowLog.stream = System.out;
        RewardVideoHandler handler = new RewardVideoHandler();
        handler.LoadRewardVideo();
        idle();
        handler.ShowRewardVideo();
        // This prints before the last idle, so the show's posted callbacks have not run yet.
        System.out.println("IsRewardVideoLoaded: " + handler.IsRewardVideoLoaded());
        idle();
    }
}
