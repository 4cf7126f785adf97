package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Stand-in for the OPPO ad service's reward video, not the service. A fill that a test queued
 * answers later on the main looper with onAdSuccess, after which showAd plays it through to the
 * reward; with none, onAdFailed reports no fill once the fetch timeout has passed.
 */
public class RewardVideoAd {
    private static int fills;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /** Queues a fill for the next reward video loadAd. */
    public static void queueFill() {
        fills++;
    }

    public void loadAd(RewardVideoAdParams params) {
        Handler main = new Handler(Looper.getMainLooper());
        if (fills > 0) {
            fills--;
            main.post(() -> {
                ready = true;
                listener.onAdSuccess();
            });
        } else {
            main.postDelayed(() -> listener.onAdFailed(-1, "no fill"), params.getFetchTimeout());
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        listener.onVideoPlayStart();
        listener.onReward();
        listener.onVideoPlayComplete();
        listener.onVideoPlayClose(15000);
    }
}
