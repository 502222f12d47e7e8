package com.hiillo.qysdk.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's utilities: the device's own values as JSON text.
 */
public class GlobalUtils {
    public static String getSysInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        try {
            return new JSONObject()
                    .put("brand", Build.BRAND)
                    .put("model", Build.MODEL)
                    .put("version", Build.VERSION.RELEASE)
                    .put("screenWidth", metrics.widthPixels)
                    .put("screenHeight", metrics.heightPixels)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
