/*
 * Receives responses from the WeChat OpenSDK and reports login and share results to WXHelper,
 * finishing the activity after each one. onCreate stores the activity and a new MyHandler in
 * static fields, then passes the launching intent to WXHelper.mWXApi, which calls back onResp.
 * MyHandler runs a chain of WeChat web API steps keyed by message number. A token reply (1) leads
 * to a token check (2), which goes to user info (4) either directly or through a refresh (3), and
 * user info then fetches the avatar (5). The token fields are static and shared by every step.
 */
package com.raltelio.gkcc.vivo.wxapi;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hiillo.qysdk.wx.WXHelper;
import com.hiillo.qysdk.wx.uikit.NetworkUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * Set in onCreate; step 4 of MyHandler finishes the activity through this field, so onCreate
     * must have run before a step-4 reply arrives.
     */
    private static WXEntryActivity activityInstance;
    /**
     * Replaced on each onCreate. Every web API request in MyHandler passes this handler, so its
     * reply comes back to handleMessage.
     */
    private static MyHandler handler = null;
    /**
     * Token state written by steps 1 and 3 and read by checkToken, getInfo and the refresh
     * request. Being static, it outlives the activity and is overwritten by each new token reply.
     */
    private static String openId;
    private static String accessToken;
    private static String refreshToken;
    private static String scope;



    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        handler = new MyHandler(this);
        activityInstance = this;
        // Passing this activity as the event handler makes the SDK deliver the parsed result to
        // onResp or onReq.
        WXHelper.mWXApi.handleIntent( getIntent(), this );
    }

    @Override
    public void onReq( BaseReq req ) {

    }

    @Override
    public void onResp( BaseResp resp ) {
        switch( resp.errCode ) {
            // Cancel, denial and every other failure code are handled together; each response type
            // reports its own failure and closes this activity.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            default:

                // Response types other than login and share match no case, so they are neither
                // reported nor close the activity.
                switch( resp.getType() ) {
                    case ConstantsAPI.COMMAND_SENDAUTH: {
                        Log.e( TAG, "登录取消" );

                        WXHelper.onLoginFail();

                        finish();
                        break;
                    }
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {
                        Log.e( TAG, "分享取消" );
                        WXHelper.onShareFail();

                        finish();
                        break;
                    }
                }

                break;
            case BaseResp.ErrCode.ERR_OK: {
                switch( resp.getType() ) {
                    case ConstantsAPI.COMMAND_SENDAUTH: {
                        // The cast relies on COMMAND_SENDAUTH responses being SendAuth.Resp; its
                        // code field is what WXHelper.onLoginSucc receives.
                        String code = ( (SendAuth.Resp) resp ).code;
                        Log.e( TAG, "登录成功" );
                        WXHelper.onLoginSucc( code );
                        finish();
                        break;
                    }
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:{
                        Log.e( TAG, "分享成功" );
                        WXHelper.onShareSucc();
                        finish();
                        break;
                    }
                }
                break;
            }
        }

    }

    // returns the first charset that round-trips the string unchanged, or "" if none does
    private static String getCharset( String str ) {
        String[] charsets = {"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};

        // The first match wins, so an ASCII nickname such as Tom returns GB2312, since GB2312 is
        // tried first and encodes ASCII unchanged.
        for( String charset : charsets ) {
            try {
                // A charset the runtime does not support makes getBytes throw; the empty catch
                // then moves on to the next name.
                if( str.equals( new String( str.getBytes( charset ), charset ) ) ) {
                    return charset;
                }
            } catch( Exception exception ) {
            }
        }

        return "";

    }

    // handles the results of the WeChat API requests: 1 get token, 2 check token, 3 refresh token, 4 user info, 5 avatar image
    private static class MyHandler extends Handler {

        /**
         * Held weakly so that a message waiting in the queue does not keep the activity from being
         * collected.
         */
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler( WXEntryActivity activity ) {
            wxEntryActivityWeakReference = new WeakReference<>( activity );
        }

        @Override
        public void handleMessage( Message msg ) {
            // msg.what selects the step. Steps 1 to 4 carry a JSON string under result, and step 5
            // carries raw bytes under imgdata.
            int key = msg.what;
            Bundle b = msg.getData();

            switch( key ) {
                case 1:
                    try {
                        // Step 1 stores the new tokens and then verifies them. A missing field
                        // throws JSONException, which only logs and ends the chain.
                        JSONObject data = new JSONObject( b.getString( "result" ) );

                        openId = data.getString( "openid" );
                        accessToken = data.getString( "access_token" );
                        refreshToken = data.getString( "refresh_token" );
                        scope = data.getString( "scope" );

                        checkToken();

                    } catch( JSONException e ) {
                        Log.e( TAG, e.getMessage() );
                    }

                    break;

                case 2:
                    try {
                        JSONObject data = new JSONObject( b.getString( "result" ) );

                        // errcode 0 means the token is still valid, so user info is fetched at
                        // once. Otherwise the refresh token is exchanged for a new one, and that
                        // reply arrives as step 3.
                        if(data.getInt("errcode") == 0){
                            getInfo();
                        } else {
                            String url = String.format( "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s",
                                    WXHelper.mWXAppID, refreshToken );
                            NetworkUtil.sendWxAPI(handler, url, 3);
                        }

                    } catch( JSONException e ) {
                        Log.e( TAG, e.getMessage() );
                    }

                    break;

                case 3:
                    try {
                        // Step 3 reads the same fields as step 1, but the refreshed token goes
                        // straight to user info without a second check.
                        JSONObject data = new JSONObject( b.getString( "result" ) );

                        openId = data.getString( "openid" );
                        accessToken = data.getString( "access_token" );
                        refreshToken = data.getString( "refresh_token" );
                        scope = data.getString( "scope" );

                        getInfo();

                    } catch( JSONException e ) {
                        Log.e( TAG, e.getMessage() );
                    }

                    break;

                case 4:
                    try {
                        JSONObject data = new JSONObject( b.getString( "result" ) );

                        String imgUrl = data.getString( "headimgurl" );
                        // The avatar request goes out before the nickname is parsed, so its step-5
                        // reply can arrive after the activity has finished.
                        NetworkUtil.getImage(handler, imgUrl, 5);

                        String charset = getCharset( data.getString( "nickname" ) );
                        // Encodes the nickname with the charset found above and decodes the
                        // resulting bytes as UTF-8.
                        String name = new String( data.getString( "nickname" ).getBytes(charset), "utf-8" );
                        String sex = data.getString( "sex" );
                        String province = data.getString( "province" );
                        String city = data.getString( "city" );
                        String country = data.getString( "country" );

                        // Closes the activity once the profile fields are read; a JSON or encoding
                        // error skips this and only logs.
                        activityInstance.finish();

                    } catch( JSONException | UnsupportedEncodingException e ) {
                        Log.e( TAG, e.getMessage() );
                    }


                    break;

                case 5:
                    // Step 5 ignores a reply without image bytes.
                    byte[] byteArray = b.getByteArray( "imgdata" );

                    if(byteArray != null) {
                        BitmapFactory.decodeByteArray( byteArray, 0, byteArray.length );
                    }
                    break;

            }
        }

        /**
         * Requests the profile for the current token and openid; the reply comes back as step 4.
         */
        private void getInfo() {
            String url = String.format( "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                    accessToken, openId );
            NetworkUtil.sendWxAPI(handler, url, 4);
        }

        /**
         * Asks the auth endpoint whether the current access token is valid; the reply comes back
         * as step 2.
         */
        private void checkToken() {
            String url = String.format( "https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s",
                    accessToken, openId );

            NetworkUtil.sendWxAPI(handler, url, 2);
        }

    }


}
