package com.hiillo.qysdk.wx;

import android.content.Context;
import android.util.Log;

import com.hiillo.qysdk.ad.AdHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stand-in for the ad SDK's WeChat helper: sign-in is not rebuilt; it keeps the WeChat app id and
 * API, and hands login results to the adapter registered with AdHelper.
 */
public class WXHelper {
    private static final String TAG = "WXHelper";
    public static IWXAPI mWXApi;
    public static String mWXAppID;

    public static void init(Context context, String wxAppID) {
        mWXAppID = wxAppID;
        mWXApi = WXAPIFactory.createWXAPI(context, wxAppID, true);
    }

    public static void onLoginSucc(String code) {
        AdHelper.getAdapter().onWxLoginSuccess(code);
    }

    public static void onLoginFail() {
        AdHelper.getAdapter().onWxLoginFailed();
    }

    public static void onShareSucc() {
        Log.i(TAG, "share succeeded");
    }

    public static void onShareFail() {
        Log.i(TAG, "share failed");
    }
}
