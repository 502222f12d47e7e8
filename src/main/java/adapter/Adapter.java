/*
 * Implements the ad adapter interface by turning each native ad callback and WeChat login callback
 * into one JavaScript statement from ZSGameAdapter. It runs that statement in the game's script
 * engine through ConchJNI.RunJS. The adapter holds no state, and each callback sends one fixed
 * script string. The exceptions are video close, which picks one of two strings, and login
 * success, which fills in the code.
 */
package adapter;

import com.hiillo.qysdk.ad.IAdAdapter;

import demo.MainActivity;

import layaair.game.browser.ConchJNI;

public class Adapter implements IAdAdapter {
    @Override
    public void onInteractionLoaded() {
        ConchJNI.RunJS( ZSGameAdapter.AdFun.INSERT_AD_ON_READY );
    }

    @Override
    public void onInteractionError() {
        ConchJNI.RunJS( ZSGameAdapter.AdFun.INSERT_AD_ON_FAILED );
    }

    @Override
    public void onInteractionClosed() {
        ConchJNI.RunJS( ZSGameAdapter.AdFun.INSERT_AD_ON_CLOSE );
    }

    @Override
    public void onVideoLoadedHandler() {
        ConchJNI.RunJS( ZSGameAdapter.AdFun.VIDEO_AD_ON_READY );
    }

    @Override
    public void onVideoErrorHandler() {
        ConchJNI.RunJS( ZSGameAdapter.AdFun.VIDEO_AD_ON_FAILED );
    }

    @Override
    public void onVideoCloseHandler(Boolean isEnded) {
        // isEnded must not be null, because the if unboxes it. True sends VIDEO_AD_ON_FINISH, so
        // the script gets isEnded:true, and false sends the closed variant.
        if( isEnded ){
            ConchJNI.RunJS( ZSGameAdapter.AdFun.VIDEO_AD_ON_FINISH );
        } else {
            ConchJNI.RunJS( ZSGameAdapter.AdFun.VIDEO_AD_ON_CLOSED );
        }
    }

    @Override
    public Class getMainActivity() {
        return MainActivity.class;
    }

    @Override
    public void onWxLoginSuccess(String code) {
        // escape the value so it stays inside the JS string literal
        String safeCode = code == null ? null : code.replace( "\\", "\\\\" ).replace( "'", "\\'" );
        // For the code a'b the script runs zsSdk.onLoginSucc('a\'b'). A null code is formatted as
        // the text null inside the quotes.
        ConchJNI.RunJS( String.format( ZSGameAdapter.WxFun.WX_LOGIN_SUCCESS, safeCode ) );
    }

    @Override
    public void onWxLoginFailed() {
        ConchJNI.RunJS( ZSGameAdapter.WxFun.WX_LOGIN_FAILED );
    }


}
