package com.hiillo.qysdk.ad;

/**
 * Stand-in for the ad SDK's reward video manager: a shown video closes unfinished unless a test
 * sets mVideoEnds.
 */
public class RewardVideoMgr extends FullScreenAdMgr {
    public boolean mVideoEnds = false;

    @Override
    protected void onLoaded(IAdAdapter adapter) {
        adapter.onVideoLoadedHandler();
    }

    @Override
    protected void onError(IAdAdapter adapter) {
        adapter.onVideoErrorHandler();
    }

    @Override
    protected void onClosed(IAdAdapter adapter) {
        adapter.onVideoCloseHandler(mVideoEnds);
    }
}
