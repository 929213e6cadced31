/*
 * Process-wide list of live activities, filled and emptied by the base activities' onCreate and
 * onDestroy, used to close them all or end the process.
 */
package com.android.yunhu.health.lib.base.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：基类 Activity 创建时登记，销毁时移除
 */
public class ActivityStackManager {

    private static volatile ActivityStackManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        // Double-checked locking on a volatile field creates a single instance even when threads
        // race on the first call.
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有 Activity
     */
    public synchronized void finishAll() {
        // Loops over a copy of the list and skips activities that are already finishing, so finish
        // is not called on them again.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        finishAll();
        // Kills the process right after the finish calls, without waiting for the activities'
        // onDestroy.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
