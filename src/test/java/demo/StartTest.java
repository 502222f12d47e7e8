/*
 * Runs the app's start the way the manifest defines it. It checks the application class, builds
 * the launcher activity from the package's launch Intent and follows the Intent that the launcher
 * starts. It then checks that MainActivity set JSBridge's activity and the vibrator and shows a
 * splash, and prints a one-line summary.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, as Android runs it from the manifest; the README's start command runs this test. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherGoesOnToMainActivityWithItsSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);

        // The launcher class is read from the manifest's launch Intent, not named in the test, so
        // the test follows any change of launcher in the manifest.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The launcher must finish itself after starting the next activity.
        assertTrue(launcher.isFinishing());

        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        assertEquals(MainActivity.class, main.getClass());
        assertSame(main, JSBridge.mMainActivity);
        assertNotNull(MainActivity.vibrator);
        assertTrue(MainActivity.mSplashDialog.isShowing());

        System.out.println("Started " + app.getClass().getName() + "; launcher " + launcher.getClass().getName()
                + " went on to " + main.getClass().getName() + "; splash up showing \""
                + MainActivity.mSplashDialog.mPercent.getText() + "\", tip \"" + MainActivity.mSplashDialog.mTip.getText() + "\"");
    }
}
