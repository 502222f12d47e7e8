/*
 * Tests how WXEntryActivity handles WeChat replies. Each test starts MainActivity, calls
 * JSBridge.initWX with a test app id and clears the log. It then builds a reply and delivers it
 * the way the WeChat OpenSDK does. Login results show up as scripts logged under "ConchJNI" and
 * share results as messages under "WXHelper", so the log order matches the order of the replies.
 */
package com.raltelio.gkcc.vivo.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.hiillo.qysdk.wx.WXHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import demo.JSBridge;
import demo.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** WeChat's replies, sent as WeChat sends them, reach the game once initWX has the app id. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private static final String WX_APP_ID = "wx0123456789abcdef";

    @Before
    public void startGameWithWeChat() {
        // MainActivity.onCreate sets JSBridge.mMainActivity, so the activity is built before
        // initWX runs.
        Robolectric.buildActivity(MainActivity.class).setup();
        JSBridge.initWX(WX_APP_ID);
        // Drops the startup log, so get(0) is the first script produced by this test's own
        // replies.
        ShadowLog.clear();
    }

    /** Opens WXEntryActivity with the Intent that WeChat sends for this reply, and returns it. */
    private static Activity replyFromWeChat(BaseResp resp) {
        final Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // Targets the app's entry activity by the OpenSDK's default naming: the package name plus
        // that class-name suffix.
        args.targetClassName = app.getPackageName() + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME;
        args.content = "weixin://sendresp?appid=" + WX_APP_ID;
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the sender recorded in the Intent is
        // WeChat and not this app.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Robolectric records the started Intent instead of launching it, so the test takes the
        // Intent and builds WXEntryActivity from it itself.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Adds the token the OpenSDK checks before it will parse the message in handleIntent.
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    private static String sentToGame() {
        return ShadowLog.getLogsForTag("ConchJNI").get(0).msg;
    }

    private static SendAuth.Resp login(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Test
    public void loginCodeReachesTheGame() {
        assertEquals(WX_APP_ID, WXHelper.mWXAppID);
        // isFinishing shows that WXEntryActivity closed itself after passing the login on.
        assertTrue(replyFromWeChat(login(BaseResp.ErrCode.ERR_OK, "CODE123")).isFinishing());
        assertEquals("zsSdk.onLoginSucc('CODE123');", sentToGame());
    }

    @Test
    public void codeWithAQuoteStaysOneJsString() {
        replyFromWeChat(login(BaseResp.ErrCode.ERR_OK, "it's\\"));
        // The quote and the backslash arrive escaped as \' and \\, so the single-quoted JS
        // argument is not cut short.
        assertEquals("zsSdk.onLoginSucc('it\\'s\\\\');", sentToGame());
    }

    @Test
    public void cancelledDeniedOrFailedLoginFails() {
        assertTrue(replyFromWeChat(login(BaseResp.ErrCode.ERR_USER_CANCEL, null)).isFinishing());
        replyFromWeChat(login(BaseResp.ErrCode.ERR_AUTH_DENIED, null));
        assertTrue(replyFromWeChat(login(BaseResp.ErrCode.ERR_SENT_FAILED, null)).isFinishing());
        assertEquals("zsSdk.onLoginFail();", ShadowLog.getLogsForTag("ConchJNI").get(0).msg);
        assertEquals("zsSdk.onLoginFail();", ShadowLog.getLogsForTag("ConchJNI").get(1).msg);
        assertEquals("zsSdk.onLoginFail();", ShadowLog.getLogsForTag("ConchJNI").get(2).msg);
    }

    @Test
    public void shareReplyIsReportedAndCloses() {
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(replyFromWeChat(shared).isFinishing());
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(replyFromWeChat(cancelled).isFinishing());
        SendMessageToWX.Resp unsupported = new SendMessageToWX.Resp();
        unsupported.errCode = BaseResp.ErrCode.ERR_UNSUPPORT;
        assertTrue(replyFromWeChat(unsupported).isFinishing());
        // Share results go to WXHelper's log, not to the game: ERR_OK counts as success, and both
        // cancel and unsupported count as failure.
        assertEquals("share succeeded", ShadowLog.getLogsForTag("WXHelper").get(0).msg);
        assertEquals("share failed", ShadowLog.getLogsForTag("WXHelper").get(1).msg);
        assertEquals("share failed", ShadowLog.getLogsForTag("WXHelper").get(2).msg);
    }
}
