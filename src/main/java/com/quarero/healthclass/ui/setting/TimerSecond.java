package com.quarero.healthclass.ui.setting;

/**
 * 该类的功能描述：接受定时时间的EventBus事件
 */
public class TimerSecond {
    int second;

    public TimerSecond(int second) {
        this.second = second;
    }

    public int getSecond() {
        return second;
    }
}
