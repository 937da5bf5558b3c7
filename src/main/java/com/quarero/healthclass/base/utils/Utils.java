/*
 * Static helpers for the app's screens: clock arithmetic on "H:m:s" strings, turning second counts
 * into clock or 分/秒 text, checking form input with one OnlyToast message on the first failure,
 * building tab labels and counting numbers up in a TextView. The methods keep no state. validation
 * relies on isMobileNO, and secToTime and secToTimeTwo pad fields through unitFormat.
 */
package com.quarero.healthclass.base.utils;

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

    /**
     * 获取几秒后的时间
     *
     * @param seconds   经过的秒数
     * @param startTime 起始时间 HH:mm:ss
     */
    public static String getCheckTimeBySeconds(int seconds, String startTime) {
        // Adds the offset field by field and carries one into the next field when a sum reaches
        // 60. Example: seconds=75 and startTime "00:59:50" give an offset of 0/1/15; 50+15=65 sets
        // seconds to "05" and minutes to 2; 59+2=61 sets minutes to "01" and hours to 1; the
        // result is "01:01:05".
        String hour, min, sec;
        String[] split = startTime.split(":");
        int hour1 = Integer.valueOf(split[0]);
        int min1 = Integer.valueOf(split[1]);
        int sec1 = Integer.valueOf(split[2]);
        hour = seconds / 3600 + "";
        min = seconds % 3600 / 60 + "";
        sec = seconds % 60 + "";
        if (sec1 + Integer.valueOf(sec) >= 60) {
            sec = (sec1 + Integer.valueOf(sec)) % 60 + "";
            min = Integer.valueOf(min) + 1 + "";
            if (Integer.valueOf(sec) < 10) {  //秒小于10时补0
                sec = "0" + sec;
            }
        } else {
            if (sec1 + Integer.valueOf(sec) >= 10) {
                sec = (sec1 + Integer.valueOf(sec)) + "";
            } else {
                sec = "0" + (sec1 + Integer.valueOf(sec));
            }
        }

        if (min1 + Integer.valueOf(min) >= 60) {
            min = (min1 + Integer.valueOf(min)) % 60 + "";
            hour = Integer.valueOf(hour) + 1 + "";
            if (Integer.valueOf(min) < 10) {  //分小于10时补0
                min = "0" + min;
            }
        } else {
            if (min1 + Integer.valueOf(min) >= 10) {
                min = (min1 + Integer.valueOf(min)) + "";
            } else {
                min = "0" + (min1 + Integer.valueOf(min));
            }
        }

        // Hours are padded to two digits but not wrapped at 24, so a sum of 25 stays "25".
        if (hour1 + Integer.valueOf(hour) >= 10) {
            hour = (hour1 + Integer.valueOf(hour)) + ""; //时加到目标时间
        } else {
            hour = "0" + (hour1 + Integer.valueOf(hour)) + ""; //时加到目标时间
        }

        // A zero hour is dropped, so results within the first hour read "mm:ss".
        if ("00".equals(hour)) {
            hour = "";
        } else {
            hour = hour + ":";
        }
        return hour + min + ":" + sec;
    }


    /**
     * Builds a centered tab label for titles[position]. Only position 0 gets the primary color;
     * the others keep the TextView default.
     */
    public static View getIndicatorView(Context context, int position, String[] titles) {
        TextView textView = new TextView(context);
        textView.setText(titles[position]);
        textView.setGravity(Gravity.CENTER);
        Resources resources = context.getResources();
        if (position == 0) {
            textView.setTextColor(resources.getColor(R.color.app_primary_color));
        }
        // The pixel dimension is divided by density because setTextSize(float) takes scaled
        // pixels. The cast truncates the pixel value before the division.
        float textSize = (int) resources.getDimension(R.dimen.text_size_medium) / resources.getDisplayMetrics().density;
        textView.setTextSize(textSize);
        int padding = resources.getDimensionPixelSize(R.dimen.spacing_medium);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    /**
     * 01-检测手机号是否合法
     *
     * @param mobileNO
     * @return boolean
     */
    public static boolean isMobileNO(Context context, String mobileNO) {
        // Only the length is checked, so any 11-character string passes; mobileNO must not be
        // null.
        if (mobileNO.length() != 11 || "".equals(mobileNO)) {
            OnlyToast.show(context.getResources().getString(R.string.message_input_mobileNumber));
            return false;
        }
        return true;
    }

    /**
     * 验证input输入类型
     *
     * @param btnType
     * @param mobileNO
     */
    public static boolean validation(Context context, String btnType, String mobileNO, String
            vercode, String oldPwd, String newPasswd, String confPasswd, CheckBox checkBox) {
        // Checks run in order and stop at the first failure, which shows one toast. Type "6" needs
        // a phone number and a code, "7" needs an old password of at least six trimmed characters,
        // and "8" needs a phone number, a code and a checked box. Any other type goes straight to
        // the new-password checks, which every type reaches, so newPasswd and confPasswd must not
        // be null.
        if (btnType.equals("6")) {
            if (!isMobileNO(context, mobileNO)) return false;
            if (vercode.trim().length() < 1) {
                OnlyToast.show(context.getResources().getString(R.string.message_verifyCD_error));
                return false;
            }
        } else if (btnType.equals("7")) {
            if (oldPwd.trim().length() < 6) {
                OnlyToast.show(context.getResources().getString(R.string.message_input_curr_password_six));
                return false;
            }
        }else if (btnType.equals("8")) {
            if (!isMobileNO(context, mobileNO)) return false;
            if (vercode.trim().length() < 1) {
                OnlyToast.show(context.getResources().getString(R.string.message_verifyCD_error));
                return false;
            }
            // Validation stops with the agreement message when the box is not checked.
            if(!checkBox.isChecked()){
                OnlyToast.show(context.getResources().getString(R.string.message_confirm_customer_agreement));
                return false;
            }
        }
        if (newPasswd.trim().length() < 6) {
            OnlyToast.show(context.getResources().getString(R.string.message_input_new_password_six));
            return false;
        }
        // The confirmation is compared untrimmed, so a trailing space makes it differ even though
        // the length check trims.
        if (!confPasswd.equals(newPasswd)) {
            OnlyToast.show(context.getResources().getString(R.string.message_password_different));
            return false;
        }

        return true;
    }

    /**
     * 将0-9的数字补0为两位
     */
    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero: 7 gives "07", while 12 and -3 come back unchanged.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 小数四舍五入保留一位
     *
     * @param num    保留位数的小数
     */
    public static String fractionDigits(float num) {
        // Uses the default locale's format, so grouping and decimal marks follow that locale. At
        // most one fraction digit is kept, so 2.0f gives "2" and 2.25f gives "2.3" where '.' is
        // the decimal mark.
        NumberFormat format = NumberFormat.getInstance();
        format.setRoundingMode(RoundingMode.HALF_UP);//设置四舍五入模式
        format.setMaximumFractionDigits(1);//设置保存几位小数
        return format.format(num);
    }

    /**
     * 把秒化成00:00:00的格式
     *
     * @param seconds
     */
    public static String secToTime(int seconds) {
        String retStr = null;
        // Under an hour, the hour field is fixed at "00". 3725 seconds give hour 1, minute 2 and
        // 3725-3600-120=5, so the result is "01:02:05". From 360000 seconds (100 hours) on, the
        // text is capped at "99:59:59".
        if (seconds <= 0)
            retStr = "00:00:00";// 当获取时间<=0，则返回00:00:00
        else {
            int min = seconds / 60;
            if (min < 60) {
                int sec = seconds % 60;
                retStr = "00:" + unitFormat(min) + ":" + unitFormat(sec);
            } else {
                int hour = min / 60;
                if (hour > 99)
                    retStr = "99:59:59";
                else {
                    min = min % 60;
                    int sec = seconds - hour * 3600 - min * 60;
                    retStr = unitFormat(hour) + ":" + unitFormat(min) + ":" + unitFormat(sec);
                }

            }
        }

        return retStr;
    }


    /**
     * Uses the same split as secToTime, but hours are folded back into minutes with no cap; for
     * example, 3725 seconds give "62分05秒".
     */
    public static String secToTimeTwo(int seconds) {
        String retStr = null;
        if (seconds <= 0)
            retStr = "00分00秒";// 当获取时间<=0，则返回00分00秒
        else {
            int min = seconds / 60;
            if (min < 60) {
                int sec = seconds % 60;
                retStr = unitFormat(min) + "分" + unitFormat(sec) + "秒";
            } else {
                int hour = min / 60;
                min = min % 60;
                retStr = unitFormat(min + hour * 60) + "分" + unitFormat(seconds - hour * 3600 - min * 60) + "秒";
            }
        }

        return retStr;
    }


    /**
     * 计算两个时间点直接相差时间 00:00:00-00:00:00
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return 相差秒数
     */
    public static int totalSeconds(String startTime, String endTime) {
        // Example: "10:15:30" to "11:00:00" gives 3600 - 900 - 30 = 2670 seconds.
        String[] split = startTime.split(":");
        String[] other = endTime.split(":");
        int hourOne = Integer.valueOf(split[0]);
        int minOne = Integer.valueOf(split[1]);
        int secondsOne = Integer.valueOf(split[2]);
        int hourTwo = Integer.valueOf(other[0]);
        int minTwo = Integer.valueOf(other[1]);
        int secondsTwo = Integer.valueOf(other[2]);
        // Both strings must be "H:m:s". The result is negative when endTime is earlier, and midnight
        // wraparound is not handled.
        return (hourTwo - hourOne) * 3600 + (minTwo - minOne) * 60 + secondsTwo - secondsOne;
    }

    /**
     * Each frame writes the Integer value as text. ValueAnimator must be started on a thread with
     * a Looper, normally the main thread.
     */
    public static void showTotalAnimator(int total, final TextView mTotalGoldsView) {
        // Counts the view up from 0 to total over one second.
        ValueAnimator anim = ValueAnimator.ofInt(0, total);
        anim.setDuration(1000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTotalGoldsView.setText(animation.getAnimatedValue() + "");
            }
        });
        anim.start();
    }
    /**
     * In the Float variant, the boxed total is unboxed, so null throws, and intermediate frames
     * show fractional values as Float text.
     */
    public static void showTotalAnimator(Float total, final TextView mTotalGoldsView) {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, total);
        anim.setDuration(1000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTotalGoldsView.setText(animation.getAnimatedValue() + "");
            }
        });
        anim.start();
    }
}
