/*
 * Runs the sleep timer and closes every activity when it expires. Each start command carries a row
 * index ("timer_line") and whether playback is active. The index picks a duration, any previous
 * timer is cancelled, and a new CountDownTimer starts only when playback is active and the row did
 * not call for stopping. The timer, its remaining time and the row are static, so SettingActivity
 * reads them through the static getters. Each tick is published as a TimerSecond event and the end
 * as an AdapterEvent.
 */
package com.quarero.healthclass.ui.setting;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.quarero.healthclass.TinberApplication;
import com.quarero.healthclass.base.download.ProgramCacheHelper;
import com.quarero.healthclass.preference.player.PlayerSettings;
import com.quarero.healthclass.preference.time.TimeSettings;
import android.os.CountDownTimer;
import com.quarero.healthclass.utils.OnlyToast;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TimerService extends Service {
    /**
     * Reset to 0 in onCreate and incremented on each start; -1 means no countdown should run for
     * this start.
     */
    int tag;
    boolean isPlaying = false;
    /**
     * Remaining milliseconds from the latest tick, shared statically with the getters and
     * SettingActivityGet.
     */
    static int millisUntilFinishedSer;
    static int postion;
    static CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds. Rows that reach the default branch keep the value from the
     * previous start.
     */
    int closeTimes;

    public static int getMillisUntilFinishedSer() {
        return millisUntilFinishedSer;
    }

    public static CountDownTimer getCountTimer() {
        return countDownTimer;
    }

    public static int getCountTimerPostion() {
        return postion;
    }

    public void cancleCountTimer() {
        // Relies on a timer existing; the static field is null until the first countdown starts.
        countDownTimer.cancel();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tag = 0;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("TAG", "onStartCommand: ommmm");
        tag++;
        // A null intent counts as not playing and as row 0.
        isPlaying = intent != null && intent.getBooleanExtra("mPlayerHelper", false);
        postion = intent != null ? intent.getIntExtra("timer_line", 0) : 0;
        if (isPlaying == false) {
            OnlyToast.show("请先播放");
            // stopSelf does not return early, so the method continues. The isPlaying check before
            // starting the timer keeps a countdown from starting.
            stopSelf();
        }

        // The old timer is cancelled first, so a new selection replaces the running countdown
        // rather than adding a second one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //根据选择的条目进行cancel

        if (intent != null) {
            switch (postion) {
                // Row 0 turns the timer off: tag -1 blocks a new countdown, and the service stops
                // if a timer had existed.
                case 0:
                    tag = -1;
                    if (countDownTimer != null && tag == -1) {
                        countDownTimer.cancel();
                        stopSelf();
                    }
                    break;
                case 1:
                    // Row 1 uses the cached duration of the last played record as the delay. A
                    // zero duration also resets the saved row to 0.
                    String id = PlayerSettings.getLastPlayRecord().getId();
                    int playTime = ProgramCacheHelper.getInstance().getDuration(id);
                    if (playTime == 0) {
                        TimeSettings.put(this, "time", 0);
                        OnlyToast.show("当前没有播放声音");
                        // Nothing to wait for, so no countdown starts.
                        tag = -1;
                    }
                    closeTimes = playTime;
                    break;
                case 2:
                    // Rows 2 to 6 are fixed minute counts in milliseconds; for example, row 2 is
                    // 10 * 60 * 1000 = 600000.
                    closeTimes = 10 * 60 * 1000;
                    break;
                case 3:
                    closeTimes = 20 * 60 * 1000;
                    break;
                case 4:
                    closeTimes = 30 * 60 * 1000;
                    break;
                case 5:
                    closeTimes = 60 * 60 * 1000;
                    break;
                case 6:
                    closeTimes = 90 * 60 * 1000;
                    break;
                case 7:
                    // Rows 7 and 8 take the delay from the "remainder" extra, which is 0 when
                    // absent.
                    closeTimes = intent.getIntExtra("remainder", 0);
                    break;
                case 8:
                    closeTimes = intent.getIntExtra("remainder", 0);
                    break;

                default:
                    break;
            }

        }
        if (intent != null && tag != -1 && isPlaying == true) {
            // Counts down closeTimes milliseconds with a tick every 1000 ms.
            countDownTimer = new CountDownTimer(closeTimes, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    millisUntilFinishedSer = (int) millisUntilFinished;
                    EventBus.getDefault().post(new TimerSecond(millisUntilFinishedSer));
                    // The first tick shows the total minutes. With closeTimes 600000, the first
                    // tick near 599990 gives 599 on both sides, so the toast says 10 minutes; the
                    // division truncates, so 90000 shows 1. The second toast fires on the tick
                    // that falls between 3000 and 3999 ms remaining.
                    if (millisUntilFinished / 1000 == (closeTimes - 1) / 1000) {
                        OnlyToast.show("程序将在" + closeTimes / 60000 + "分钟后关闭");
                    } else if (millisUntilFinished / 1000 == 3) {
                        OnlyToast.show("马上时间已到，程序将自动退出");
                    }
                }

                @Override
                public void onFinish() {
                    // Resets the static row to 0, tells the timer list to mark row 0, then closes
                    // all activities through the application.
                    if (tag != -1) {
                        postion = 0;
                        Map map = new HashMap();
                        map.put(0, true);
                        EventBus.getDefault().post(new AdapterEvent(map));
                        TinberApplication.getInstance().finishAllActivity();
                    }
                }

            };
            countDownTimer.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public boolean onUnbind(Intent intent) {


        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks for null because the service can be destroyed before any countdown has started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Constructing this immediately passes the remaining milliseconds from the latest tick to the
     * callback, or 0 if no tick has run.
     */
    public class SettingActivityGet {

        SetActivityI callBack = null;

        public SettingActivityGet(SetActivityI call) {
            callBack = call;
            call.getActivity(millisUntilFinishedSer);
        }
    }

}
