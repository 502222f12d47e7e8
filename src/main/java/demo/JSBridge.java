/*
 * Static entry points on the native side for splash screen updates, vibration, system info, ad
 * setup and display, and WeChat setup. Splash methods post to a Handler on the main looper, and ad
 * methods use mMainActivity.runOnUiThread, since Android views may only be touched on the UI
 * thread. vibrate, getSysInfo, jumpToGameCenter and initWX run on whatever thread calls them.
 * mMainActivity must be set before any method that uses it. initAdv should come before the other
 * ad calls, because it initialises the managers and creates the overlay layout they share.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hiillo.qysdk.ad.AdHelper;
import com.hiillo.qysdk.utils.GlobalUtils;
import com.hiillo.qysdk.wx.WXHelper;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread no matter which
     * thread made the call.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Not assigned in this class; every method that calls runOnUiThread on it or passes it as a
     * context needs it set first.
     */
    public static Activity mMainActivity = null;

    /**
     * Created by initAdv; the banner, native interaction and native template managers all receive
     * it as their container.
     */
    private static FrameLayout mFrameLayout = null;

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Each splash method reads MainActivity.mSplashDialog when the posted Runnable
                // runs, not when the call is made, so the dialog must exist by then.
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException otherwise. That throw happens on the UI thread inside
                // the Runnable, not in the caller.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    public static void setTips( final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the JSON array into a String[], so ["a","b"] becomes {"a","b"}. If
                    // any element fails to read, the dialog is not updated at all.
                    String[] tipsVal = new String[tips.length()];
                    for(int i = 0; i < tips.length(); i++) {
                        tipsVal[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipsVal);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates, so a percent of 99.9 is shown as 99.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }

    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    public static void vibrate(final double duration) {
        Log.e("Native Adv", "vibrate");
        // Runs on the caller's thread, unlike the splash methods. The duration is truncated to
        // whole milliseconds, so 250.7 vibrates for 250.
        MainActivity.vibrator.vibrate((int)duration);
    }

    public static String getSysInfo() {
        Log.e("Native Adv", "getSysInfo");
        return GlobalUtils.getSysInfo(mMainActivity);
    }

    public static void initAdv(final String splashCodeId, final String bannerCodeId, final String videoCodeId, final String interactionCodeId) {
        Log.e("Native Adv", "initAdv splash codeId: " + splashCodeId + ", banner codeId: " + bannerCodeId + ", video codeId: " + videoCodeId
                + ", interaction codeId: " + interactionCodeId);

        // All setup is posted, so the managers are not yet initialised when initAdv returns.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // addContentView places the full-size layout over the existing content view
                // instead of replacing it.
                final ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                mFrameLayout = new FrameLayout(mMainActivity);
                mFrameLayout.setLayoutParams(layoutParam);
                mMainActivity.addContentView(mFrameLayout, layoutParam);

                AdHelper.showPrivacyPolicy(mMainActivity, mFrameLayout, false);

                AdHelper.getBannerMgr().init(mMainActivity,mFrameLayout, bannerCodeId);
                AdHelper.getRewardVideoMgr().init(mMainActivity,videoCodeId);
                AdHelper.getInteractionMgr().init(mMainActivity,interactionCodeId);
                // The same interaction code id initialises the interstitial, native interaction
                // and native template managers.
                AdHelper.getNativeInteractionMgr().init(mMainActivity, mFrameLayout, interactionCodeId);
                AdHelper.getNativeTemplateMgr().init( mMainActivity, mFrameLayout, interactionCodeId);
            }
        });
    }

    public static void refreshBannerAdv(final String codeId) {
        Log.e("Native Adv", "refreshBannerAdv codeId " + codeId);
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHelper.getBannerMgr().showAdAndRefresh(codeId);
            }
        });
    }

    public static void showBannerAdv() {
        Log.e("Native Adv", "showBannerAdv");
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHelper.getBannerMgr().showAdAndRefresh("");
            }
        });
    }

    public static void hideBannerAdv(final String codeId) {
        Log.e("Native Adv", "hideBannerAdv codeId " + codeId);
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHelper.getBannerMgr().hideAdAndLoadNext(codeId);
            }
        });
    }

    public static void loadRewardVideoAdv(final String codeId) {
        Log.e("Native Adv", "loadRewardVideoAdv codeId " + codeId);
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHelper.getRewardVideoMgr().loadAd(codeId);
            }
        });

    }

    public static void showRewardVideoAdv() {
        Log.e("Native Adv", "showRewardVideoAdv");
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHelper.getRewardVideoMgr().showAd();
            }
        });

    }

    public static void loadInteractionAdv(final String codeId) {
        Log.e("Native Adv", "loadInteractionAdv codeId " + codeId);
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHelper.getInteractionMgr().loadAd( codeId );
            }
        });
    }

    public static void showInteractionAdv(final double pos) {
        Log.e("Native Adv", "showInteractionAdv");
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHelper.getInteractionMgr().showAd();
            }
        });
    }

    // 跳转游戏中心
    public static void jumpToGameCenter() {
        Log.e("Native Adv", "jumpToGameCenter");
        // Called directly on the caller's thread, not posted like the ad display calls.
        AdHelper.getSDKHolder().jumpToGameCenter();
    }

    // wx 相关
    public static void initWX(final String wxAppID) {
        Log.e("Native Adv", "initWX wxAppID " + wxAppID);
        // Passes mMainActivity as the context, so it must already be set.
        WXHelper.init(mMainActivity, wxAppID);
    }

    // 是否WX APP已安装
    public static boolean isWXAppInstalled() {
        Log.e("Native Adv", "isWXAppInstalled:false");
        return false;
    }

    // 请求登录微信
    public static void reqLoginToWX() {
        Log.e("Native Adv", "reqLoginToWX");
    }

    // 分享到 wx
    public static void reqShareTextToWX(final String sceneType, final String text) {
        Log.e("Native Adv", "reqShareTextToWX sceneType " + sceneType + ", text: " + text);
    }

    public static void reqShareImageToWX(final String sceneType, final String imgPath) {
        Log.e("Native Adv", "reqShareImageToWX sceneType " + sceneType + ", imgPath: " + imgPath);
    }

    public static void reqShareWebToWX(final String sceneType, final String title, final String desc, final String link) {
        Log.e("Native Adv", "reqShareWebToWX sceneType " + sceneType + ", title: " + title + ", desc: " + desc + ", link: " + link);
    }



}
