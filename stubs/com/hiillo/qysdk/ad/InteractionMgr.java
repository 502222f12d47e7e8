package com.hiillo.qysdk.ad;

/**
 * Stand-in for the ad SDK's interstitial manager.
 */
public class InteractionMgr extends FullScreenAdMgr {
    @Override
    protected void onLoaded(IAdAdapter adapter) {
        adapter.onInteractionLoaded();
    }

    @Override
    protected void onError(IAdAdapter adapter) {
        adapter.onInteractionError();
    }

    @Override
    protected void onClosed(IAdAdapter adapter) {
        adapter.onInteractionClosed();
    }
}
