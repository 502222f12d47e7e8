package com.hiillo.qysdk.ad;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's native interaction and native template managers: init only.
 */
public class NativeMgr {
    public void init(Activity activity, FrameLayout container, String codeId) {
    }
}
