/*
 * Checks that JSBridge's splash calls reach MainActivity's SplashDialog and that its vibrate call
 * reaches the system Vibrator. It reads both through the static fields MainActivity sets.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game's splash and vibrate calls through JSBridge once MainActivity is up. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndVibrateTest {
    private SplashDialog splash;

    @Before
    public void startMainActivity() {
        Robolectric.buildActivity(MainActivity.class).setup();
        splash = MainActivity.mSplashDialog;
    }

    @Test
    public void gameDrivesTheSplashUntilHideSplash() {
        JSBridge.loading(42.9);
        JSBridge.setTips(new JSONArray().put("first").put("second"));
        JSBridge.setFontColor("#ff0000");
        JSBridge.bgColor("#00ff00");
        // Idling runs any work these calls posted to the main thread before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // 42.9 shows as "42%": the fraction is dropped, not rounded.
        assertEquals("42%", splash.mPercent.getText().toString());
        assertEquals("first", splash.mTip.getText().toString());
        assertEquals(Color.RED, splash.mPercent.getCurrentTextColor());
        assertEquals(Color.RED, splash.mTip.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) splash.mRoot.getBackground()).getColor());
        // Three seconds on the looper clock is one tip interval, so the tip goes first, then
        // second, then back to first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("second", splash.mTip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("first", splash.mTip.getText().toString());

        JSBridge.showTextInfo(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.mTexts.getVisibility());

        JSBridge.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void vibrateReachesTheVibratorInWholeMilliseconds() {
        JSBridge.vibrate(150.7);
        // 150.7 arrives as 150 ms, with the fraction truncated.
        assertEquals(150, shadowOf(MainActivity.vibrator).getMilliseconds());
    }
}
