package com.hiillo.qysdk.vivo.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the ad SDK's hot-start splash: there is no splash ad here, so it goes back to the
 * game at once.
 */
public class SplashHotStartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
