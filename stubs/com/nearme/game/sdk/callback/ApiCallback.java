package com.nearme.game.sdk.callback;

/** Stand-in for the OPPO game center's result callback (see GameCenterSDK). */
public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String msg, int code);
}
