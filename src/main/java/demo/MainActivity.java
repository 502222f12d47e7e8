package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.FrameLayout;

/**
 * The app's main screen, where the LayaAir engine would run the game; the engine is not here, so
 * its content view is empty. It shows the loading splash and sets what JSBridge reads.
 */
public class MainActivity extends Activity {
    public static SplashDialog mSplashDialog = null;
    public static Vibrator vibrator = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        JSBridge.mMainActivity = this;
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }
}
