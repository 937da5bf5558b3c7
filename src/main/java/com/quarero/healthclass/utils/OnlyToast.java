package com.quarero.healthclass.utils;

import android.widget.Toast;

import com.quarero.healthclass.TinberApplication;

/**
 * One Toast for the whole app: a new message replaces the one showing instead of queueing
 * behind it. Uses the application context, so services may call it too.
 */
public class OnlyToast {
    private static Toast mToast;

    /**
     * Call from a thread with a Looper, as Toast needs one.
     */
    public static void show(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(TinberApplication.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // Reuses the one Toast, so the new text replaces what is showing.
            mToast.setText(msg);
        }
        mToast.show();
    }
}
