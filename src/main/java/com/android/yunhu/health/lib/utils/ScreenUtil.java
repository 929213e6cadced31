/*
 * Reads screen sizes in pixels. Width and height come from the display metrics of a context's
 * resources. The real sizes come from a DisplayMetrics filled by the window manager's default
 * display, through one shared helper.
 */
package com.android.yunhu.health.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * 屏幕可用宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕可用高度；activity 为空时取系统值
     */
    public static int getScreenHeight(Activity activity) {
        if (activity == null) {
            // A null activity falls back to the system resources instead of failing.
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕实际宽度（含导航栏等系统装饰）
     */
    public static int getScreenRealWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    /**
     * 屏幕实际高度（含导航栏等系统装饰）
     */
    public static int getScreenRealHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    /**
     * Builds a fresh DisplayMetrics for each call, so callers never share a mutable metrics
     * object.
     */
    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics fills the passed object in place; the context must be able to return the
        // window service.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }
}
