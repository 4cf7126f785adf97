package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

/**
 * Stand-in for the OPPO game center, a sign-in service, not the service: there is no account here,
 * so login and verified info fail; the exit flow is a plain confirm dialog; the leisure page is
 * only logged under the tag "GameCenter".
 */
public class GameCenterSDK {
    private static final GameCenterSDK instance = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Activity activity, ApiCallback callback) {
        callback.onFailure("no account", -1);
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        callback.onFailure("no account", -1);
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> callback.exitGame())
                .setNegativeButton("取消", null)
                .show();
    }

    public void jumpLeisureSubject() {
        Log.i("GameCenter", "jumpLeisureSubject");
    }
}
