/*
 * Keeps the application-wide context and singleton, a stack of activities that can be finished
 * singly or all at once, and a foreground/background state machine driven by activity lifecycle
 * callbacks. Resumes and stops update a counter, and a move to the background records its time,
 * stops the advert refresh timer and flags the app as backgrounded. On the next resume the timer
 * restarts and, if more than a minute passed in the background, AdActivity is launched. The
 * refresh timer is a Handler runnable that posts a refresh event on the EventBus and reschedules
 * itself at the configured interval.
 */
package com.quarero.healthclass;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.d.a.b;
import com.quarero.healthclass.eventbus.AnyEvent;
import com.quarero.healthclass.eventbus.AnyEventType;
import com.quarero.healthclass.preference.time.TimeSettings;
import com.quarero.healthclass.ui.launch.AdActivity;

import java.util.ArrayList;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public class TinberApplication extends Application {

    public static Context mContext;
    public static final int STATE_NORMAL = 0x0;          //程序处于正常状态
    public static final int STATE_BACK_TO_FRONT = 0x1;   //程序切换到前台
    public static final int STATE_FRONT_TO_BACK = 0x2;   //程序切换到后台
    /**
     * Holds the application context assigned in onCreate, so it is null for any caller that runs
     * before onCreate.
     */
    public static Context getContext() {
        return mContext;
    }
    private static Stack<Activity> activityStack;
    private static TinberApplication singleton;

    public static TinberApplication getInstance() {
        return singleton;
    }

    /**
     * Returns the manifest versionName, or an empty string if the lookup throws, including the
     * null-context case before onCreate.
     */
    public static String getVersion() {
        String version = "";
        try {
            version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * On API 23 and above this returns an empty string unless READ_PHONE_STATE has been granted;
     * below 23 the id is read without a check.
     */
    public static  String getImei() {
        String result = "";
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(TELEPHONY_SERVICE);
        /*
         * 6.0及以上需检查运行时权限
		 */
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                result = telephonyManager.getDeviceId();
            }
        } else {
            result = telephonyManager.getDeviceId();
        }
        return result;

    }


    /**
     * The stack is created lazily here, and the other stack methods read activityStack without a
     * null check, so this must run at least once before any of them.
     */
    public void addActivity(Activity act) {
        if (activityStack == null)
            activityStack = new Stack<Activity>();
        activityStack.add(act);
    }

    /**
     * Stack.lastElement throws NoSuchElementException when every activity has already been
     * removed.
     */
    public Activity currentActivity() {
        return activityStack.lastElement();
    }

    public void finishActivity() {
        finishActivity(activityStack.lastElement());
    }

    public void finishActivity(Activity acti) {
        if (acti != null) {
            activityStack.remove(acti);
            acti.finish();
        }
    }

    /**
     * Matches on exact class equality, so instances of subclasses of clz are left running.
     */
    public void finishActivity(Class<?> clz) {
        // 遍历副本，避免移除时并发修改
        for (Activity acti : new ArrayList<Activity>(activityStack)) {
            if (acti.getClass().equals(clz)) {
                finishActivity(acti);
            }
        }
    }

    /**
     * Resets the stored "time" setting to 0 before finishing every tracked activity, skipping null
     * entries, then empties the stack.
     */
    public void finishAllActivity() {

        TimeSettings.put(this, "time", 0);

        int len = activityStack.size();
        for (int i = 0; i < len; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    private static long backToFrontTime;   //返回前台时的时间
    private static long frontToBackTime;   //切换到后台时的时间

    private boolean flag;
    private boolean background; //记录程序是否切换到后台

    /**
     * Incremented on each resume and decremented on each stop, so it counts activities resumed but
     * not yet stopped.
     */
    private int actCount = 0;

    /**
     * Refresh interval in seconds; 0 means the timer is never scheduled.
     */
    private int adTimedRefresh = 0;// 广告页面定时刷新
    /**
     * Reschedules itself after each post, so refresh events repeat every adTimedRefresh seconds
     * until stopRefresh clears the handler.
     */
    private Runnable adTimeRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new AnyEvent<Object>(AnyEventType.HANDLER_REFRESH_ADVERT, null));
            startRefresh();
        }
    };
    private Handler adTimeHandler = new Handler();

    private static int sAppState = STATE_NORMAL;

    /**
     * Example: backgrounded at 10:00:00 and resumed at 10:01:30 gives 90,000 ms, which is over
     * 60,000, so this is true; a 30-second absence gives false.
     */
    public static boolean canShowAd() {
        return sAppState == STATE_BACK_TO_FRONT && backToFrontTime - frontToBackTime > 60 * 1000;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        mContext = getApplicationContext();
        b.b(false);
        b.a(true);
        this.registerActivityLifecycleCallbacks(new SwitchBackgroundCallbacks());

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        stopRefresh();
        // With the handler null, later startRefresh and stopRefresh calls do nothing.
        adTimeHandler = null;
    }

    /**
     * Any exception from finishAllActivity is discarded, including the one thrown when no activity
     * was ever added.
     */
    public void AppExit() {
        try {
            finishAllActivity();
        } catch (Exception e) {
        }
    }

    /**
     * The value is in minutes: "5" gives 300 seconds and a 300,000 ms delay. Empty, non-numeric,
     * zero or negative input leaves the interval unchanged.
     */
    public void setAdTimedRefresh(String time) {
        if (!TextUtils.isEmpty(time)) {
            try {
                int second = 60 * Integer.parseInt(time);
                if (second > 0) {
                    adTimedRefresh = second;
                    startRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* 开启广告刷新 */
    private void startRefresh() {
        if (adTimedRefresh > 0 && adTimeHandler != null && adTimeRunnable != null) {
            // Clearing pending callbacks first means repeated starts replace the timer instead of
            // stacking several.
            adTimeHandler.removeCallbacksAndMessages(null);
            adTimeHandler.postDelayed(adTimeRunnable, adTimedRefresh * 1000);
        }
    }

    /* 停止广告刷新 */
    private void stopRefresh() {
        if (adTimeHandler != null && adTimeRunnable != null) {
            adTimeHandler.removeCallbacksAndMessages(null);
        }
    }

    private class SwitchBackgroundCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            actCount++;
            // background is set only by onActivityStopped when it judged that the app left the
            // foreground.
            if (background) {
                startRefresh();
                background = false;
                // State and time are updated before canShowAd so the check sees this return's
                // timestamps.
                sAppState = STATE_BACK_TO_FRONT;
                backToFrontTime = System.currentTimeMillis();
                if (canShowAd()) {
                    Log.i("AdActivity", "1分钟");
                    Intent intent = new Intent(activity, AdActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // setFlags overwrites the flags set so far. NEW_TASK is needed because
                    // startActivity here is called on the application, not the activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                // A resume without a prior move to the background resets the state, which keeps
                // canShowAd false.
                sAppState = STATE_NORMAL;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            actCount--;
            // The app counts as still in front only if AppUtil reports it on top and some activity
            // remains resumed; otherwise the move to the background is recorded.
            if (AppUtil.isCurAppTop(activity) && actCount != 0) {
                sAppState = STATE_NORMAL;
            } else {
                sAppState = STATE_FRONT_TO_BACK;
                frontToBackTime = System.currentTimeMillis();
                background = true;
                stopRefresh();
            }
        }

    }
}
