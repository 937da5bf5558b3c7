/*
 * Small working replacement of KJFrame's KJLoger (org.kymjs.kjframe.utils), which no registry
 * serves. Only debug(String), the one member the app calls.
 */
package org.kymjs.kjframe.utils;

import android.util.Log;

public class KJLoger {
    private static final String TAG = "debug";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
