/*
 * Static helpers for short toasts and a press-twice-to-quit check kept in one static flag.
 */
package com.evdalia.www;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class Utils {
    public static boolean _isReadQuit;


    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * First call sets _isReadQuit and asks for a second press; a second call within 2000 ms
     * finishes main, after which the flag resets to false.
     */
    public static void Quit(Context context, Activity main){

        if(_isReadQuit==false) {
            _isReadQuit=true;
            Utils.showToast(context, "再次点击退出游戏");
            new Handler().postDelayed(new Runnable() {  // 开始Runnable
                public void run() {
                    _isReadQuit=false;
                }
            }, 2000);
        } else {

            main.finish();
        }
    }
}
