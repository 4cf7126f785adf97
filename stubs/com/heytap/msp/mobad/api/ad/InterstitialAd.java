package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/**
 * Stand-in for the OPPO ad service's interstitial, not the service. Each loadAd answers later on
 * the main looper: a fill that a test queued calls onAdReady, else onAdFailed reports no fill.
 * showAd on a filled ad calls onAdShow and logs under the tag InterstitialAd.
 */
public class InterstitialAd {
    private static int fills;
    private IInterstitialAdListener listener;
    private boolean ready;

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
                ready = true;
                listener.onAdReady();
            } else {
                listener.onAdFailed(-1, "no fill");
            }
        });
    }

    public void showAd() {
        if (ready) {
            ready = false;
            Log.i("InterstitialAd", "showAd");
            listener.onAdShow();
        }
    }
}
