// Stand-in for Tencent's GDT ad SDK: answers later on the main thread; a shown ad is watched to the end.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    public enum Validity { VALID, NONE_CACHE, NONE }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;
    private Validity validity = Validity.NONE;
    private boolean shown;

    /**
     * The context is ignored here, unlike GDT's SDK, which uses it to load and show the ad.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        shown = false;
        validity = Validity.NONE;
        main.post(() -> {
            if (posId.isEmpty()) {
                listener.onError(new AdError("no placement id"));
                return;
            }
            validity = Validity.NONE_CACHE;
            main.post(() -> {
                validity = Validity.VALID;
                listener.onVideoCached();
            });
            listener.onADLoad();
        });
    }

    public void showAD() {
        shown = true;
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            main.post(() -> {
                listener.onVideoComplete();
                listener.onReward(new HashMap<>());
                listener.onADClose();
            });
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public Validity checkValidity() {
        return shown ? Validity.NONE : validity;
    }
}
