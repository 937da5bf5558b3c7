/*
 * Event that carries a map of list rows to selected flags, for EventBus delivery.
 */
package com.quarero.healthclass.ui.setting;

import java.util.Map;

/**
 * 该类的功能描述：接受Adapter状态的EventBus事件
 */
public class AdapterEvent {
    Map map;

    public AdapterEvent(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }

}
