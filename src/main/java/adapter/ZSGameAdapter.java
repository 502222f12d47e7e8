/*
 * Holds the fixed JavaScript statements that Adapter hands to the script engine, grouped into ad
 * callbacks and WeChat login callbacks.
 */
package adapter;

public final class ZSGameAdapter {
    public interface AdFun{
        public static final String INSERT_AD_ON_CLOSE = "zs.platform.proxy.onInteractionClosed();";
        public static final String INSERT_AD_ON_FAILED = "zs.platform.proxy.onInteractionError();";
        public static final String INSERT_AD_ON_READY = "zs.platform.proxy.onInteractionLoaded();";

        /**
         * The two video close statements call the same script handler and differ only in the
         * isEnded flag of the object they pass.
         */
        public static final String VIDEO_AD_ON_CLOSED = "zs.platform.proxy.onVideoCloseHandler({isEnded:false});";
        public static final String VIDEO_AD_ON_FINISH = "zs.platform.proxy.onVideoCloseHandler({isEnded:true});";
        public static final String VIDEO_AD_ON_FAILED = "zs.platform.proxy.onVideoErrorHandler();";
        public static final String VIDEO_AD_ON_READY = "zs.platform.proxy.onVideoLoadedHandler();";
    }


    public interface WxFun{
        /**
         * Format pattern in which %s takes the already escaped login code; the single quotes make
         * it a string literal in the script.
         */
        public static final String WX_LOGIN_SUCCESS = "zsSdk.onLoginSucc('%s');";
        public static final String WX_LOGIN_FAILED = "zsSdk.onLoginFail();";
    }

}
