/*
 * Event that carries the timer's remaining milliseconds, posted on each countdown tick.
 */
package com.quarero.healthclass.ui.setting;

/**
 * 该类的功能描述：接受定时时间的EventBus事件
 */
public class TimerSecond {
    int millis;

    public TimerSecond(int millis) {
        this.millis = millis;
    }

    public int getMillis() {
        return millis;
    }
}
