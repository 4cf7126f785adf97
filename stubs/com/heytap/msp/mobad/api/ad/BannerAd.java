package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * Stand-in for the OPPO ad service's banner, not the service. getAdView() is an empty frame from
 * the start; each loadAd answers later on the main looper: a fill that a test queued puts a plain
 * banner into that frame and calls onAdReady and onAdShow, else onAdFailed reports no fill.
 * destroyAd empties the frame.
 */
public class BannerAd {
    private static int fills;
    private final FrameLayout adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        adView = new FrameLayout(activity);
    }

    /** Queues a fill for the next banner loadAd. */
    public static void queueFill() {
        fills++;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        final boolean filled = fills > 0;
        if (filled) {
            fills--;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!filled) {
                listener.onAdFailed(-1, "no fill");
                return;
            }
            TextView banner = new TextView(adView.getContext());
            banner.setText("AD");
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(0xFFE65100);
            banner.setGravity(Gravity.CENTER);
            adView.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120, Gravity.BOTTOM));
            listener.onAdReady();
            listener.onAdShow();
        });
    }

    public void destroyAd() {
        adView.removeAllViews();
    }
}
