/*
 * Sets up the ad SDK when the process starts and tracks activity lifecycle to decide when to show
 * a hot-start splash screen. onCreate initialises AdHelper, registers Adapter as its callback
 * target and registers the lifecycle callbacks. The callbacks track the started activity count,
 * the time that count last hit zero, whether the first resume has happened and whether
 * MainActivity has started. SplashHotStartActivity launches when an activity starts after more
 * than two minutes with none started. It is not launched again until the splash instance is
 * destroyed.
 */
package demo;

import adapter.Adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.hiillo.qysdk.ad.AdHelper;
import com.hiillo.qysdk.vivo.activity.SplashActivity;
import com.hiillo.qysdk.vivo.activity.SplashHotStartActivity;

public class MyApplication extends Application {
    // 标记是否为冷启动。
    private boolean isColdStart = true;
    // 标记当前存在的 Activity 数量。
    private int activityStartNum = 0;
    /**
     * Milliseconds since the epoch at which the started count last reached zero; it stays 0 until
     * the first time that happens.
     */
    private long leaveAppTime = 0;
    // 标记是否有启动过主页
    private boolean hasJumpMainActivity = false;
    // 防止一次没拿到值 出现多次
    private boolean canShowHotSplashActivity = true;

    public long getLeaveAppTime() {
        return leaveAppTime;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdHelper.init( );
        // Registered before the SDK holder's init call, so the adapter is already in place when
        // that setup runs.
        AdHelper.registerAdapter(new Adapter());

        AdHelper.getSDKHolder().init( this, "YOUR_APP_ID", "YOUR_APP_KEY_1", "YOUR_APP_KEY_2", null );
        SplashActivity.splashId="YOUR_SPLASH_ID";

        //注册 ActivityLifecycleCallbacks
        this.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

    }

    public boolean isHotStart() {
        // Hot start means exactly one started activity, with the first resume already done and the
        // main page already started.
        return 1 == activityStartNum && !isColdStart && hasJumpMainActivity;
    }

    /**
     * While leaveAppTime is still 0 the difference equals the current epoch time, so this check
     * passes until the app first goes to the background.
     */
    private boolean customCondition() {
        //这里切到后台超过2分钟，再切到前台我们就启动热启动开屏页
        return System.currentTimeMillis() - getLeaveAppTime() > 2 * 60 * 1000;
    }

    private ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            // Counting first means an activity returning from the background already sees a count
            // of 1, which isHotStart expects.
            activityStartNum++;

            if (!hasJumpMainActivity && activity instanceof MainActivity) {
                hasJumpMainActivity = true;
            }

            //满足所有条件则开启热启动开屏页
            if (isHotStart() && customCondition() && !(activity instanceof SplashHotStartActivity) && canShowHotSplashActivity) {
                // Started from the activity that is starting; the flag set next blocks further
                // launches until onActivityDestroyed sees the splash destroyed.
                activity.startActivity(new Intent(activity.getApplicationContext(), SplashHotStartActivity.class));
                canShowHotSplashActivity = false;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only the first resume clears the flag, so no activity start before that resume can
            // trigger the hot-start screen.
            if (isColdStart) {
                isColdStart = false;

            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartNum--;
            // Zero means every started activity has stopped, and customCondition measures the time
            // away from this moment.
            if (activityStartNum == 0) {
                leaveAppTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // 防止多次被启动
            if (activity instanceof SplashHotStartActivity) {
                canShowHotSplashActivity = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };
}
