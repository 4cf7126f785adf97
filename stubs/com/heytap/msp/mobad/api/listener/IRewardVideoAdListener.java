package com.heytap.msp.mobad.api.listener;

/** Stand-in for the OPPO ad service's reward video listener (see ad.RewardVideoAd). */
public interface IRewardVideoAdListener {
    void onReward(Object... args);

    void onAdSuccess();

    void onAdFailed(String reason);

    void onAdFailed(int code, String reason);

    void onAdClick(long playedTime);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onVideoPlayComplete();

    void onVideoPlayError(String reason);

    void onVideoPlayStart();

    void onVideoPlayClose(long playedTime);
}
