package com.heytap.msp.mobad.api.listener;

/** Stand-in for the OPPO ad service's interstitial listener (see ad.InterstitialAd). */
public interface IInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(String reason);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdClose();
}
