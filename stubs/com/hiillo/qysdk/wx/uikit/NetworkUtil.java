package com.hiillo.qysdk.wx.uikit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the ad SDK's network helper: fetches a URL over HTTP off the main thread and sends
 * the handler a Message whose data holds the body.
 */
public class NetworkUtil {
    public static void sendWxAPI(Handler handler, String url, int what) {
        fetch(handler, url, what, false);
    }

    public static void getImage(Handler handler, String url, int what) {
        fetch(handler, url, what, true);
    }

    private static void fetch(final Handler handler, final String url, final int what, final boolean image) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    byte[] body = in.readAllBytes();
                    Bundle data = new Bundle();
                    if (image) {
                        data.putByteArray("imgdata", body);
                    } else {
                        data.putString("result", new String(body, StandardCharsets.UTF_8));
                    }
                    Message msg = handler.obtainMessage(what);
                    msg.setData(data);
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    Log.e("NetworkUtil", "fetch failed: " + url, e);
                }
            }
        }).start();
    }
}
