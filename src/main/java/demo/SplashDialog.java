/*
 * Shows a non-cancelable full-screen dialog with the load percent above one tip line, both at the
 * bottom of the frame, in white text on black, starting at "0%". Tips rotate through a main-looper
 * Handler. setTips cancels any pending rotation and shows the first tip at once. The runnable then
 * reposts itself every three seconds and wraps at the end of the array. dismissSplash removes that
 * callback before dismissing, so the rotation does not outlive the dialog.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The full-screen loading splash over the game: the load percent and one tip at a time.
 */
public class SplashDialog extends Dialog {
    private static final long TIP_INTERVAL_MS = 3000;

    final FrameLayout mRoot;
    final LinearLayout mTexts;
    final TextView mPercent;
    final TextView mTip;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty. mNextTip runs only after setTips has checked that the array is non-empty, so
     * the modulo below never divides by zero.
     */
    private String[] mTips = new String[0];
    private int mTipIndex = 0;

    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            mTip.setText(mTips[mTipIndex]);
            // Wraps the index: with two tips it goes 0, 1, 0, so the third shown tip repeats the
            // first.
            mTipIndex = (mTipIndex + 1) % mTips.length;
            mHandler.postDelayed(this, TIP_INTERVAL_MS);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCancelable(false);
        mPercent = new TextView(context);
        mTip = new TextView(context);
        mTexts = new LinearLayout(context);
        mTexts.setOrientation(LinearLayout.VERTICAL);
        mTexts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTexts.addView(mPercent);
        mTexts.addView(mTip);
        mRoot = new FrameLayout(context);
        mRoot.addView(mTexts, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(mRoot);
        setBackgroundColor(Color.BLACK);
        setFontColor(Color.WHITE);
        setPercent(0);
    }

    public void setPercent(int percent) {
        mPercent.setText(percent + "%");
    }

    public void setTips(String[] tips) {
        // Cancels the pending rotation first, so a second setTips never leaves two loops reposting
        // on one handler.
        mHandler.removeCallbacks(mNextTip);
        mTips = tips;
        mTipIndex = 0;
        mTip.setText("");
        if (tips.length > 0) {
            mNextTip.run();
        }
    }

    public void setFontColor(int color) {
        mPercent.setTextColor(color);
        mTip.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void showTextInfo(boolean show) {
        mTexts.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void dismissSplash() {
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }
}
