/*
 * Wraps a rewarded video ad for a Unity game. LoadRewardVideo and ShowRewardVideo either show a
 * usable ad on the UI thread or request a new one, and the listener callbacks update two flags
 * that those methods share. When a load finishes, onADLoad calls ShowRewardVideo at once, so a
 * load request normally ends in playback. A finished viewing is reported to Unity as
 * onVideoComplete on the "System" object. The constructor reads the activity and placement from
 * UnityPlayerActivity2's static fields, so these must be set before construction.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoHandler implements RewardVideoADListener {

    private static final String logTag = "rakuen.unityplugin";
    /**
     * True from the first load request until onADClose; while it is false, LoadRewardVideo starts
     * a fresh load.
     */
    private boolean loadAdCalled = false;
    /**
     * Set only by onADLoad and cleared on close, expose, error and every new load request;
     * IsRewardVideoLoaded returns it.
     */
    private boolean adLoaded = false;
    private Activity activity;
    private RewardVideoAD rewardVideoAD;

    public RewardVideoHandler() {
        activity = UnityPlayerActivity2.my;
        rewardVideoAD = new RewardVideoAD(activity, UnityPlayerActivity2.GDTReward, this);
    }

    public void LoadRewardVideo() {
        Log.i(logTag, "尝试加载视频广告");
        // On the first call, or after a close, an ad is requested without checking for a cached
        // one.
        if (!loadAdCalled){
            loadAdCalled = true;
            adLoaded = false;
            rewardVideoAD.loadAD();
            return;
        }
        else if (!rewardVideoAD.hasShown())
        {
            // Only VALID or NONE_CACHE lead to showing; any other result, or an ad already shown,
            // falls through to a new load.
            switch(rewardVideoAD.checkValidity())
            {
                case VALID:
                case NONE_CACHE:
                    Log.i(logTag, "视频广告开始播放");
                    // showAD is posted through runOnUiThread, so this method returns before the ad
                    // appears.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            rewardVideoAD.showAD();
                        }
                    });
                    return;
            }
        }
        loadAdCalled = true;
        adLoaded = false;
        rewardVideoAD.loadAD();
    }

    public void ShowRewardVideo() {
        Log.i(logTag, "尝试播放视频广告" + rewardVideoAD.hasShown() + "---" + rewardVideoAD.checkValidity());
        if (!rewardVideoAD.hasShown())
        {
            switch(rewardVideoAD.checkValidity())
            {
                case VALID:
                    Log.i(logTag, "视频广告开始播放");
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            rewardVideoAD.showAD();
                        }
                    });
                    return;
                case NONE_CACHE:
                    Log.i(logTag, "视频广告开始播放2");
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            rewardVideoAD.showAD();
                        }
                    });
                    return;
            }
        }
        // With no showable ad this starts a load, and onADLoad later calls back into
        // ShowRewardVideo.
        LoadRewardVideo();
    }
    public boolean IsRewardVideoLoaded() {
        return adLoaded;
    }

    /**
     * 视频广告被点击
     */
    @Override
    public void onADClick() {
        Log.i(logTag, "视频广告被点击");
    }

    /**
     * 视频广告被关闭
     */
    @Override
    public void onADClose() {
        Log.i(logTag, "视频广告被关闭");
        loadAdCalled = false;
        adLoaded = false;
    }

    /**
     * 视频广告过期
     */
    @Override
    public void onADExpose() {
        Log.i(logTag, "视频广告过期");
        adLoaded = false;
    }

    /**
     * 观看视频广告完成，可进行奖励
     */
    @Override
    public void onReward(Map<String, Object> map) {
        // The reward map is ignored, and Unity receives an empty message string.
        UnityPlayer.UnitySendMessage("System", "onVideoComplete", "");
    }

    /**
     * 视频广告已加载
     */
    @Override
    public void onADLoad() {
        Log.i(logTag, "视频广告已加载");
        adLoaded = true;
        ShowRewardVideo();
    }

    /**
     * 视频广告已缓存
     */
    @Override
    public void onVideoCached() {
        Log.i(logTag, "视频广告已缓存");
    }

    @Override
    public void onVideoComplete() {
        Log.i(logTag, "视频广告已完成");
    }

    @Override
    public void onADShow() {
        Log.i(logTag, "视频广告展示");
    }

    @Override
    public void onError(AdError adError) {
        Log.i(logTag, "视频广告展示出错"+ adError.getErrorMsg());
        // loadAdCalled stays set, so the next LoadRewardVideo checks validity before reloading.
        adLoaded = false;
    }

}
