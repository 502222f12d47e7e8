package com.hiillo.qysdk.ad;

/**
 * Stand-in for the ad SDK's adapter interface: the callbacks through which ad and login results
 * reach the game.
 */
public interface IAdAdapter {
    void onInteractionLoaded();

    void onInteractionError();

    void onInteractionClosed();

    void onVideoLoadedHandler();

    void onVideoErrorHandler();

    void onVideoCloseHandler(Boolean isEnded);

    Class getMainActivity();

    void onWxLoginSuccess(String code);

    void onWxLoginFailed();
}
