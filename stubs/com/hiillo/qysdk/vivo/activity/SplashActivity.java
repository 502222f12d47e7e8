package com.hiillo.qysdk.vivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.hiillo.qysdk.ad.AdHelper;

/**
 * Stand-in for the ad SDK's launcher: there is no splash ad here, so it goes straight on to the
 * registered adapter's main activity.
 */
public class SplashActivity extends Activity {
    public static String splashId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SplashActivity", "splashId " + splashId);
        startActivity(new Intent(this, AdHelper.getAdapter().getMainActivity()));
        finish();
    }
}
