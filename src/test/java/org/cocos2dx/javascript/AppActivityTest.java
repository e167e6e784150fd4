/*
 * Launches AppActivity under Robolectric, with the Umeng agent replaced by a recording shadow and
 * the ad SDK and engine supplied by stubs. It then checks the activity's side effects: permission
 * requests, the stored open id, started intents, vibration patterns, analytics events and scripts
 * sent to the game's JS. Scripts are read back from the log the bridge stub writes, because the
 * stubs post both ad callbacks and GL-thread tasks to the main looper. Every test launches an
 * activity before calling AppActivity's static methods.
 */
package org.cocos2dx.javascript;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class)
public class AppActivityTest {
    /**
     * Script expected after a rewarded play; %s takes the tag passed to playRewardVedioAd, so
     * "shop" gives cc.ChannelManager.playVideoCallBack('1@shop');.
     */
    private static final String REWARD = "cc.ChannelManager.playVideoCallBack('1@%s');";

    /**
     * setup runs create, start, resume and visible, so everything onCreate does is finished before
     * a test checks anything.
     */
    private static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The scripts that reached the game's JS once the main looper has run what is posted. */
    private static List<String> scripts() {
        // Without this, a reward whose callback is still queued would be missing from the list.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        // Each call reads the whole log for the tag, so the list holds every script since the test
        // began, not only the new ones.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void launchRequestsPermissionsShowsGlViewAndSavesOpenId() {
        AppActivity activity = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 1100 and the two permissions are what a first launch with nothing granted is expected to
        // request.
        assertEquals(1100, request.requestCode);
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // WDQYDM and UserOpenID are the preference file and key where the activity's open id is
        // expected to be stored.
        String openId = activity.getSharedPreferences("WDQYDM", Context.MODE_PRIVATE).getString("UserOpenID", "");
        assertFalse(openId.isEmpty());
        assertEquals(openId, AppActivity.getOpenId());
        assertEquals("1.0.2", AppActivity.getVersion());
    }

    @Test
    public void laterLaunchReusesSavedOpenIdAndAsksNoGrantedPermission() {
        Application app = RuntimeEnvironment.getApplication();
        // Only READ_PHONE_STATE is granted; the test still expects no permission request at
        // launch.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // commit writes synchronously, so the saved id is in place before the activity reads it
        // during launch.
        app.getSharedPreferences("WDQYDM", Context.MODE_PRIVATE).edit().putString("UserOpenID", "saved-id").commit();
        AppActivity activity = launch();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("saved-id", AppActivity.getOpenId());
        // The saved id must survive the launch unchanged rather than be replaced by a newly
        // generated one.
        assertEquals("saved-id", app.getSharedPreferences("WDQYDM", Context.MODE_PRIVATE).getString("UserOpenID", ""));
    }

    @Test
    public void openUrlViewsTheUrl() {
        AppActivity activity = launch();
        AppActivity.openUrl("https://example.com/download/game.apk");
        // Returns the intent the activity started, or null if it started none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/download/game.apk"), intent.getData());
    }

    @Test
    public void vibrationsPlayTheirPatternsOnceAndNothingWithoutVibrator() {
        AppActivity activity = launch();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        AppActivity.vibrateShort();
        // A pattern alternates off and on times in ms: {100, 500} waits 100 ms, then vibrates for
        // 500 ms. A repeat of -1 plays it once.
        assertArrayEquals(new long[]{100, 500}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
        AppActivity.vibrateLong();
        // Each call replaces the recorded pattern, so the shadow always shows the latest one.
        assertArrayEquals(new long[]{100, 100, 100, 1000}, vibrator.getPattern());
        AppActivity.vibrateRhythm();
        assertArrayEquals(new long[]{500, 100, 500, 100, 500, 100}, vibrator.getPattern());
        AppActivity.vibrateCancle();
        assertTrue(vibrator.isCancelled());
        // With no vibrator reported, vibrateShort must leave the shadow as it was: still cancelled
        // and still holding the rhythm pattern.
        vibrator.setHasVibrator(false);
        AppActivity.vibrateShort();
        assertTrue(vibrator.isCancelled());
        assertArrayEquals(new long[]{500, 100, 500, 100, 500, 100}, vibrator.getPattern());
    }

    @Test
    public void umengEventsReportTheSplitStringAndNothingWithoutBothParts() {
        launch();
        // Expected results: "share=wechat" reports share once alone and once with the label
        // wechat, and "win=level3" reports the event battle with the map {level3=win}.
        AppActivity.umengOnEvent("share=wechat");
        AppActivity.umengBattleOnEvent("win=level3");
        // No separator, an empty key and an empty value: each must add no event from either
        // method.
        for (String event : new String[]{"share", "=x", "x="}) {
            AppActivity.umengOnEvent(event);
            AppActivity.umengBattleOnEvent(event);
        }
        // Compared as an ordered list, so it also pins the order in which the two calls report.
        assertEquals(Arrays.asList("share", "share wechat", "battle {level3=win}"), ShadowMobclickAgent.events);
    }

    @Test
    public void playRewardsTheTagAndAgainOnceTheNextAdIsCached() {
        launch();
        AppActivity.playRewardVedioAd("shop");
        assertEquals(Arrays.asList(String.format(REWARD, "shop")), scripts());
        // This second play finds an ad only because scripts() ran every queued task first,
        // including any load that followed the first play.
        AppActivity.playRewardVedioAd("shop");
        assertEquals(Arrays.asList(String.format(REWARD, "shop"), String.format(REWARD, "shop")), scripts());
    }

    @Test
    public void playWithNoAdReadySendsTheErrorThenRewardsOnceLoaded() {
        launch();
        AppActivity.playRewardVedioAd("shop");
        AppActivity.playRewardVedioAd("sign");
        // Runs the show for "shop", the error for "sign" and the load it starts, so that "box"
        // plays the ad that load cached.
        for (int task = 0; task < 3; task++) {
            // runOneTask runs exactly one queued task, unlike idle, so tasks posted meanwhile stay
            // queued until counted.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        AppActivity.playRewardVedioAd("box");
        List<String> scripts = scripts();
        // An error goes to a different callback, with code 99 joined to the tag by an underscore.
        assertEquals("cc.find('Canvas').getComponent('videoManager').playVideoCallBack('99_sign');", scripts.get(0));
        // Scripts from the shop show fall between the two checked ones, so only the first and last
        // are pinned.
        assertEquals(String.format(REWARD, "box"), scripts.get(scripts.size() - 1));
    }
}
