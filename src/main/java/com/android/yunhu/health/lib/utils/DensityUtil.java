/*
 * Converts dp values to pixels using the system display density.
 */
package com.android.yunhu.health.lib.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }
}
