/*
 * Exercises MainActivity's return from the background and the game's ad, device-info and
 * game-centre calls made through JSBridge. Each test starts a fresh MainActivity. Results are read
 * from the view tree, from the Intents that were started, or from scripts logged under "ConchJNI".
 * sentToGame collects those scripts only after the main looper's queued tasks have run, and then
 * clears the log so the next call sees only new scripts.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import adapter.ZSGameAdapter;

import com.hiillo.qysdk.ad.AdHelper;
import com.hiillo.qysdk.vivo.activity.SplashHotStartActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Hot start, and the game's ad calls through JSBridge, read off what ConchJNI was sent. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void startMainActivity() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static List<String> sentToGame() {
        // Runs work posted to the main thread before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) {
            scripts.add(item.msg);
        }
        // Clearing the log means each call returns only the scripts sent since the previous call.
        ShadowLog.clear();
        return scripts;
    }

    /**
     * Sends the activity to the background, advances the looper clock by the given time and brings
     * the activity back. It returns the class of the activity started on return, or null if none
     * was started.
     */
    private String backAfter(Duration away) {
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(away);
        controller.restart().resume();
        Intent next = shadowOf(controller.get().getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    @Config(instrumentedPackages = "demo") // so that MyApplication reads the clock that the looper advances
    public void hotStartOpensOnceUntilItsActivityIsDestroyed() {
        // One minute away opens nothing and three minutes opens the hot-start splash. A second
        // three-minute absence opens nothing while that splash is not yet destroyed. Destroying it
        // lets the next return open it again.
        assertNull(backAfter(Duration.ofMinutes(1)));
        assertEquals(SplashHotStartActivity.class.getName(), backAfter(Duration.ofMinutes(3)));
        assertNull(backAfter(Duration.ofMinutes(3)));
        Robolectric.buildActivity(SplashHotStartActivity.class).create().destroy();
        assertEquals(SplashHotStartActivity.class.getName(), backAfter(Duration.ofMinutes(3)));
    }

    @Test
    public void sysInfoIsTheDevicesOwn() throws Exception {
        JSONObject info = new JSONObject(JSBridge.getSysInfo());
        DisplayMetrics metrics = controller.get().getResources().getDisplayMetrics();
        assertEquals(Build.BRAND, info.getString("brand"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(Build.VERSION.RELEASE, info.getString("version"));
        assertEquals(metrics.widthPixels, info.getInt("screenWidth"));
        assertEquals(metrics.heightPixels, info.getInt("screenHeight"));
    }

    @Test
    public void initAdvAddsTheContainerOverTheGameAndAsksForThePolicy() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        JSBridge.initAdv("splash", "banner", "video", "interaction");
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is the FrameLayout from MainActivity.onCreate. The ad container is child 1 and
        // fills the height, so the banner can sit at its bottom.
        assertEquals(2, content.getChildCount());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.getChildAt(1).getLayoutParams().height);
        // That single AdHelper line is showPrivacyPolicy's log.
        assertEquals(1, ShadowLog.getLogsForTag("AdHelper").size());
    }

    @Test
    public void bannerShowsHidesAndRefreshesAtTheBottomOfTheContainer() {
        JSBridge.initAdv("splash", "banner", "video", "interaction");
        JSBridge.showBannerAdv();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        TextView banner = (TextView) ((FrameLayout) content.getChildAt(1)).getChildAt(0);
        assertEquals("AD", banner.getText().toString());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());

        JSBridge.hideBannerAdv("banner");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        JSBridge.refreshBannerAdv("banner");
        shadowOf(Looper.getMainLooper()).idle();
        // After the refresh, the same TextView is visible again.
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void rewardVideoReportsLoadErrorAndCloseToTheGame() {
        JSBridge.initAdv("splash", "banner", "", "interaction");
        JSBridge.loadRewardVideoAdv("");
        // With an empty id given to both initAdv and the load, the load fails, so only
        // VIDEO_AD_ON_FAILED is sent.
        assertEquals(Arrays.asList(ZSGameAdapter.AdFun.VIDEO_AD_ON_FAILED), sentToGame());

        JSBridge.loadRewardVideoAdv("video");
        JSBridge.showRewardVideoAdv();
        // The shown video closes at once; with mVideoEnds unset, the close reports isEnded:false.
        assertEquals(Arrays.asList(ZSGameAdapter.AdFun.VIDEO_AD_ON_READY, "zs.platform.proxy.onVideoCloseHandler({isEnded:false});"),
                sentToGame());

        JSBridge.initAdv("splash", "banner", "video", "interaction");
        AdHelper.getRewardVideoMgr().mVideoEnds = true;
        // An empty load id succeeds here because initAdv gave a video id.
        JSBridge.loadRewardVideoAdv("");
        JSBridge.showRewardVideoAdv();
        assertEquals(Arrays.asList(ZSGameAdapter.AdFun.VIDEO_AD_ON_READY, "zs.platform.proxy.onVideoCloseHandler({isEnded:true});"),
                sentToGame());
    }

    @Test
    public void interstitialReportsLoadErrorAndCloseToTheGame() {
        JSBridge.initAdv("splash", "banner", "video", "interaction");
        JSBridge.showInteractionAdv(0);
        JSBridge.loadInteractionAdv("");
        JSBridge.showInteractionAdv(0);
        // The first show comes before any load, so it fails. The load with an empty id succeeds on
        // the id from initAdv, and the second show closes at once.
        assertEquals(Arrays.asList(ZSGameAdapter.AdFun.INSERT_AD_ON_FAILED, ZSGameAdapter.AdFun.INSERT_AD_ON_READY,
                ZSGameAdapter.AdFun.INSERT_AD_ON_CLOSE), sentToGame());
    }

    @Test
    public void jumpToGameCenterReachesTheSdk() {
        JSBridge.jumpToGameCenter();
        // SDKHolder logs the app id given to its init, so YOUR_APP_ID is that id.
        assertEquals("jumpToGameCenter appId YOUR_APP_ID", ShadowLog.getLogsForTag("SDKHolder").get(0).msg);
    }
}
