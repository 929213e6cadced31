// Stand-in for StatusBarUtil (com.jaeger.library): sets the status bar colour, transparency and icon mode
// through plain window flags. No pre-Lollipop or vendor (MIUI/Flyme) paths, no added views for translucency.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /** Solid status bar colour; the content stays below the bar. */
    public static void setColorNoTranslucent(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark status bar icons, for light backgrounds. */
    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /** Light status bar icons, for dark backgrounds. */
    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Transparent bar over the content; needOffsetView (if any) is moved down by the bar height. */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        if (activity == null) {
            return;
        }
        drawUnderStatusBar(activity, Color.TRANSPARENT);
        if (needOffsetView != null && !Boolean.TRUE.equals(needOffsetView.getTag(-123))) {
            ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin += statusBarHeight(activity);
                needOffsetView.setLayoutParams(lp);
            }
            needOffsetView.setTag(-123, true);
        }
    }

    /** Half-transparent black bar; the content stays below the bar. */
    public static void setTranslucent(Activity activity) {
        setColorNoTranslucent(activity, Color.argb(DEFAULT_STATUS_BAR_ALPHA, 0, 0, 0));
    }

    /** Black bar with the given alpha, drawn over the content. */
    public static void setTranslucentForCoordinatorLayout(Activity activity, int statusBarAlpha) {
        if (activity == null) {
            return;
        }
        drawUnderStatusBar(activity, Color.argb(statusBarAlpha, 0, 0, 0));
    }

    private static void drawUnderStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
