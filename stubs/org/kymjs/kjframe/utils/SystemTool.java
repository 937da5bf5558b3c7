/*
 * Small working replacement of KJFrame's SystemTool (org.kymjs.kjframe.utils), which no registry
 * serves. Only getAppVersionCode(Context), the one member the app still calls.
 */
package org.kymjs.kjframe.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemTool {

    /**
     * The app's versionCode, or 0 when the package cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
