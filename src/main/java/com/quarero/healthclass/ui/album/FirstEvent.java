package com.quarero.healthclass.ui.album;

import android.a.m;

/**
 * Event carrying an m instance, delivered through EventBus.
 */
public class FirstEvent {
    public m MyBinding;

    public FirstEvent(m binding) {
        this.MyBinding=binding;
    }

    public m getBinding(){
        return MyBinding;
    }
}
