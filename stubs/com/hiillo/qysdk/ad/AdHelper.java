package com.hiillo.qysdk.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's entry point: it keeps the registered adapter, to which every ad and
 * login result goes, and one manager of each kind. No ad service is reached.
 */
public class AdHelper {
    private static final String TAG = "AdHelper";
    private static IAdAdapter sAdapter;
    private static SDKHolder sSDKHolder;
    private static BannerMgr sBannerMgr;
    private static RewardVideoMgr sRewardVideoMgr;
    private static InteractionMgr sInteractionMgr;
    private static NativeMgr sNativeInteractionMgr;
    private static NativeMgr sNativeTemplateMgr;

    public static void init() {
        sSDKHolder = new SDKHolder();
        sBannerMgr = new BannerMgr();
        sRewardVideoMgr = new RewardVideoMgr();
        sInteractionMgr = new InteractionMgr();
        sNativeInteractionMgr = new NativeMgr();
        sNativeTemplateMgr = new NativeMgr();
    }

    public static void registerAdapter(IAdAdapter adapter) {
        sAdapter = adapter;
    }

    public static IAdAdapter getAdapter() {
        return sAdapter;
    }

    public static SDKHolder getSDKHolder() {
        return sSDKHolder;
    }

    public static void showPrivacyPolicy(Activity activity, FrameLayout container, boolean force) {
        Log.i(TAG, "showPrivacyPolicy force " + force);
    }

    public static BannerMgr getBannerMgr() {
        return sBannerMgr;
    }

    public static RewardVideoMgr getRewardVideoMgr() {
        return sRewardVideoMgr;
    }

    public static InteractionMgr getInteractionMgr() {
        return sInteractionMgr;
    }

    public static NativeMgr getNativeInteractionMgr() {
        return sNativeInteractionMgr;
    }

    public static NativeMgr getNativeTemplateMgr() {
        return sNativeTemplateMgr;
    }
}
