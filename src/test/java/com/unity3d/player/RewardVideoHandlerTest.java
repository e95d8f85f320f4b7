/*
 * Checks the launcher activity and the handler's load, show, loaded-state and error paths against
 * the ad stub, counting completed videos through the Unity stub's log.
 */
package com.unity3d.player;

import static com.unity3d.player.GameExample.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.EvnoLia.YumikeroDefenseBattle.BuildConfig;
import com.obriren.android.oekaki.m4399.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoHandlerTest {
    private int rewards() {
        // Any other message sent to the game fails the test, so the size counts only
        // onVideoComplete deliveries.
        ShadowLog.getLogsForTag("Unity").forEach(l -> assertEquals("System/onVideoComplete/", l.msg));
        return ShadowLog.getLogsForTag("Unity").size();
    }

    @Test
    public void startsFromLauncherWithAppIdentity() throws Exception {
        Activity activity = GameExample.start();
        assertSame(activity, UnityPlayerActivity2.my);
        assertEquals(BuildConfig.APPLICATION_ID, activity.getPackageName());
        // Throws NameNotFoundException, failing the test, unless the manifest declares this
        // permission.
        activity.getPackageManager().getPermissionInfo(Manifest.permission.KW_SDK_BROADCAST, 0);
    }

    @Test
    public void loadAndShowEachPlayAndReward() throws Exception {
        GameExample.start();
        RewardVideoHandler handler = new RewardVideoHandler();
        handler.LoadRewardVideo();
        idle();
        handler.LoadRewardVideo();
        idle();
        // Each load alone is expected to end in one completed video, and the show in one more.
        assertEquals(2, rewards());
        handler.ShowRewardVideo();
        idle();
        assertEquals(3, rewards());
    }

    @Test
    public void loadedFromLoadUntilExposure() throws Exception {
        GameExample.start();
        RewardVideoHandler handler = new RewardVideoHandler();
        handler.LoadRewardVideo();
        // Only the stub's first task runs, the load result, so loaded must already hold before the
        // video is cached.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(handler.IsRewardVideoLoaded());
        // The loop steps one task at a time and stops once loaded drops; the stub posts completion
        // one task after exposure, so no reward may appear first.
        for (int i = 0; i < 9 && handler.IsRewardVideoLoaded() && rewards() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(0, rewards());
    }

    @Test
    public void errorLeavesNothingLoaded() throws Exception {
        GameExample.start();
        // The id is emptied only while the handler is built, which relies on the handler reading
        // it then, and is restored so other tests keep the normal id.
        UnityPlayerActivity2.GDTReward = "";
        RewardVideoHandler handler = new RewardVideoHandler();
        UnityPlayerActivity2.GDTReward = "1000000000000000";
        handler.LoadRewardVideo();
        idle();
        assertFalse(handler.IsRewardVideoLoaded());
        assertEquals(0, rewards());
        assertTrue(ShadowLog.getLogsForTag("rakuen.unityplugin").stream().anyMatch(l -> l.msg.endsWith("no placement id")));
    }
}
