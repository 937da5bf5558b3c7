package com.quarero.healthclass.ui.album;

import android.databinding.ViewDataBinding;

/**
 * Event carrying a ViewDataBinding instance, delivered through EventBus.
 */
public class FirstEvent {
    public ViewDataBinding binding;

    public FirstEvent(ViewDataBinding binding) {
        this.binding=binding;
    }

    public ViewDataBinding getBinding(){
        return binding;
    }
}
