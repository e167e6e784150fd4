/*
 * Hosts the Cocos2d-x game view and forwards each lifecycle event to SDKWrapper, and exposes
 * static helpers for the user id, app version, rewarded video ads, vibration, opening URLs and
 * MobclickAgent events. The static helpers share state through static fields set in onCreate:
 * _myself, sharedPreferences, myVibrator, mTTAdNative. onCreate must therefore run before any of
 * them is used. A rewarded video moves through these steps: a loader requests an ad and stores it
 * in mttRewardVideoAd, then onRewardVideoCached sets mIsLoaded. playRewardVedioAd shows the ad
 * only when both are set. onRewardVerify stores the amount in jlVFlag, and a sender posts a script
 * callback to the GL thread. When no ad is ready, sendADError reports failure and the static
 * loader requests a new ad.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.config.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.CommonUtil;
import org.cocos2dx.javascript.utils.DeviceIdUtil;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 主Activity
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Instance tag; the static helpers cannot read this non-static field, so they log under TAG_S
     * instead.
     */
    private final String TAG                = "boss-";
    private static String TAG_S = "boss-s";
    /**
     * Assigned in onCreate; getOpenId writes through it, so it must not be called before an
     * activity has been created.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Cached user id, empty until onCreate reads or generates it; each ad request is built with
     * the value it holds at that moment.
     */
    private static String  mOpenId          = "";
    /**
     * Set by openUrl to the URL's last path segment, including its leading slash.
     */
    private static String  strDownloadApkName   = "";
    /**
     * Version name cached by onCreate; an empty value makes getVersion look it up again.
     */
    private static String  strVerionName    = "";
    /**
     * Makes the "downloading" log appear once per download run; onIdle clears it so the next run
     * logs again.
     */
    private static boolean mHasShowDownloadActive = false;//激励视频
    /**
     * Created in onCreate only when the activity is the task root; both loaders dereference it, so
     * loading before that point would fail.
     */
    private static TTAdNative      mTTAdNative;
    /**
     * The latest loaded ad. playRewardVedioAd clears it right after showing, so one ad object is
     * shown at most once.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * True only after the current ad's video is cached. Each new ad load resets it to false, so a
     * freshly loaded ad is not playable until its own cache callback arrives.
     */
    private static boolean mIsLoaded = false;//激励视频是否缓存完成
    /**
     * Tag passed to playRewardVedioAd; it is echoed back in both the reward and the error
     * callback.
     */
    private static String                 formGameStr;                          //广告平台
    /**
     * Reward amount from the last onRewardVerify. It is reset to 0 when a play starts, when an ad
     * closes and after a reward callback runs.
     */
    private static int                    jlVFlag          = 0;                 //广告奖励数量
    private static Vibrator myVibrator;
    /**
     * The most recently created activity. Every static helper uses it for a Context, the UI thread
     * or the GL thread.
     */
    private static AppActivity _myself;
    /**
     * Context passed to MobclickAgent in onResume and onPause.
     */
    private Context mContext;

    private File strCachePath;
    private boolean mIsExpress = false; //是否请求模板广告

    private final String mPageName = "AppActivity";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "AppActivity.onCreate start");
        _myself = this;
        mContext = this;
        // Runtime permissions exist only from API 23. The request is asynchronous, and the rest of
        // onCreate runs without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1100);
            }
        }
        //设备震动
        myVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        //读取openid
        sharedPreferences = this.getSharedPreferences("WDQYDM", Activity.MODE_PRIVATE);
        // Reuses the stored id when present. Otherwise it generates a device id and commits it
        // synchronously, so later launches read the same value. If anything throws, the stored id
        // is blanked, so the next launch or getOpenId generates one again.
        try{
            mOpenId  = sharedPreferences.getString("UserOpenID", "");
            Log.i(TAG, "AppActivity.onCreate 111 mOpenId : " + mOpenId);
            // Both tests check for the same empty string; either one alone would select this
            // branch.
            if (mOpenId.isEmpty() || mOpenId.equals("")){
                mOpenId = DeviceIdUtil.getDeviceId(_myself);
                Log.i(TAG, "AppActivity.onCreate 222 mOpenId : " + mOpenId);
                Editor editor = sharedPreferences.edit();
                editor.putString("UserOpenID", mOpenId);
                editor.commit();
            }
            Log.i(TAG, "AppActivity.onCreate mOpenId : " + mOpenId);
        } catch (Exception e) {
            Log.i(TAG, "AppActivity.onCreate write eeeeeeeeeeeeeeeeeee" + e);
            Editor editor = sharedPreferences.edit();
            editor.putString("UserOpenID", "");
            editor.commit();
        }
        //获得版本号
        try {
            // On failure strVerionName keeps its previous value (initially empty), which makes
            // getVersion retry the lookup.
            strVerionName = CommonUtil.getVersionName(this);
            Log.i(TAG, "AppActivity.onCreate strVerionName : " + strVerionName);
        } catch (Exception e) {
            Log.i(TAG, "AppActivity.onCreate getVersionName eeeeeeeeeeeeeeeeeee" + e);
            e.printStackTrace();
        }

        // A non-root instance still updates _myself, mOpenId and the vibrator above, but skips SDK
        // init and ad setup; onDestroy skips SDKWrapper teardown under the same test.
        if (!this.isTaskRoot()) {
            // 如果这个Activity不是任务的根, 则不执行初始化操作;
            return;
        }
        //SDK 的初始化操作，不要删除
        SDKWrapper.getInstance().init(this);
        //穿山甲广告
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // The ad manager is fetched twice from the holder; the permission request goes to this
        // activity.
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        // The ad loader is given the application context, not the activity.
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        // Preloads one ad so a play request soon after start finds mttRewardVideoAd set once its
        // video is cached.
        loadRewardVedioAD("initVideo");
        strCachePath = this.getExternalCacheDir();

        //设置统计场景类型为手动
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The EGL arguments are red 5, green 6, blue 5, alpha 0 bits, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // SDKWrapper receives the view together with this activity before the view is returned to
        // the engine.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The wrapper is notified first, then MobclickAgent records the resume with mContext.
        SDKWrapper.getInstance().onResume();
        Log.i(TAG, "AppActivity.onResume 开始");
        MobclickAgent.onResume(mContext);
        Log.i(TAG, "AppActivity.onResume 结束");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: first the wrapper, then the MobclickAgent pause.
        SDKWrapper.getInstance().onPause();
        Log.i(TAG, "AppActivity.onPause 开始");
        MobclickAgent.onPause(mContext);
        Log.i(TAG, "AppActivity.onPause 结束");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same task-root test as onCreate, so only an instance that ran SDK init tears it down.
        if (!this.isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }
    
    @Override
    public void onBackPressed() {
        // The wrapper sees the back press before super, which may finish the activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each of these overrides passes the event to SDKWrapper before the superclass handles it.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // The wrapper runs before super.onStart, unlike onRestart and onStop, where super runs
        // first.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    /**
     * Returns the cached id, or regenerates and persists one when it is empty. For example, after
     * onCreate's catch left it as "", the first call here fills it. It needs _myself and
     * sharedPreferences, so it must be called after onCreate.
     */
    public static String getOpenId(){
        Log.i(TAG_S, "AppActivity.getOpenId start");
        Log.i(TAG_S, "AppActivity.getOpenId 111  mOpenId : " + mOpenId);
        if (mOpenId.isEmpty() && mOpenId.equals("")){
            mOpenId = DeviceIdUtil.getDeviceId(_myself);
            Log.i(TAG_S, "AppActivity.getOpenId 222 mOpenId : " + mOpenId);
            Editor editor = sharedPreferences.edit();
            editor.putString("UserOpenID", mOpenId);
            editor.commit();
            Log.i(TAG_S, "AppActivity.getOpenId end");
            return mOpenId;
        } else {Log.i(TAG_S, "AppActivity.getOpenId end mOpenId: " + mOpenId);return mOpenId;}
    }

    /**
     * Returns the cached version name, or looks it up when empty. If the lookup throws, it stores
     * "1.0.0". Because that value is non-empty, later calls return "1.0.0" without another lookup.
     */
    public static String getVersion(){
        Log.i(TAG_S, "AppActivity.getVersion start");
        Log.i(TAG_S, "AppActivity.getVersion 111  strVerionName : " + strVerionName);
        if (strVerionName.isEmpty() && strVerionName.equals("")){
            try {
                strVerionName = CommonUtil.getVersionName(_myself);
                Log.i(TAG_S, "AppActivity.getVersion strVerionName : " + strVerionName);
            } catch (Exception e) {
                Log.i(TAG_S, "AppActivity.getVersion getVersionName eeeeeeeeeeeeeeeeeee" + e);
                strVerionName = "1.0.0";
                Log.i(TAG_S, "AppActivity.getVersion eeeeeeeeeeeeeeeeeee strVerionName : " + strVerionName);
                e.printStackTrace();
            }
            Log.i(TAG_S, "AppActivity.getVersion end");
            return strVerionName;
        } else {Log.i(TAG_S, "AppActivity.getOpenId end strVerionName: " + strVerionName);return strVerionName;}
    }

    /**
     * Requests one rewarded video from the ad SDK; the call returns before the ad arrives.
     * onRewardVideoAdLoad stores the ad and clears mIsLoaded, then onRewardVideoCached sets it,
     * and only then can playRewardVedioAd show it. doneFlg is only logged.
     */
    private void loadRewardVedioAD(final String  doneFlg) {
        Log.i(TAG_S, "loadVedioAD 开始");
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId("945770624")
                .setSupportDeepLink(true)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                //模板广告需要设置期望个性化模板广告的大小,单位dp,激励视频场景，只要设置的值大于0即可
                .setExpressViewAcceptedSize(1080, 1920)
                .setUserID(mOpenId)//用户id,必传参数
                .setMediaExtra("") //附加参数，可选
                .setOrientation(1) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load changes no state: any earlier mttRewardVideoAd and mIsLoaded stay
                // as they were.
                Log.i(TAG_S, "loadRewardVideoAd.onError code: " + code);
                Log.i(TAG_S, "loadRewardVideoAd.onError message: " + message);
            }
            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有利于提升用户播放体验。
            @Override
            public void onRewardVideoCached() {
                Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd video cached");
                Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd video cached doneToPlay : " + doneFlg);
                // Completes the second half of the readiness check in playRewardVedioAd.
                mIsLoaded = true;
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG_S, "loadRewardVideoAd onRewardVideoAdLoad rewardVideoAd loaded");
                // Cleared before the new ad replaces the old one, so the new ad is not shown
                // before its own video is cached.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // This loader requests the next ad as soon as one starts showing, so a
                        // replacement loads while the current ad plays.
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd show");
                        //开始播放后，重新加载下一个视频
                        loadRewardVedioAD("initVideo");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd bar click");
                    }
                    //视频关闭，不论是否播放完成均回调
                    @Override
                    public void onAdClose() {
                        // No reload happens here, because onAdShow in this loader already
                        // requested the next ad.
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd onAdClose start");
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd onAdClose formGameStr:" +formGameStr);
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd onAdClose jlVFlag:"+jlVFlag);
                        // Closing always clears the amount, whether or not a reward was verified.
                        // A reward task already posted keeps the amount it was posted with.
                        jlVFlag = 0;
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd onAdClose end");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The verify flag is only logged; the amount is stored and sent whatever
                        // the flag's value.
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd onRewardVerify start");
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd onRewardVerify verify:" + rewardVerify + " amount:" +
                                rewardAmount + " name:" + rewardName);
                        // The amount must be stored before sendReward, which posts the GL-thread
                        // task with the amount as it is then.
                        jlVFlag = rewardAmount;
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd onRewardVerify formGameStr:" +formGameStr);
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd onRewardVerify jlVFlag:"+jlVFlag);
                        //广告播放结束，发放奖励
                        sendReward();
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd onRewardVerify end");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG_S, "loadRewardVideoAd rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // The next download run may log its active message again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // onDownloadActive can fire repeatedly during one download; the flag
                        // limits the log to the first call.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.i(TAG_S, "setDownloadListener onDownloadActive 下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG_S, "setDownloadListener onDownloadActive 下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG_S, "setDownloadListener onDownloadActive 下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.i(TAG_S, "setDownloadListener onDownloadActive 下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.i(TAG_S, "setDownloadListener onDownloadActive 安装完成，点击下载区域打开");
                    }
                });
            }
        });
        Log.i(TAG_S, "loadVedioAD 结束");
    }

    /**
     * Builds the same slot as loadRewardVedioAD, but is static. Ads from this loader send rewards
     * through sendRewardForStatic and request their successor on close rather than on show.
     * playRewardVedioAd uses it to recover when no ad was ready.
     */
    private static void loadRewardVedioADForstatic(final String  doneFlg) {
        Log.i(TAG_S, "loadRewardVedioADForstatic 开始");
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId("945770624")
                .setSupportDeepLink(true)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                //模板广告需要设置期望个性化模板广告的大小,单位dp,激励视频场景，只要设置的值大于0即可
                .setExpressViewAcceptedSize(1080, 1920)
                .setUserID(mOpenId)//用户id,必传参数
                .setMediaExtra("") //附加参数，可选
                .setOrientation(1) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd.onError code: " + code);
                Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd.onError message: " + message);
            }
            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有利于提升用户播放体验。
            @Override
            public void onRewardVideoCached() {
                Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd video cached");
                Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd video cached doneToPlay : " + doneFlg);
                // Marks the newest ad as playable, whichever loader requested it.
                mIsLoaded = true;
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd onRewardVideoAdLoad rewardVideoAd loaded");
                // Same reset as the instance loader: a just-loaded ad waits for its own cache
                // callback.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Unlike the instance loader, showing does not trigger a reload here; that
                        // happens in onAdClose.
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd show");
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd bar click");
                    }
                    //视频关闭，不论是否播放完成均回调
                    @Override
                    public void onAdClose() {
                        // Clears the amount and requests the next ad. Ads from this loader
                        // therefore keep replacing themselves, one per close, through this loader.
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd onAdClose start");
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd onAdClose formGameStr:" +formGameStr);
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd onAdClose jlVFlag:"+jlVFlag);
                        jlVFlag = 0;
                        //关闭后重新加载视频
                        loadRewardVedioADForstatic("initVideo");
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd onAdClose end");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd onRewardVerify start");
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd onRewardVerify verify:" +
                                rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // Stored before sendRewardForStatic, which copies the amount when it posts
                        // the task.
                        jlVFlag = rewardAmount;
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd onRewardVerify formGameStr:" +formGameStr);
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd onRewardVerify jlVFlag:"+jlVFlag);
                        //广告播放结束，发放奖励
                        sendRewardForStatic();
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd onRewardVerify end");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG_S, "loadRewardVedioADForstatic loadRewardVideoAd rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Same once-per-run logging rule as in the instance loader.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.i(TAG_S, "loadRewardVedioADForstatic setDownloadListener onDownloadActive 下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG_S, "loadRewardVedioADForstatic setDownloadListener onDownloadActive 下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG_S, "loadRewardVedioADForstatic setDownloadListener onDownloadActive 下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.i(TAG_S, "loadRewardVedioADForstatic setDownloadListener onDownloadActive 下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.i(TAG_S, "loadRewardVedioADForstatic setDownloadListener onDownloadActive 安装完成，点击下载区域打开");
                    }
                });
            }
        });
        Log.i(TAG_S, "loadVedioAD 结束");
    }

    /**
     * Stores the tag on the caller's thread, then does the rest on the UI thread. If an ad is
     * loaded and cached, it shows the ad. Otherwise it posts the error callback and starts a
     * static load, so a later call can succeed. An exception is only logged, and no callback is
     * sent in that case.
     */
    public static void playRewardVedioAd(String videoTag){
        Log.i(TAG_S, "playRewardVedioAd start");
        AppActivity.formGameStr = videoTag;
        _myself.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG_S, "playRewardVedioAd formGameStr: " + formGameStr);
                // Clears any amount left from an earlier ad, so only a verify for this play can
                // set it.
                jlVFlag = 0;
                try{
                    // Both conditions are needed: an ad can be stored but not yet cached, in which
                    // case the error path is taken.
                    if (mttRewardVideoAd != null && mIsLoaded) {
                        Log.i(TAG_S, "playRewardVedioAd 视频已经加载完毕");
                        mttRewardVideoAd.showRewardVideoAd(
                                _myself, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                        // Dropping the reference means a second play before the next load finishes
                        // takes the error path instead of showing the same ad again.
                        mttRewardVideoAd = null;
                    } else {
                        Log.i(TAG_S, "playRewardVedioAd 未加载广告，请先加载广告");
                        // Tells the game this play produced no ad, using the tag stored above.
                        sendADError();
                        loadRewardVedioADForstatic("initVideo");
                    }
                }catch (Exception e){
                    Log.e(TAG_S, "Video Ad Worker e : ", e);
                }
            }
        });
        Log.i(TAG_S, "playRewardVedioAd end");
    }

    /**
     * Posts the reward callback to the GL thread, where the script bridge is evaluated, then
     * zeroes jlVFlag once the script has run.
     */
    public void sendReward(){
        Log.i(TAG_S, "sendReward start");
        // For example, verify sets 1 and close sets 0 before the GL task runs; the task still
        // sends '1@tag', because amount was copied here.
        final int amount = jlVFlag;
        _myself.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG_S, "sendReward run 1 formGameStr:"+formGameStr);
                // This logged value can already be 0 after onAdClose; only amount is sent.
                Log.i(TAG_S, "sendReward run jlVFlag:"+jlVFlag);
                // Builds the reward callback as amount@tag inside single quotes. For example,
                // amount 1 and formGameStr "shop" evaluate
                // cc.ChannelManager.playVideoCallBack('1@shop'). The tag is pasted unescaped, so
                // it must not contain a single quote.
                String js = "cc.ChannelManager.playVideoCallBack('"+amount+"@"+formGameStr+"');";
                Log.i(TAG_S, "sendReward run js:" + js);
                Cocos2dxJavascriptJavaBridge.evalString(js);
                // Zeroed after the callback, so a leftover value is not reused.
                jlVFlag = 0;
                Log.e(TAG_S, "sendReward run end");
            }
        });
        Log.i(TAG_S, "sendReward end");
    }

    /**
     * Static twin of sendReward for ads from the static loader. It uses the same amount@tag
     * format: amount 2 with tag "box" evaluates cc.ChannelManager.playVideoCallBack('2@box'). The
     * tag is read when the task runs, not when it is posted.
     */
    public static void sendRewardForStatic(){
        Log.i(TAG_S, "sendReward start");
        final int amount = jlVFlag;
        _myself.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG_S, "sendReward run 1 formGameStr:"+formGameStr);
                Log.i(TAG_S, "sendReward run jlVFlag:"+jlVFlag);
                String js = "cc.ChannelManager.playVideoCallBack('"+amount+"@"+formGameStr+"');";
                Log.i(TAG_S, "sendReward run js:" + js);
                Cocos2dxJavascriptJavaBridge.evalString(js);
                jlVFlag = 0;
                Log.e(TAG_S, "sendReward run end");
            }
        });
        Log.i(TAG_S, "sendReward end");
    }

    /**
     * Reports a play with no ready ad to a different script target: the videoManager component on
     * the node found at 'Canvas'. The tag is prefixed with 99_, so tag "shop" evaluates
     * playVideoCallBack('99_shop'). No amount is sent.
     */
    public static void sendADError(){
        Log.i(TAG_S, "sendADError start");
        _myself.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG_S, "sendADError run 1 formGameStr:"+formGameStr);
                // formGameStr is read when this task runs on the GL thread, so a play started in
                // between would change the tag sent; the tag is pasted unescaped.
                String js = "cc.find('Canvas').getComponent('videoManager').playVideoCallBack('99_"+formGameStr + "');";
                Log.i(TAG_S, "sendADError run js:"+js);
                Cocos2dxJavascriptJavaBridge.evalString(js);
                Log.e(TAG_S, "sendADError run end");
            }
        });
        Log.i(TAG_S, "sendADError end");
    }

    /**
     * Keeps the URL's last segment from its final slash; for example, "files/game.apk" gives
     * "/game.apk". A URL with no slash makes lastIndexOf return -1, and substring(-1) throws
     * before any intent is sent. The view intent starts from _myself, and a URL no installed app
     * can open makes startActivity throw.
     */
    public static void openUrl(String url){
        Log.i(TAG_S, "AppActivity.openUrl start");
        Log.i(TAG_S, "AppActivity.openUrl 111  url : " + url);
        strDownloadApkName = url.substring(url.lastIndexOf("/"));
        Log.i(TAG_S, "AppActivity.openUrl 111  strDownloadApkName : " + strDownloadApkName);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        _myself.startActivity(intent);
        Log.i(TAG_S, "AppActivity.openUrl end");
    }

    /**
     * Writes the file's path and name to the log; context is not read.
     */
    public static void installApk(File destFile,Context context){
        Log.i(TAG_S, "AppActivity.installApk start");
        Log.i(TAG_S, "AppActivity.installApk destFile.getPath : " + destFile.getPath());
        Log.i(TAG_S, "AppActivity.installApk destFile.getName : " + destFile.getName());
        Log.i(TAG_S, "AppActivity.installApk end");
    }

    /**
     * Android vibration patterns alternate off and on durations in milliseconds, starting with a
     * delay; a repeat index of -1 plays the pattern once. Here it waits 100 ms, then vibrates for
     * 500 ms. myVibrator comes from onCreate.
     */
    public static void vibrateShort(){
        Log.i(TAG_S, "AppActivity.vibrateShort start");
        if (myVibrator.hasVibrator()) {
            Log.i(TAG_S, "AppActivity.vibrateShort 当前设备有振动器");
            Log.i(TAG_S, "AppActivity.vibrateShort 短振动");
            // Cancelling first stops any running pattern, so patterns never overlap; each vibrate
            // helper does the same.
            myVibrator.cancel();
            myVibrator.vibrate(new long[]{100, 500}, -1);
        } else {
            Log.i(TAG_S, "AppActivity.vibrateShort 当前设备无振动器");
        }
        Log.i(TAG_S, "AppActivity.vibrateShort end");
    }

    public static void vibrateLong(){
        Log.i(TAG_S, "AppActivity.vibrateLong start");
        if(myVibrator.hasVibrator()){
            Log.i(TAG_S, "AppActivity.vibrateLong 当前设备有振动器");
            Log.i(TAG_S, "AppActivity.vibrateLong 长振动");
            myVibrator.cancel();
            // Waits 100 ms, buzzes 100 ms, pauses 100 ms, then buzzes 1000 ms: 1300 ms in total,
            // played once.
            myVibrator.vibrate(new long[] { 100, 100, 100, 1000 }, -1);
        } else {
            Log.i(TAG_S, "AppActivity.vibrateLong 当前设备无振动器");
        }
        Log.i(TAG_S, "AppActivity.vibrateLong end");
    }

    public static void vibrateRhythm(){
        Log.i(TAG_S, "AppActivity.vibrateRhythm start");
        if (myVibrator.hasVibrator()){
            Log.i(TAG_S, "AppActivity.vibrateRhythm 当前设备有振动器");
            Log.i(TAG_S, "AppActivity.vibrateRhythm 节奏振动");
            myVibrator.cancel();
            // Three 100 ms buzzes, each after a 500 ms gap: 1800 ms in total, played once.
            myVibrator.vibrate(new long[] { 500, 100, 500, 100, 500, 100}, -1);
        } else {
            Log.i(TAG_S, "AppActivity.vibrateRhythm 当前设备无振动器");
        }
        Log.i(TAG_S, "AppActivity.vibrateRhythm end");
    }

    /**
     * Stops any running pattern; on a device with no vibrator it only logs.
     */
    public static void vibrateCancle(){
        Log.i(TAG_S, "AppActivity.vibrateCancle start");
        if (myVibrator.hasVibrator()){
            Log.i(TAG_S, "AppActivity.vibrateCancle 当前设备有振动器");
            Log.i(TAG_S, "AppActivity.vibrateCancle 取消振动");
            myVibrator.cancel();
        }else{
            Log.i(TAG_S, "AppActivity.vibrateCancle 当前设备无振动器");
        }
        Log.i(TAG_S, "AppActivity.vibrateCancle end");
    }

    /**
     * Expects input of the form value=key and sends the event id "battle" with a one-entry map
     * from key to value. For example, "win=level3" sends {level3: win}. An input starting with '='
     * or having no '=' is rejected. An input like "a=" splits to one element and is skipped
     * silently. In "a=b=c", only a and b are used. SDK exceptions are logged and sent to UMCrash
     * as a custom log.
     */
    public static void umengBattleOnEvent(String umengOnEvent){
        Log.i(TAG_S, "AppActivity.umengBattleOnEvent start");
        Log.i(TAG_S, "AppActivity.umengBattleOnEvent 111  umengOnEvent : " + umengOnEvent);
        if(umengOnEvent.indexOf("=") > 0){
            String[] aStr = umengOnEvent.split("="); //截取事件数据
            if (aStr != null && aStr.length > 1) {
                Log.i(TAG_S, "AppActivity.umengBattleOnEvent 111  aStr[0] : " + aStr[0]);
                Log.i(TAG_S, "AppActivity.umengBattleOnEvent 111  aStr[1] : " + aStr[1]);
                try {
                    Map<String, String> bmap = new HashMap<>();
                    bmap.put(aStr[1],aStr[0]);
                    //第一个参数是“上下文”，第二个参数是事件ID
                    MobclickAgent.onEvent(_myself,"battle",bmap);
                } catch (Exception e) {
                    Log.e(TAG_S, "AppActivity.umengBattleOnEvent 111  e : " + e.toString());
                    UMCrash.generateCustomLog(e,"UmengException");
                }
                Log.i(TAG_S, "AppActivity.umengBattleOnEvent 111  上报完成");
            }
        }else {
            Log.i(TAG_S, "AppActivity.umengBattleOnEvent 无下划线分隔 end");
            return;
        }
        Log.i(TAG_S, "AppActivity.umengBattleOnEvent end");
    }

    public static void umengOnEvent(String umengOnEvent){
        Log.i(TAG_S, "AppActivity.umengOnEvent start");
        Log.i(TAG_S, "AppActivity.umengOnEvent 111  umengOnEvent : " + umengOnEvent);
        // indexOf must be above 0, so an empty id before the '=' is rejected.
        if(umengOnEvent.indexOf("=") > 0){
            String[] aStr = umengOnEvent.split("="); //截取事件数据
            if (aStr != null && aStr.length > 1) {
                Log.i(TAG_S, "AppActivity.umengOnEvent 111  aStr[0] : " + aStr[0]);
                Log.i(TAG_S, "AppActivity.umengOnEvent 111  aStr[1] : " + aStr[1]);
                try {
                    // Input "click=start" records two events: the id "click" alone, then "click"
                    // with the label "start". The same split rules as umengBattleOnEvent apply.
                    MobclickAgent.onEvent(_myself,aStr[0]);
                    MobclickAgent.onEvent(_myself, aStr[0], aStr[1]);
                } catch (Exception e) {
                    Log.e(TAG_S, "AppActivity.umengOnEvent 111  e : " + e.toString());
                    UMCrash.generateCustomLog(e,"UmengException");
                }
                Log.i(TAG_S, "AppActivity.openUrl 111  上报完成");
            }
        }else {
            Log.i(TAG_S, "AppActivity.umengOnEvent 无下划线分隔 end");
            return;
        }
        Log.i(TAG_S, "AppActivity.umengOnEvent end");
    }
}
