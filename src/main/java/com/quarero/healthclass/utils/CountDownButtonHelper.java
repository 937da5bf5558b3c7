/*
 * Runs a CountDownTimer that writes the default text and the remaining whole seconds on each tick.
 * When the timer ends, it restores the default text and calls the optional listener. The timer is
 * built once in the constructor, so start can run again after an end or a cancel.
 */
package com.quarero.healthclass.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时按钮：计时中显示"默认文字 剩余秒数"，结束时恢复默认文字并通知监听者
 */
public class CountDownButtonHelper {

    private TextView mView;
    private String mDefaultText;
    private CountDownTimer mCountDownTimer;
    private OnFinishListener mListener;

    /**
     * @param view        显示倒计时的控件
     * @param defaultText 默认文字
     * @param max         总秒数
     * @param interval    间隔秒数
     */
    public CountDownButtonHelper(TextView view, String defaultText, int max, int interval) {
        mView = view;
        mDefaultText = defaultText;
        // 多加一点时间，让第一次onTick显示整秒数
        mCountDownTimer = new CountDownTimer(max * 1000 + 100, interval * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59999 ms shows 59.
                mView.setText(mDefaultText + " " + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mView.setText(mDefaultText);
                if (mListener != null) {
                    mListener.finish();
                }
            }
        };
    }

    public CountDownTimer getCountDownTimer() {
        return mCountDownTimer;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mListener = listener;
    }

    public void start() {
        mCountDownTimer.start();
    }

    /* 取消计时，不通知监听者 */
    public void cancel() {
        mCountDownTimer.cancel();
    }

    public interface OnFinishListener {
        void finish();
    }
}
