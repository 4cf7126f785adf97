package com.heytap.msp.mobad.api.listener;

/** Stand-in for the OPPO ad service's banner listener (see ad.BannerAd). */
public interface IBannerAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(String reason);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdClose();
}
