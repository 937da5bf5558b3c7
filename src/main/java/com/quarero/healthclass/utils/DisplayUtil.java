package com.quarero.healthclass.utils;

import android.content.Context;

/**
 * dp to px conversion, rounded to the nearest pixel.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The added 0.5 rounds: 15dp at 1.5 gives 22.5 + 0.5, which becomes 23.
        return (int) (dipValue * scale + 0.5f);
    }
}
