/*
 * Shows toasts through the application context returned by ContextUtil. The Safe variants route
 * through runOnMain, which runs the toast at once on the main thread. From any other thread it
 * posts the toast to a Handler on the main looper, created on first use and then kept.
 */
package com.android.yunhu.health.lib.utils.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mapleslong.android.arch.lib.utils.ContextUtil;

/**
 * Toast 工具。showShort 需在有 Looper 的线程调用；*Safe 可在任意线程调用，转到主线程显示
 */
public class ToastUtil {

    private static Handler sMainHandler;

    private ToastUtil() {
    }

    public static void showShort(String msg) {
        Toast.makeText(ContextUtil.get(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortSafe(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showShort(msg);
            }
        });
    }

    public static void showLongSafe(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ContextUtil.get(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs synchronously, so the toast is shown before the
        // call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        // The lock keeps concurrent first calls from background threads from creating more than
        // one Handler.
        synchronized (ToastUtil.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // Posted runnables run later on the main thread, in the order they were posted.
        sMainHandler.post(runnable);
    }
}
