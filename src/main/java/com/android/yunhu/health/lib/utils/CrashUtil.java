/*
 * Process-wide crash handler. getInstance returns a lazily built singleton, and init picks a crash
 * directory, reads the app's version and installs the instance as the default uncaught exception
 * handler. When a thread dies, uncaughtException passes the throwable to handleException, which
 * shows a toast on a helper thread and writes a text log of device and app details plus stack
 * traces. The process then pauses two seconds and exits.
 */
package com.android.yunhu.health.lib.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.android.yunhu.health.lib.utils.toast.ToastUtil;
import com.mapleslong.android.arch.lib.utils.ContextUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

/**
 * 用来捕捉异常，并保存到本地
 */
public class CrashUtil implements Thread.UncaughtExceptionHandler {

    /**
     * Set by init and ends with a separator, so file names are appended directly.
     */
    private String crashDir;

    private int versionCode;
    private String versionName;

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile CrashUtil mInstance;
    /**
     * Stays false if reading package info fails, so a later init call tries again.
     */
    private boolean mInitialized;

    /**
     * 单例模式
     */
    public static CrashUtil getInstance() {
        if (mInstance == null) {
            synchronized (CrashUtil.class) {
                if (mInstance == null) {
                    mInstance = new CrashUtil();
                }
            }
        }
        return mInstance;
    }

    private CrashUtil() {
    }

    public boolean init() {
        if (mInitialized) {
            return true;
        }
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            crashDir = ContextUtil.get().getExternalCacheDir().getPath() + File.separator + "crash" + File.separator;
        } else {
            crashDir = ContextUtil.get().getCacheDir().getPath() + File.separator + "crash" + File.separator;
        }
        try {
            PackageInfo pi = ContextUtil.get().getPackageManager().getPackageInfo(ContextUtil.get().getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns before installing the handler, so a failed init leaves the previous default
            // handler in place.
            return false;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
        mInitialized = true;
        return true;
    }

    /**
     * 收集程序崩溃的异常信息
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // A TimeoutException on the FinalizerWatchdogDaemon thread is dropped: no log is
            // written and the process is not exited here.
            if (thread.getName().equals("FinalizerWatchdogDaemon") && throwable instanceof TimeoutException) {
                return;
            }
            handleException(throwable);
            // The pause before exit gives the toast thread time to run; an interrupt is only
            // logged and still reaches System.exit.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Log.e("Exception", e.getMessage());
        }
        System.exit(0);
    }

    private String getCrashHead() {
        return "\n************* Crash Log Head ****************" +
                "\nDevice Manufacturer: " + Build.MANUFACTURER +//设备厂商
                "\nDevice Model       : " + Build.MODEL +// 设备型号
                "\nAndroid Version    : " + Build.VERSION.RELEASE +// 系统版本
                "\nAndroid SDK        : " + Build.VERSION.SDK_INT +// SDK版本
                "\nApp VersionName    : " + versionName +
                "\nApp VersionCode    : " + versionCode +
                "\n************* Crash Log Head ****************\n\n";
    }

    /**
     * 保存错误信息到文件中
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // The pattern yields a 12-digit, second-resolution name; two crashes in the same second
        // map to the same file, and append=false replaces it.
        String time = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date());
        final String fullName = crashDir + time + ".txt";

        ex.printStackTrace();
        PrintWriter pw = null;
        try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A toast needs a Looper on its thread, so this helper thread prepares
                        // one; loop does not return, which keeps the thread alive until the
                        // process exits.
                        Looper.prepare();
                        ToastUtil.showShort("程序开小差啦！");
                        Looper.loop();

                    }
                }).start();
                File dir = new File(crashDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                pw = new PrintWriter(new FileWriter(fullName, false));
                pw.write(getCrashHead());
                ex.printStackTrace(pw);
                Throwable cause = ex.getCause();
                // Walks the cause chain, writing each cause's trace after the top-level one.
                while (cause != null) {
                    cause.printStackTrace(pw);
                    cause = cause.getCause();
                }
        } catch (IOException e) {
            // Write failures are only printed; the method still returns true, since false comes
            // only from a null throwable.
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
        return true;
    }
}
