/*
 * Static helpers for formatting numbers and times, building tab indicator labels, animating
 * counters and checking form input. The time helpers take "H:M:S" strings or second counts, and
 * secToTime and secToTimeTwo rely on unitFormat for zero padding. The validation method chains
 * isMobileNO and further checks, and each failed check shows a toast through OnlyToast and returns
 * false. No state is kept between calls.
 */
package com.quarero.healthclass.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quarero.healthclass.R;

import java.math.RoundingMode;
import java.text.NumberFormat;

import com.quarero.healthclass.utils.OnlyToast;

public class Utils {

    public static String fractionDigits(float f){
        // Uses the default locale, so the decimal mark and grouping follow it. For example, 2.25f
        // gives "2.3" and 3.0f gives "3", because no minimum number of fraction digits is set.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setRoundingMode(RoundingMode.HALF_UP);//四舍五入
        formatter.setMaximumFractionDigits(1);
        return formatter.format(f);
    }
    
    public static String getCheckTimeBySeconds(int second, String startTime) {
        // The start time needs at least three colon-separated integers, otherwise indexing or
        // parsing throws.
        String[] times = startTime.split(":");
        int hour = Integer.valueOf(times[0]);
        int minute = Integer.valueOf(times[1]);
        int sec = Integer.valueOf(times[2]);
        int shour = second / 3600;
        int sminute = second % 3600 / 60;
        int ssecond = second % 60;
        String tempsec = null;
        String tempminute = null;
        String temphour = null;
        // A carry moves at most one unit, since each part is below 60; it must reach sminute
        // before the minute sum is checked. Example: 125 seconds from "10:59:50" gives 55 seconds,
        // 61 minutes → "01" with a carry, and hour 11, so "11:01:55".
        if (ssecond + sec >= 60) {
            int newSecond = (sec + ssecond) % 60;
            sminute += 1;
            if (newSecond < 10) {
                tempsec = "0" + newSecond;
            } else {
                tempsec = "" + newSecond;
            }
        } else {
            if (ssecond + sec < 10) {
                tempsec = "0" + (sec + ssecond);
            } else {
                tempsec = "" + (sec + ssecond);
            }
        }

        if (sminute + minute >= 60) {
            int newMinute = (sminute + minute) % 60;
            shour += 1;
            if (newMinute < 10) {
                tempminute = "0" + newMinute;
            } else {
                tempminute = "" + newMinute;
            }
        } else {
            if (sminute + minute < 10) {
                tempminute = "0" + (sminute + minute);
            } else {
                tempminute = "" + (sminute + minute);
            }
        }
        // Hours are not taken modulo 24, so the sum can exceed 23.
        if (shour + hour < 10) {
            temphour = "0" + (shour + hour);
        } else {
            temphour = "" + (shour + hour);
        }
        // When the hour sum is zero, only "MM:SS" is returned.
        if ("00".equals(temphour)){
            return tempminute +":" + tempsec;
        }else {
            return temphour + ":" + tempminute + ":" + tempsec;
        }
    }

    public static View getIndicatorView(Context context, int position, String[] titles) {
        TextView view = new TextView(context);
        view.setText(titles[position]);
        view.setGravity(Gravity.CENTER);
        Resources res = context.getResources();
        if (position == 0){
            view.setTextColor(res.getColor(R.color.app_primary_color));
        }
        // getDimension gives pixels; the value is cut to an int and divided by density to get a
        // figure setTextSize treats as sp. For example, 48 px at density 3 gives 16.
        int fontSize = (int)res.getDimension(R.dimen.text_size_medium);
        float scale = res.getDisplayMetrics().density;
        float fontSp = fontSize/scale;
        view.setTextSize(fontSp);

        int padding = res.getDimensionPixelSize(R.dimen.spacing_medium);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    public static boolean isMobileNO(Context context,String mobileNo) {
        // Only the length is checked, not the characters. A null number throws before any toast is
        // shown.
        if (mobileNo.length() != 11 || "".equals(mobileNo)) {
            OnlyToast.show(context.getResources().getString(R.string.message_input_mobileNumber));
            return false;
        }
        return true;
    }

    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00:00";
        else {
            // Example: 3725 gives 62 minutes, then hour 1, minute 2 and second 5, so "01:02:05".
            // Values of 360000 or more become "99:59:59".
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * 秒数转化为“分秒”格式，小时折算为分钟
     */
    public static String secToTimeTwo(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00分00秒";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + "分" + unitFormat(second) + "秒";
            } else {
                hour = minute / 60;
                minute = minute % 60;
                // Hours are folded back into minutes, so 3725 gives "62分05秒". The minute field has
                // no upper limit and can grow past two digits.
                int hourMinutes=hour*60;
                int totalMinutes=hourMinutes+minute;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(totalMinutes) + "分" + unitFormat(second) + "秒";
            }
        }
        return timeStr;
    }

    public static void showTotalAnimator(int total, final TextView mTotalGoldsView) {
        // Counts from 0 to total over 1000 ms with the default interpolator, rewriting the text on
        // every frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, total);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mTotalGoldsView.setText(animation.getAnimatedValue() + "");
                    }
                }
        );
        valueAnimator.start();
    }
    public static void showTotalAnimator(Float total, final TextView mTotalGoldsView) {
        // A null total throws when it is unboxed. The text shows raw float values with their
        // fraction digits, not the one-digit form of fractionDigits.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, total);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mTotalGoldsView.setText(animation.getAnimatedValue() + "");
                    }
                }
        );
        valueAnimator.start();
    }

    public static int totalSeconds(String beforeTime, String afterTime) {
        String[] beforeTimes = beforeTime.split(":");
        String[] afterTimes = afterTime.split(":");
        int beforeHour = Integer.valueOf(beforeTimes[0]);
        int beforeMinute = Integer.valueOf(beforeTimes[1]);
        int beforeSecond = Integer.valueOf(beforeTimes[2]);

        int afterHour = Integer.valueOf(afterTimes[0]);
        int afterMinute = Integer.valueOf(afterTimes[1]);
        int afterSecond = Integer.valueOf(afterTimes[2]);

        // Gives after minus before in seconds, with no day wrap, so it is negative when after is
        // earlier. Example: "10:59:50" to "11:01:55" is 3600 − 3480 + 5 = 125.
        return (afterHour - beforeHour) * 3600 + (afterMinute - beforeMinute) * 60 + (afterSecond - beforeSecond);
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Pads only 0 to 9, so -5 stays "-5" and 12 stays "12".
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * @return true 通过校验; false 不通过校验;
     */
    public static boolean validation(Context context,String flag, String mobileNo, String verCode, String currPassword, String newPassword, String conPassword, CheckBox box) {

        // The first failing check shows one toast and returns false. Flag "6" checks the mobile
        // number and code, "7" checks the current password, and "8" checks the number, code and
        // agreement box. Any other flag goes straight to the shared password checks. Inputs that
        // the chosen flag does not read may be null, but flag itself may not be.
        if (flag.equals("6")) {
            if (!isMobileNO(context, mobileNo))
                return false;
            if (verCode.trim().length() < 1) {
                OnlyToast.show(context.getResources().getString(R.string.message_verifyCD_error));
                return false;
            }
        } else if (flag.equals("7")) {
            if (currPassword.trim().length() < 6) {
                OnlyToast.show(context.getResources().getString(R.string.message_input_curr_password_six));
                return false;
            }
        } else if (flag.equals("8")) {
            if (!isMobileNO(context, mobileNo))
                return false;
            if (verCode.trim().length() < 1) {
                OnlyToast.show(context.getResources().getString(R.string.message_verifyCD_error));
                return false;
            }
            // An unchecked box fails here and shows the agreement message.
            if (!box.isChecked()) {
                OnlyToast.show(context.getResources().getString(R.string.message_confirm_customer_agreement));
                return false;
            }
        }
        // Every flag ends here. The length check trims spaces, but the confirmation must equal
        // newPassword exactly, spaces included.
        if (newPassword.trim().length() < 6) {
            OnlyToast.show(context.getResources().getString(R.string.message_input_new_password_six));
            return false;
        } else if (!conPassword.equals(newPassword)) {
            OnlyToast.show(context.getResources().getString(R.string.message_password_different));
            return false;
        }
        return true;
    }
}
