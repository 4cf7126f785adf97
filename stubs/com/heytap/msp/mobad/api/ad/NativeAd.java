package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Stand-in for the OPPO ad service's native ad, not the service. Each loadAd answers later on the
 * main looper: with the next fill that a test queued, else with no fill through onAdFailed.
 */
public class NativeAd {
    private static final Queue<List<INativeAdData>> fills = new LinkedList<>();
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.listener = listener;
    }

    /** Queues the list of ads that the next native loadAd, whichever ad asks, answers with. */
    public static void queueFill(List<INativeAdData> ads) {
        fills.add(ads);
    }

    public void loadAd() {
        final List<INativeAdData> ads = fills.poll();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ads == null) {
                listener.onAdFailed(new NativeAdError(-1, "no fill"));
            } else {
                listener.onAdSuccess(ads);
            }
        });
    }
}
