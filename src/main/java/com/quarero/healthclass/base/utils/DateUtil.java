/*
 * Formats the current date and turns millisecond durations into text. Each method builds its own
 * SimpleDateFormat on every call, so no formatter is shared between threads.
 */
package com.quarero.healthclass.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 获取系统当前时间(yyyy-MM-dd)
     *
     * @return String 时间 格式为yyyy-MM-dd
     */
    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        return sdf.format(new Date());
    }

    /**
     * 毫秒转"X分X秒"，小时折算为分钟
     */
    public static String getProgramLogFromMs(int msSec) {
        // Minutes and seconds come from formatting the duration as a Date, and hours come from
        // integer division. For example, 3725000 ms gives "1:02:05", and then 1*60+2 yields
        // "62分05秒".
        String string = new SimpleDateFormat(":mm:ss").format(new Date(msSec));
        string = (msSec / 1000 / 60 / 60) + string;
        String[] split = string.split(":");
        String hour = split[0];
        String min = split[1];
        String second = split[2];
        if (Integer.parseInt(hour) == 0) {
            string = min + "分" + second + "秒";
        } else {
            string = ((Integer.parseInt(hour) * 60) + Integer.parseInt(min)) + "分" + second + "秒";
        }
        return string;
    }
    /**
     * 毫秒转时分秒
     */
    public static String getTimeFromMS(int msSec) {
        String string = new SimpleDateFormat(":mm:ss").format(new Date(msSec));
        string = (msSec / 1000 / 60 / 60) + string;
        return string;
    }
}
