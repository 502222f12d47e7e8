package com.hiillo.qysdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner manager: no ad is fetched; a placeholder bar with the word "AD"
 * is shown at the bottom of the container.
 */
public class BannerMgr {
    private Activity mActivity;
    private FrameLayout mContainer;
    private TextView mBanner;

    public void init(Activity activity, FrameLayout container, String codeId) {
        mActivity = activity;
        mContainer = container;
    }

    public void showAdAndRefresh(String codeId) {
        Log.i("BannerMgr", "showAdAndRefresh codeId " + codeId);
        if (mBanner == null) {
            mBanner = new TextView(mActivity);
            mBanner.setText("AD");
            mBanner.setTextColor(Color.WHITE);
            mBanner.setBackgroundColor(Color.DKGRAY);
            mBanner.setGravity(Gravity.CENTER);
            float density = mActivity.getResources().getDisplayMetrics().density;
            mContainer.addView(mBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) (50 * density), Gravity.BOTTOM));
        }
        mBanner.setVisibility(View.VISIBLE);
    }

    public void hideAdAndLoadNext(String codeId) {
        if (mBanner != null) {
            mBanner.setVisibility(View.GONE);
        }
    }
}
