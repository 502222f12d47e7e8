package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's JNI entry: there is no JS runtime here, so each script the
 * game is sent is logged under the tag "ConchJNI".
 */
public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
