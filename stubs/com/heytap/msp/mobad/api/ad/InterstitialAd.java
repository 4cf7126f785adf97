package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/**
 * Stand-in for the OPPO ad service's interstitial, not the service. Each loadAd answers later on
 * the main looper: a fill that a test queued calls onAdReady then onAdShow, else onAdFailed
 * reports no fill.
 */
public class InterstitialAd {
    private static int fills;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
    }

    /** Queues a fill for the next interstitial loadAd. */
    public static void queueFill() {
        fills++;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean filled = fills > 0;
        if (filled) {
            fills--;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                listener.onAdReady();
                listener.onAdShow();
            } else {
                listener.onAdFailed(-1, "no fill");
            }
        });
    }
}
