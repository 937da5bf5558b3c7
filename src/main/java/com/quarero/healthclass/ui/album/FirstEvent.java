package com.quarero.healthclass.ui.album;

import android.databinding.ViewDataBinding;

/**
 * Event carrying a ViewDataBinding instance, delivered through EventBus.
 */
public class FirstEvent {
    public ViewDataBinding MyBinding;

    public FirstEvent(ViewDataBinding binding) {
        this.MyBinding=binding;
    }

    public ViewDataBinding getBinding(){
        return MyBinding;
    }
}
