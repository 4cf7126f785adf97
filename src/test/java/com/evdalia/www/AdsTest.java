/*
 * Robolectric tests for the activity's ad paths: the native interstitial panel, the native icon
 * strip, the banner, reward videos and the pacing gates. Each test launches UnityPlayerActivity
 * and queues fills with the ad classes' queueFill before the load that should take them. It then
 * moves the main looper on with idle and checks views, toasts and logcat lines. The timings
 * checked match thinklandSwitch's values: a 30 s interval, a 2 s show delay, a 60 s ad delay and
 * at most three requests.
 */
package com.evdalia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidquery.util.Constants;
import com.gzyh.qmkpsd.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Nothing reads these URLs except the tests, which compare them with the URL tag left on the
     * image view.
     */
    private static final String IMG = "http://localhost/img.png";
    private static final String ICON = "http://localhost/icon.png";

    /**
     * setup runs the activity through create, start and resume, so its views are attached to a
     * visible window when it is returned.
     */
    static UnityPlayerActivity launch() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * Runs every task due now, then moves the paused main-looper clock forward by millis and runs
     * what falls due; idle(0) only drains current work, so answers posted by loadAd arrive without
     * any delayed step firing.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Counts every line logged so far in this test under tag whose message contains part, so
     * callers compare running totals.
     */
    static long logged(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(part)).count();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void nativeInterstitialIsFilledAfterTheDelay() {
        UnityPlayerActivity activity = launch();
        INativeAdData ad = new INativeAdData("Title", "Desc", "Go", IMG, ICON, null);
        NativeAd.queueFill(Collections.singletonList(ad));
        // The test expects PlayAd("0") to open the native panel at once but fill it only later:
        // after idle(0) the panel is visible and its title is still empty.
        UnityPlayerActivity.PlayAd("0");
        idle(0);
        View panel = (View) activity.findViewById(R.id.close_iv).getParent();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("", text(panel, R.id.title_tv));
        // 2000 ms is showAdDelay's 2 s; after it the queued ad's title, description and button
        // text are in place.
        idle(2000);
        assertEquals(Arrays.asList("Title", "Desc", "Go"),
                Arrays.asList(text(panel, R.id.title_tv), text(panel, R.id.desc_tv), text(panel, R.id.click_bn)));
        // The image view keeps the URL it was given as a tag under the androidquery URL key, which
        // shows which picture was chosen.
        assertEquals(IMG, panel.findViewById(R.id.img_iv).getTag(Constants.TAG_URL));
        // INativeAdData records the views passed to onAdShow and onAdClick, so these asserts prove
        // that the panel reported its impression and that the button and the image each report a
        // click with themselves as the view.
        assertSame(panel, ad.shownView);
        for (int id : new int[] {R.id.click_bn, R.id.img_iv}) {
            panel.findViewById(id).performClick();
            assertSame(panel.findViewById(id), ad.clickedView);
        }
        // Closing must only hide the panel, not detach it, so the content frame's child count is
        // compared before and after.
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        panel.findViewById(R.id.close_iv).performClick();
        idle(0);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(children, content.getChildCount());
        // Besides the load that takes the queued fill, this run expects exactly two native loads
        // to find no fill and log it under the activity's tag.
        assertEquals(2, logged("UnityPlayerActivity", "onAdFailed: -1no fill"));
    }

    @Test
    public void nativeInterstitialBranches() {
        UnityPlayerActivity activity = launch();
        // Setting the button text to "old" first proves that a null button text clears it rather
        // than leaving the old text.
        View panel = (View) activity.findViewById(R.id.close_iv).getParent();
        ((TextView) panel.findViewById(R.id.click_bn)).setText("old");
        // The image URL is empty but an icon URL is given; the icon URL is then expected as the
        // picture's tag.
        NativeAd.queueFill(Collections.singletonList(new INativeAdData("T", "D", null, "", ICON, null)));
        UnityPlayerActivity.showInstl("0");
        idle(2000);
        assertEquals(ICON, panel.findViewById(R.id.img_iv).getTag(Constants.TAG_URL));
        assertEquals("", text(panel, R.id.click_bn));
        panel.findViewById(R.id.close_iv).performClick();

        // An empty list reaches onAdSuccess, not onAdFailed, yet the panel must stay hidden and
        // NOADReturn1 must be logged.
        NativeAd.queueFill(Collections.emptyList());
        UnityPlayerActivity.showAdInGame("0");
        idle(2000);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(1, logged("vivo native ad", "NOADReturn1"));

        // With one interstitial fill queued, reading the private static counter back as 0 shows
        // that PlayAd made a load that took it.
        InterstitialAd.queueFill();
        UnityPlayerActivity.PlayAd("0");
        idle(0);
        assertEquals(0, (int) ReflectionHelpers.getStaticField(InterstitialAd.class, "fills"));
    }

    @Test
    public void rewardGoesToTheTypeThatAsked() {
        launch();
        RewardVideoAd.queueFill();
        // runOneTask runs only the first queued main-looper task, so the second request arrives
        // before the first has finished; the single reward must still go to lock1, the type that
        // asked, and only once.
        UnityPlayerActivity.PlayAd("lock1");
        shadowOf(Looper.getMainLooper()).runOneTask();
        UnityPlayerActivity.PlayAd("0");
        idle(0);
        assertEquals(1, logged("Unity", "UnitySendMessage lock1 UnlockThis"));
    }

    @Test
    public void everyVideoEntryRewardsItsType() {
        launch();
        // Each entry gets its own fill, and the expected messages follow this order: Video and
        // Video_Android reward "video", quanpingVideo rewards "fullVideo", showAdInGame rewards
        // the lock it names and PlayAd("rotate bad") answers HappyZhuanPan.
        Runnable[] entries = {() -> UnityPlayerActivity.Video("a"), () -> UnityPlayerActivity.Video_Android("b"),
                () -> UnityPlayerActivity.quanpingVideo("c"), () -> UnityPlayerActivity.showAdInGame("lock2"),
                () -> UnityPlayerActivity.PlayAd("rotate bad")};
        for (Runnable entry : entries) {
            RewardVideoAd.queueFill();
            entry.run();
            idle(0);
        }
        // substring(17) drops the 17-character "UnitySendMessage " prefix, leaving the object and
        // method names.
        assertEquals(Arrays.asList("video UnlockThis", "video UnlockThis", "fullVideo UnlockThis", "lock2 UnlockThis",
                "HappyZhuanPan RotateBadReturn"), ShadowLog.getLogsForTag("Unity").stream()
                .filter(item -> item.msg.startsWith("UnitySendMessage "))
                .map(item -> item.msg.substring(17).trim()).collect(Collectors.toList()));
    }

    @Test
    public void videoWithoutFillToastsAfterTheFetchTimeout() {
        UnityPlayerActivity activity = launch();
        // No reward fill is queued, so the load fails only after the fetch timeout, which the test
        // expects to be 3000 ms: no toast at 2999 ms, one toast at 3000 ms.
        UnityPlayerActivity.PlayAd("lock1");
        idle(2999);
        assertEquals(0, ShadowToast.shownToastCount());
        idle(1);
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        // Calls the other onAdFailed overload, the one with only a reason, directly on the
        // activity's listener; it must toast as well, making two.
        IRewardVideoAdListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(activity, "mRewardVideoAd"), "listener");
        listener.onAdFailed("no fill");
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void bannerIsFilledInsideTheContentFrame() {
        // The fill is queued before launch because the banner loads during startup; the content
        // frame's child at index 2 is expected to be the banner frame, holding one view once
        // filled.
        BannerAd.queueFill();
        UnityPlayerActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, ((ViewGroup) content.getChildAt(2)).getChildCount());
    }

    @Test
    public void iconStripShowsItsAd() {
        // Unlike the interstitial tests, this ad has a logo URL, and its fill is queued before
        // launch so that the strip's load at startup takes it.
        INativeAdData ad = new INativeAdData("Icon", "D", "Go", IMG, ICON, ICON);
        NativeAd.queueFill(Collections.singletonList(ad));
        UnityPlayerActivity activity = launch();
        View container = activity.findViewById(R.id.native_ad_container);
        View strip = (View) container.getParent();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Icon", text(container, R.id.title_tv));
        // The title is set but hidden, so the strip shows only some of the ad's fields.
        assertEquals(View.GONE, container.findViewById(R.id.title_tv).getVisibility());
        assertSame(container, ad.shownView);
        container.performClick();
        assertSame(container, ad.clickedView);
        // close_iv2 hides the whole strip as GONE, not INVISIBLE.
        activity.findViewById(R.id.close_iv2).performClick();
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void pacingRequestsAnInterstitialEachAdDelayUpToAdMax() {
        // Requests are counted by the "NOADReturn +" line: one right after launch, one more after
        // each further 60 s (adDelay), and none after the third even when ten more minutes pass,
        // matching adMax of 3.
        launch();
        for (int requests = 1; requests <= 3; requests++) {
            assertEquals(requests, logged("vivo native ad", "NOADReturn +"));
            idle(60000);
        }
        idle(600000);
        assertEquals(3, logged("vivo native ad", "NOADReturn +"));
    }

    @Test
    public void pacingGatesHoldTheirSeconds() {
        UnityPlayerActivity activity = launch();
        // The interval gate is open right after launch, shut for the next 29 999 ms and open again
        // at 30 000 ms, the 30 s of showAdInterval.
        assertTrue(passesWithin(activity, 1000));
        idle(29999);
        assertFalse(passesWithin(activity, 1000));
        idle(1);
        assertTrue(passesWithin(activity, 1000));

        // DelayInsAd must run its task after showAdDelay's 2 s: not at 1999 ms, but at 2000 ms.
        // The one-element array lets the lambda set the flag.
        boolean[] ran = {false};
        activity.DelayInsAd(() -> ran[0] = true);
        idle(1999);
        assertFalse(ran[0]);
        idle(1);
        assertTrue(ran[0]);
    }

    /**
     * Asks the gate up to draws times and stops at the first yes, so a gate that lets only some
     * calls through still counts as open, while 1000 refusals in a row count as shut.
     */
    private static boolean passesWithin(UnityPlayerActivity activity, int draws) {
        for (int i = 0; i < draws; i++) {
            if (activity.allowshoeInsAd()) {
                return true;
            }
        }
        return false;
    }
}
