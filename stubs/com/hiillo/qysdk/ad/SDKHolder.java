package com.hiillo.qysdk.ad;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's holder: it keeps the app's ids and keys; there is no game-centre app
 * here, so a jump to it is only logged.
 */
public class SDKHolder {
    private Context mContext;
    private String mAppId;
    private String mAppKey1;
    private String mAppKey2;
    private Object mExtra;

    public void init(Context context, String appId, String appKey1, String appKey2, Object extra) {
        mContext = context;
        mAppId = appId;
        mAppKey1 = appKey1;
        mAppKey2 = appKey2;
        mExtra = extra;
    }

    public void jumpToGameCenter() {
        Log.i("SDKHolder", "jumpToGameCenter appId " + mAppId);
    }
}
