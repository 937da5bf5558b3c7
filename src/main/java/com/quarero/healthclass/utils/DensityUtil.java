package com.quarero.healthclass.utils;

import android.content.Context;

/**
 * Screen density of the device (the scale from dp to px).
 */
public class DensityUtil {

    /**
     * 1.0 on mdpi, 2.0 on xhdpi; px = dp × density.
     */
    public static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
