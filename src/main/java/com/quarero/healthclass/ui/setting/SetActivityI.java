/*
 * Callback that receives a remaining-time value, in the form SettingActivityGet passes it.
 */
package com.quarero.healthclass.ui.setting;

public interface SetActivityI {
    void getActivity(int activity);
}
