package com.game.shenlanprivacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Replacement for the privacy-policy library: shows the consent dialog until the player agrees,
 * which is remembered in SharedPreferences; disagreeing closes the activity.
 */
public class SlShowYsxy {
    private static final String PREFS = "privacy";
    private static final String AGREED = "agreed";
    private static final SlShowYsxy instance = new SlShowYsxy();

    public static SlShowYsxy getInstance() {
        return instance;
    }

    public void initView(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(AGREED, false)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> prefs.edit().putBoolean(AGREED, true).apply())
                .setNegativeButton("不同意", (dialog, which) -> activity.finish())
                .show();
    }
}
