package com.hiillo.qysdk.ad;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Stand-in for the ad SDK's full-screen ads: a load succeeds when a code id is given or was given
 * to init; no ad plays here, so a loaded ad is closed as soon as it is shown.
 */
public abstract class FullScreenAdMgr {
    private String mCodeId;
    private boolean mLoaded;

    public void init(Activity activity, String codeId) {
        mCodeId = codeId;
    }

    public void loadAd(String codeId) {
        mLoaded = !TextUtils.isEmpty(codeId) || !TextUtils.isEmpty(mCodeId);
        if (mLoaded) {
            onLoaded(AdHelper.getAdapter());
        } else {
            onError(AdHelper.getAdapter());
        }
    }

    public void showAd() {
        if (!mLoaded) {
            onError(AdHelper.getAdapter());
            return;
        }
        mLoaded = false;
        onClosed(AdHelper.getAdapter());
    }

    protected abstract void onLoaded(IAdAdapter adapter);

    protected abstract void onError(IAdAdapter adapter);

    protected abstract void onClosed(IAdAdapter adapter);
}
