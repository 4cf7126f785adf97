/*
 * Hosts the Unity game view and layers ad views and a floating button over it, turning requests
 * from game script into ad work on the UI thread. Static entry points such as PlayAd, Video and
 * exitGame wrap a request in a Message for mHandler, which onCreate builds. The handler picks a
 * native interstitial, a rewarded video, the leisure page or the game center's exit flow by
 * message content. Timing and limits come from thinklandSwitch, whose init callback starts the
 * ShowAd loop. Lifecycle and input events are forwarded to mUnityPlayer.
 */
package com.evdalia.www;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.game.shenlanprivacy.SlShowYsxy;
import com.gzyh.qmkpsd.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.unity3d.player.UnityPlayer;

import java.util.Date;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UnityPlayerActivity extends Activity {
    private static final int OFFICAL = 3;
    private static final int PAY = 1;

    /**
     * Native interstitial layout inflated once in InitNativeAd; it stays INVISIBLE until
     * LoadNative gets an ad, and its close button hides it again.
     */
    private View instlView;
    private NativeAd mNativeIconAd;
    private RewardVideoAd mRewardVideoAd;
    private InterstitialAd mInterstitialAd;

    private boolean isControlAdCount = false;

    /**
     * Gate for allowshoeInsAd: false while the interval after a granted showing has not yet
     * passed.
     */
    private boolean allowshowIns = true;


    // banner
    private BannerAd mBannerAd;
    /**
     * The activity's content frame (android.R.id.content), where banner views are added and
     * removed.
     */
    private FrameLayout mFrameLayout;


    /*
     * 控制广告次数的
     * */
    int adCount=0;


    //native 原生广告
    private NativeAd mNativeInstl=null;

    //iconview
    private View nIconView;
    /**
     * Ad data of the native icon, set from the first item of a successful load and read by
     * showNativeIcon and its click handler.
     */
    private INativeAdData mINativeIconAdData;
    private AQuery mIconAQuery;


    private static final int EXITGAME = 404;
    private static final int GETCHANNEL = 1552;
    private static final int MOREGAME = 1553;


    protected UnityPlayer mUnityPlayer;


    /**
     * Created in onCreate on the main thread, so every static entry point below delivers its work
     * to the UI thread; it is null before onCreate, and sending to it then throws
     * NullPointerException.
     */
    private static                              Handler   mHandler;
    private static                              int       adSwitch;
    /**
     * Read by HbSwitch; blackClose sets it to 0.
     */
    private static                              int       darkSwitch;
    /**
     * Last requested ad type, written by PlayAd, showAdInGame and the handler.
     */
    private static                              String    mType;
    /**
     * Type of the pending rewarded video; onReward reads it when the reward arrives, so a later
     * video request reaching the handler first overwrites it.
     */
    private static                              String    cType;
    private static                              String    productID;

    private static final int MYHANDLER_SHOWAD = 2;
    private static final int READLYPAY = 4;
    private static final int VIDEO_SHOWAD = 7;


    /**
     * Epoch milliseconds, compared against new Date().getTime() in the handler.
     */
    private static long time_e = 1646989218248l;


    /**
     * Decides by chance whether an interstitial may show, then holds further showings off for the
     * configured interval. nextInt(99) yields 0 to 98, so vl+1 is 1 to 99; with a rate of 30 the
     * test 30 > vl+1 passes for vl 0 to 28, 29 of 99 draws. A rate of 100 or more always passes, 1
     * or less never.
     */
    public boolean allowshoeInsAd() {
        Random r=new Random();
        int vl= r.nextInt(99);

        boolean result=thinklandSwitch.getInstance().getShowAdRate()>vl+1;

        // A winning draw still fails while an earlier showing's interval is running.
        if(result&&allowshowIns==false) {
            result=false;
        }
        if(result) {
            // Closes the gate now and reopens it getShowAdInterval() seconds later; an interval of
            // 10 posts the reopen after 10000 ms.
            allowshowIns=false;

            new Handler().postDelayed(new Runnable() {  // 开始Runnable
                public void run() {
                    allowshowIns=true;
                }
            }, thinklandSwitch.getInstance().getShowAdInterval()*1000);
        }

        return result;
    }

    /**
     * Runs run after getShowAdDelay() seconds on the calling thread's looper; LoadNative uses it
     * so a loaded native ad is filled in after that delay.
     */
    public void DelayInsAd(Runnable run) {
        new Handler().postDelayed(run,thinklandSwitch.getInstance().getShowAdDelay()*1000);
    }

    /**
     * Self-rescheduling loop started by the thinklandSwitch init callback: each round queues a
     * native interstitial request and counts it, then posts itself again after getAdDelay()
     * seconds. With an ad max of 3 and a delay of 60, requests go out at 0, 60 and 120 s and the
     * round at 180 s returns at the cap. Rescheduling also stops once getIsOpen() is false when a
     * round fires.
     */
    private void ShowAd() {
        if(adCount>=thinklandSwitch.getInstance().getAdMax()) {
            return;
        }
        PlayAd("0");
        adCount++;
        new Handler().postDelayed(new Runnable() {  // 开始Runnable
            public void run() {
                if(thinklandSwitch.getInstance().getIsOpen()) {
                    ShowAd();
                }
            }
        }, thinklandSwitch.getInstance().getAdDelay()*1000);
    }



    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Must come before the content view is set, since Android rejects window feature requests
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mUnityPlayer    = new UnityPlayer(this);
        // The Unity view goes in first so ad layers added later with addContentView draw above it.
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();


        // The native interstitial, banner and icon views are set up here, before any ad request
        // can reach them.
        InitNativeAd();

        //banner
        initNativeBanner();


        //native icon 原生图标广告
        initNativeIcon();

        SlShowYsxy.getInstance().initView(this);

        // Login result is ignored on both paths.
        GameCenterSDK.getInstance().doLogin(UnityPlayerActivity.this,new ApiCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String msg, int code) {
            }
        });
        // The verified-info result is only parsed as an integer; the value is discarded and a
        // parse failure is only printed.
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback(){
            @Override
            public void onSuccess(String result) {
                try {
                    Integer.parseInt(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }

        });


        // Must be built before initSdk below, because its callback starts ShowAd, which sends to
        // this handler.
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what){

                    // The type travels in msg.obj, so each queued request acts on its own type.
                    case MYHANDLER_SHOWAD:{
                        mType = (String) msg.obj;

                        // Type "0" is a native interstitial, "MoreGame" opens the game center's
                        // leisure page, and any other string is a rewarded video whose type is
                        // kept in cType for the reward callback.
                        if(mType.equals("0"))
                        {
                            // 插屏原生只在到期时间之后加载
                            if (new Date().getTime() > time_e) {
                                LoadNative();
                            }
                        }
                        else if (mType.equals("MoreGame")){
                            MoreGame("0");
                        }
                        else {
                            cType = mType;
                            PlayerVideo();
                        }
                        Log.i(TAG, "======================showAd133333:======== " + mType);
                    }
                    break;

                    case EXITGAME:{
                        // Hands exit to the game center's exit flow; the activity finishes only
                        // when its exitGame callback fires.
                        GameCenterSDK.getInstance().onExit(UnityPlayerActivity.this,new GameExitCallback(){
                            @Override
                            public void exitGame(){
                                UnityPlayerActivity.this.finish();
                            }
                        });
                    }
                    break;

                }

            }
        };



        // The callback starts the ad loop; ShowAd stops itself at getAdMax() requests.
        thinklandSwitch.getInstance().initSdk("","oppo", new thinklandSwitchCallBack(){
            @Override
            public void result() {
                ShowAd();
            }
        });

        // Init universal image loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));


        // Shows the floating button that opens the game center's leisure page.
        initFloatView();

    }

    @Override protected void onNewIntent(Intent intent)
    {
        // Keeps getIntent() returning the newest intent, since the running activity receives it
        // here instead of being recreated.
        setIntent(intent);
    }
  
    private static String TAG = "UnityPlayerActivity";


       // Quit Unity  
    @Override protected void onDestroy ()  
    {  
        // Unity is shut down before the activity's own teardown.
        mUnityPlayer.quit();
        super.onDestroy();  
    }  
  
    // Pause Unity  
    @Override protected void onPause()  
    {  
        super.onPause();  
      
        mUnityPlayer.pause();
    }  
  
    // Resume Unity  
    @Override protected void onResume() 
    {
        super.onResume();  
      
        mUnityPlayer.resume();
    }  
  
    @Override protected void onStart()
    {  
        super.onStart();  
      
        mUnityPlayer.start();
    }

    @Override protected void onStop()  
    {  
        super.onStop();  
      
        mUnityPlayer.stop();
    }

    // Low Memory Unity
    @Override public void onLowMemory()
    {
        super.onLowMemory();  
        mUnityPlayer.lowMemory();
    }  

    // Trim Memory Unity  
    @Override public void onTrimMemory(int level)  
    {  
        super.onTrimMemory(level);  
        // Only the critical running level is passed to Unity as low memory; other trim levels are
        // ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)  
        {  
            mUnityPlayer.lowMemory();  
        }  
    }  
  
    @Override public void onConfigurationChanged(Configuration newConfig)  
    {  
        super.onConfigurationChanged(newConfig);  
        mUnityPlayer.configurationChanged(newConfig);  
    }
    
      
    @Override public void onWindowFocusChanged(boolean hasFocus)  
    {  
        super.onWindowFocusChanged(hasFocus);  
        mUnityPlayer.windowFocusChanged(hasFocus);  
    }  
  
    @Override public boolean dispatchKeyEvent(KeyEvent event)  
    {  
        // ACTION_MULTIPLE events go straight to Unity; all others take the normal path, which
        // reaches onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);  
    }  
  
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)  
    {
        // Back starts the exit flow, and Unity still receives the key-up event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
        }
        return mUnityPlayer.injectEvent(event);
    }  
  
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }  
  
    @Override public boolean onTouchEvent(MotionEvent event)
    {  
        return mUnityPlayer.injectEvent(event);  
    }  
    
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);  
    }


    private void officalPay(){
    }


/**
 * Entry point for game script: wraps the type in a Message for mHandler so the ad work runs on the
 * main thread; the mType set here is written again by the handler.
 */
public static void PlayAd(String type) {
    mType = type;
    Message msg = new Message();
    msg.obj = type;
    msg.what = MYHANDLER_SHOWAD;
    mHandler.sendMessage(msg);
}

//免费游戏---互推
public static void MoreGame(String type) {
    // The type argument is ignored.
    GameCenterSDK.getInstance().jumpLeisureSubject();
}
/**
 * The argument is ignored; the value comes from the static field.
 */
public static int HbSwitch(String type) {
    return darkSwitch;
}
/**
 * The argument is ignored; the value comes from the static field.
 */
public static int AdSwitch(String type) {
    return adSwitch;
}

public static void Video_Android(String type) {
    Log.e("oppo ad","========================Video_Android");
    // Queues a rewarded video of type "video", so a reward goes to the GameObject named video.
    PlayAd("video");
}


//video
public static void Video(String type) {
    Log.e("oppo ad","========================Video_Android");
    PlayAd("video");
}
/**
 * Only logs; no ad is requested.
 */
public static void blackVideo(String type) {
    Log.e("oppo ad","========================SHOW_DIE");
}
public static void quanpingVideo(String type) {
    Log.e("oppo ad","========================SHOW_DIE");
    // Any type other than "0" and "MoreGame" becomes a rewarded video, so "fullVideo" plays the
    // same rewarded ad and its reward targets a GameObject named fullVideo.
    PlayAd("fullVideo");
}

public static void showInstl(String type) {
    PlayAd("0");
}


public static void getAdSwitch() {}


public static void getBlackSwitch() {}


public static void hidePushAd() {}


//黑屏
public static void blackClose() {
    // Sets the value HbSwitch returns to 0.
    darkSwitch=0;
}

public static void showBanner() {}


public static void showPushAd() {}

/**
 * Fallback when the native interstitial fails to load: a new interstitial replaces the field on
 * each call and shows itself as soon as it is filled.
 */
private void LoadInterstitial() {

    mInterstitialAd = new InterstitialAd(this, "479127");

    mInterstitialAd.setAdListener(new IInterstitialAdListener() {
        @Override
        public void onAdReady() {
            //广告填充
            mInterstitialAd.showAd();
        }

        @Override
        public void onAdShow() {
            //广告显示
        }

        @Override
        public void onAdFailed(String reason) {
            //广告请求失败的回调，参数reason为失败原因的文字描述
            Log.e(TAG," LoadInterstitial: "+ reason);
        }

        @Override
        public void onAdFailed(int code, String msg) {
            //广告请求失败的回调，参数msg为失败原因的文字描述
        }

        @Override
        public void onAdClick() {
            //广告点击

        }

        @Override
        public void onAdClose() {
            //广告关闭
        }
    });
    mInterstitialAd.loadAd();
}

private void PlayerVideo() {


    // Rewarded video request with a 3000 ms fetch timeout; a new ad object is built for every
    // request.
    RewardVideoAdParams params = new RewardVideoAdParams.Builder()
            .setFetchTimeout(3000)      // 必填, 拉取广告超时时长，单位为毫秒
            .build();

    mRewardVideoAd = new RewardVideoAd(this, "479124", new IRewardVideoAdListener() {
        // Runs when the viewer earns the reward and reads cType at that moment. "rotate bad" calls
        // RotateBadReturn on HappyZhuanPan; any other type is used as the GameObject name
        // receiving UnlockThis, e.g. "video" from Video_Android.
        @Override
        public void onReward(Object... args) {
            //奖励回调

            if(cType.equals("rotate bad"))
            {
                UnityPlayer.UnitySendMessage( "HappyZhuanPan", "RotateBadReturn", ""); 
            }
            else
            {
                UnityPlayer.UnitySendMessage( cType, "UnlockThis", "");
                
            }
        }
        @Override
        public void onAdSuccess() {
            //广告填充回调
            if (mRewardVideoAd.isReady()) {
                // Shows only if the loaded ad reports ready; otherwise nothing happens and no
                // toast appears.
                mRewardVideoAd.showAd();
            }
        }

        @Override
        public void onAdFailed(String reason) {
            // Both failure callbacks tell the player no ad is available; no reward message is
            // sent.
            Utils.showToast(UnityPlayerActivity.this, "暂无广告");
        }

        @Override
        public void onAdFailed(int code, String reason) {
            //广告加载失败
            Log.e("test", "请求视频广告失败. code:" + code + ",msg:" + reason);
            Utils.showToast(UnityPlayerActivity.this, "暂无广告");
        }

        @Override
        public void onAdClick(long playedTime) {
            //广告点击回调
        }

        @Override
        public void onLandingPageOpen() {
            //落地页打开回调
        }

        @Override
        public void onLandingPageClose() {
            //落地页关闭回调
        }

        @Override
        public void onVideoPlayComplete() {
            //视频播放完成回调
        }

        @Override
        public void onVideoPlayError(String reason) {
            //视频播放错误回调
        }

        @Override
        public void onVideoPlayStart() {
            //视频开始播放回调
        }

        @Override
        public void onVideoPlayClose(long playedTime) {
            //视频关闭回调
        }
    });
    mRewardVideoAd.loadAd(params);

}

/**
 * Same queueing as PlayAd.
 */
public static void showAdInGame(String type){
    mType = type;
    Message msg = new Message();
    msg.obj = type;
    msg.what = MYHANDLER_SHOWAD;
    mHandler.sendMessage(msg);
}    

/**
 * Static so both key handling and game script can start the exit; the handler runs it on the main
 * thread.
 */
public static void exitGame(){
    Message msg = new Message();
    msg.what = EXITGAME;
    mHandler.sendMessage(msg);
}

    // banner ad
    private void initNativeBanner() {

            // Looked up on every call; it is the content frame that also holds the Unity view and
            // the other ad layers.
            mFrameLayout  = getWindow().getDecorView().findViewById(android.R.id.content);

            // Each call replaces the previous banner with a new one. The close button in
            // showNativeAd calls this, so every close brings up a fresh banner.
            if (mBannerAd != null) {
                mFrameLayout.removeView(mBannerAd.getAdView());
                mBannerAd.destroyAd();
            }
            mBannerAd = new BannerAd(this, "481096");
        
            mBannerAd.setAdListener(new IBannerAdListener() {
                @Override
                public void onAdReady() {
                    //广告填充
                }

                @Override
                public void onAdShow() {
                    //广告显示
                }

                @Override
                public void onAdFailed(String reason) {
                    //广告请求失败回调，参数reason为失败原因的文字描述
                    Log.e(TAG, "onAdFailed: " + reason);
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    //广告请求失败回调，参数msg为失败原因的文字描述
                    Log.e(TAG, "onAdFailed: " +code + msg);
                }

                @Override
                public void onAdClick() {
                    //广告点击

                }

                @Override
                public void onAdClose() {
                    //广告关闭
                }
            });
            // The banner view is added before loadAd, so it sits in the frame while the request
            // runs; a null view is skipped.
            View adView = mBannerAd.getAdView();
            if (adView != null) {
                mFrameLayout.addView(adView);
            }
            mBannerAd.loadAd();

    }


    //创建插屏原生
    private void InitNativeAd() {
        Log.e("vivo native ad", "==========================showInstlAd");
        // Screen size in pixels sets the interstitial layer: full width and 60% of height,
        // floored. On 1080 x 2400 the layer is 1080 x 1440, centered.
        WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    w.getDefaultDisplay().getMetrics(metrics);
     int screenWidth = metrics.widthPixels;
     int screenHeight = metrics.heightPixels;
        instlView = View.inflate(this, R.layout.activity_native_advance_text_img_640_320, null);

        mInstlQuery = new AQuery(instlView);
  

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
  
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                screenWidth,
                (int) Math.floor(screenHeight*0.6)
                );
        lp.gravity = Gravity.CENTER;
        // Added over the Unity view once; later ads reuse this layer and only toggle instlView.
        addContentView(linearLayout, lp);
  // 设置医居中
        LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(linearLayout2);
        linearLayout2.addView(instlView);
        // 初始不显示
        instlView.setVisibility(View.INVISIBLE);


    }

    //载入原生广告
    public void LoadNative() {


 // Requests a native interstitial; success shows it after the configured delay and failure falls
 // back to LoadInterstitial.
 mNativeInstl = new NativeAd(this, "479123", new INativeAdListener() {

            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                Log.e("vivo native ad", "onAdSuccess"+ list.size());
                if (list != null && list.size() > 0) {
                    // The view is made visible now, but its content is filled only when
                    // showNativeAd runs after getShowAdDelay() seconds.
                    instlView.setVisibility(View.VISIBLE);
                    // Only the first returned ad is used.
                    instlItem = list.get(0);
                    DelayInsAd(new Runnable() {
                        @Override
                        public void run() {
                            showNativeAd();
                        }
                    });

                } else { // 传回数据为空
                    Log.e("vivo native ad", "NOADReturn1");
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                Log.e("vivo native ad", "NOADReturn + " +  nativeAdError.toString());
                // Load failure falls back to a standard interstitial; onAdError below only logs.
                LoadInterstitial();
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                Log.e("vivo native ad", "NOADReturn + " +  nativeAdError.toString());
            }
        });
        mNativeInstl.loadAd();

    }
    
    
    /**
     * Native interstitial item, kept for showNativeAd and its click handlers.
     */
    private INativeAdData instlItem = null;
    protected AQuery mInstlQuery = null;

    /**
     * Fills the interstitial view from instlItem and reports the impression. The image prefers the
     * first large image, then the first icon; if neither has a non-empty URL, imgUrl stays empty
     * and the image view is left as it was.
     */
    private void showNativeAd(){
        if(instlItem != null){
            AQuery aq = mInstlQuery;

            // The interstitial layer is only hidden, not removed, so the next LoadNative reuses
            // it; closing also calls initNativeBanner.
            aq.id(R.id.close_iv).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    instlView.setVisibility(View.INVISIBLE);
                    initNativeBanner();
                }
            });

            String imgUrl = "";
            if (instlItem.getImgFiles() != null &&
                    instlItem.getImgFiles().size() != 0 &&
                    !"".equals(instlItem.getImgFiles().get(0).getUrl())) {
                // 大图广告
                imgUrl = instlItem.getImgFiles().get(0).getUrl();
            }else if(instlItem.getIconFiles() != null &&
                    instlItem.getIconFiles().size()!=0 &&
                    !"".equals(instlItem.getIconFiles().get(0).getUrl()))
            {
                // 小图广告
                imgUrl = instlItem.getIconFiles().get(0).getUrl();
            }

            if(!"".equals(imgUrl)){
                aq.id(R.id.img_iv).image(imgUrl, false, true);
            }
            aq.id(R.id.title_tv).text(instlItem.getTitle());
            aq.id(R.id.desc_tv).text(instlItem.getDesc());
            aq.id(R.id.click_bn).text(instlItem.getClickBnText() != null ? instlItem.getClickBnText() : "");
            // Reports the impression against the whole view after its texts and image are set.
            instlItem.onAdShow(instlView);

            // Both the button and the image forward clicks to the ad data.
            aq.id(R.id.click_bn).clicked(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    instlItem.onAdClick(view);
                }
            });
            aq.id(R.id.img_iv).clicked(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    instlItem.onAdClick(view);
                }
            });

        }
    }


    /**
     * 初始化原生icon
     */
    public void initNativeIcon() {
        // Icon layer spans the width with its own height and is added over the Unity view; it
        // stays GONE until showNativeIcon runs.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        nIconView = getLayoutInflater().inflate(R.layout.activity_native_text_nativeicon, null);
        addContentView(nIconView
                , lp);

        mNativeIconAd = new NativeAd(this, "", new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                // Only the first ad in the list is used.
                mINativeIconAdData = list.get(0);
                showNativeIcon();
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                //广告加载失败
                Log.e("test", "icon=====onAdFailed: " + nativeAdError.getMsg());

            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                //广告错误
                Log.e("test", "icon====onAdError: " + nativeAdError.getMsg());
            }
        });
        nIconView.setVisibility(View.GONE);
        mNativeIconAd.loadAd();
        mIconAQuery = new AQuery(nIconView);
    }

    /**
     * Shows the icon layer and, when the ad data is valid, fills it. Unlike the interstitial, the
     * icon file is preferred over the large image here; logo and title are optional, and a null
     * title becomes empty.
     */
    private void showNativeIcon(){
        nIconView.setVisibility(View.VISIBLE);
        if (mINativeIconAdData != null && mINativeIconAdData.isAdValid()) {
            nIconView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
            // 加载icon大图
            if (mINativeIconAdData.getIconFiles() != null && mINativeIconAdData.getIconFiles().size() > 0) {
                showImage(mINativeIconAdData.getIconFiles().get(0).getUrl(), nIconView.findViewById(R.id.icon_iv));
            } else if (mINativeIconAdData.getImgFiles() != null && mINativeIconAdData.getImgFiles().size() > 0) {
                showImage(mINativeIconAdData.getImgFiles().get(0).getUrl(), nIconView.findViewById(R.id.icon_iv));
            }
            // 加载logo
            if (mINativeIconAdData.getLogoFile() != null) {
                showImage(mINativeIconAdData.getLogoFile().getUrl(), nIconView.findViewById(R.id.logo_iv));
            }
            // 加载标题
            mIconAQuery.id(R.id.title_tv).text(mINativeIconAdData.getTitle() != null ? mINativeIconAdData.getTitle() : "");

            // 隐藏当前选中的视图
            mIconAQuery.visibility(View.GONE);

            // Clicks on the container go to the ad; the close button below hides the whole icon
            // layer.
            mIconAQuery.id(R.id.native_ad_container).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mINativeIconAdData.onAdClick(view);
                }
            });
            mIconAQuery.id(R.id.close_iv2).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 隐藏自定义容器
                    nIconView.setVisibility(View.GONE);
                }
            });
            // The impression is reported against the container, the same view whose clicks are
            // forwarded.
            mINativeIconAdData.onAdShow(nIconView.findViewById(R.id.native_ad_container));
        }
    }

    /**
     * Floating window from the float_window layout on the left edge, vertically centered.
     */
    private void initFloatView() {
        EasyFloat.with(this).setLayout(R.layout.float_window).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).registerCallbacks(new OnFloatCallbacks() {
            @Override
            public void createdResult(boolean isCreated, @Nullable String msg, @Nullable View view) {
            }

            @Override
            public void show(@NotNull View view) {


            }

            @Override
            public void hide(@NotNull View view) {

            }

            @Override
            public void dismiss() {

            }

            @Override
            public void touchEvent(@NotNull View view, @NotNull MotionEvent motionEvent) {
                // A touch that ends on the float opens the game center's leisure page, as MoreGame
                // does.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    GameCenterSDK.getInstance().jumpLeisureSubject();
                }
            }

            @Override
            public void drag(@NotNull View view, @NotNull MotionEvent motionEvent) {
            }

            @Override
            public void dragEnd(@NotNull View view) {

            }
        }).show();

    }

    /**
     * Needs ImageLoader initialized, which onCreate does.
     */
    private void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

}
