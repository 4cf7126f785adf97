/*
 * Robolectric tests for how the activity links the Unity player to the platform: lifecycle, memory
 * and input calls passed to Unity, the exit dialogs, the leisure-page jumps, the static switches
 * Unity reads, and the double-press quit in Utils. Calls that reach Unity or GameCenter are seen
 * as logcat lines under those tags. The idle, launch and logged helpers come from AdsTest.
 */
package com.evdalia.www;

import static com.evdalia.www.AdsTest.idle;
import static com.evdalia.www.AdsTest.launch;
import static com.evdalia.www.AdsTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Joins the first word of each Unity log line with commas, e.g. "start,resume,", so a whole
     * run of forwarded calls is checked in order by one string compare.
     */
    private static String unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg.split(" ")[0] + ",")
                .collect(Collectors.joining());
    }

    @Test
    public void lifecycleReachesUnity() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        // There are three memory calls, but the expected trace has two lowMemory entries, so one
        // of these two trim levels is expected not to reach Unity.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The same activity object must survive the orientation change, so the change is handled
        // in place and forwarded as configurationChanged instead of recreating the activity.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        controller.windowFocusChanged(false);
        Intent intent = new Intent("again");
        // The new intent replaces the activity's intent and adds no entry to the Unity trace.
        controller.newIntent(intent);
        assertSame(intent, activity.getIntent());
        // Pause and stop are forwarded by name, but destroy is expected to appear as quit, which
        // ends the trace.
        controller.pause().stop().destroy();
        assertEquals("start,resume,lowMemory,lowMemory,configurationChanged,windowFocusChanged,pause,stop,quit,", unity());
    }

    @Test
    public void inputReachesUnity() {
        UnityPlayerActivity activity = launch();
        // Down, up, a multiple-character key event, a touch and a hover must each be injected into
        // Unity: five events give five injectEvent entries.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        assertEquals("start,resume,injectEvent,injectEvent,injectEvent,injectEvent,injectEvent,", unity());
    }

    @Test
    public void exitFinishesOnlyWhenConfirmed() {
        UnityPlayerActivity activity = launch();
        // A back key release reaches Unity with keyCode 4 and, once the looper runs, opens a
        // confirmation dialog; its negative button must leave the activity running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, logged("Unity", "ACTION_UP, keyCode=4,"));
        idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());
        // exitGame opens a dialog as well, and pressing its positive button finishes the activity.
        UnityPlayerActivity.exitGame();
        idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreGamesOpensTheLeisurePage() {
        launch();
        // MoreGame and PlayAd("MoreGame") are each expected to open the leisure page, giving one
        // GameCenter line apiece.
        UnityPlayerActivity.MoreGame("0");
        UnityPlayerActivity.PlayAd("MoreGame");
        idle(0);
        assertEquals(2, logged("GameCenter", "jumpLeisureSubject"));
    }

    @Test
    public void floatingButtonReleaseOpensTheLeisurePage() {
        ViewGroup decor = (ViewGroup) launch().getWindow().getDecorView();
        // EasyFloat.show adds the float view to the decor view last, so the last child is the
        // button.
        View floatButton = decor.getChildAt(decor.getChildCount() - 1);
        // Only the release opens the page, so nothing is logged after the press; the float's touch
        // listener returns false, so events still reach the button itself.
        floatButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0, logged("GameCenter", "jumpLeisureSubject"));
        floatButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1, logged("GameCenter", "jumpLeisureSubject"));
    }

    @Test
    public void switchesReturnTheirValuesAndNoOpsChangeNothing() {
        launch();
        // Writes the private static switches directly; AdSwitch is expected to return adSwitch and
        // HbSwitch darkSwitch.
        ReflectionHelpers.setStaticField(UnityPlayerActivity.class, "adSwitch", 2);
        ReflectionHelpers.setStaticField(UnityPlayerActivity.class, "darkSwitch", 1);
        // None of these calls may post work to the main looper, and isIdle confirms that nothing
        // was queued.
        UnityPlayerActivity.blackVideo("0");
        UnityPlayerActivity.getAdSwitch();
        UnityPlayerActivity.getBlackSwitch();
        UnityPlayerActivity.hidePushAd();
        UnityPlayerActivity.showBanner();
        UnityPlayerActivity.showPushAd();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(2, UnityPlayerActivity.AdSwitch("0"));
        assertEquals(1, UnityPlayerActivity.HbSwitch("0"));
        // blackClose clears only the dark switch: HbSwitch drops to 0 while AdSwitch still gives
        // 2.
        UnityPlayerActivity.blackClose();
        assertEquals(0, UnityPlayerActivity.HbSwitch("0"));
        assertEquals(2, UnityPlayerActivity.AdSwitch("0"));
        // Puts adSwitch back to 0 so that a later test sharing these static fields does not start
        // with 2; darkSwitch is already 0 after blackClose.
        ReflectionHelpers.setStaticField(UnityPlayerActivity.class, "adSwitch", 0);
    }

    @Test
    public void quitFinishesOnASecondCallWithinTwoSeconds() {
        UnityPlayerActivity activity = launch();
        // The first call only toasts. After 2000 ms the window has passed, so the next call counts
        // as a first again, making a second toast while the activity keeps running; a third call
        // right after it finishes the activity.
        Utils.Quit(activity, activity);
        assertEquals("再次点击退出游戏", ShadowToast.getTextOfLatestToast());
        idle(2000);
        Utils.Quit(activity, activity);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        Utils.Quit(activity, activity);
        assertTrue(activity.isFinishing());
        idle(2000);
    }
}
