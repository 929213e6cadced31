/*
 * Holds one process-wide fixed pool of three threads for blocking work such as network requests.
 */
package com.android.yunhu.health.lib.base.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 全局线程池
 */
public class AppExecutors {

    private static volatile AppExecutors instance;

    /**
     * At most three tasks run at once; further tasks wait in the pool's unbounded queue.
     */
    private final Executor networkIO = Executors.newFixedThreadPool(3);

    private AppExecutors() {
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    /**
     * 网络请求等耗时任务
     */
    public Executor networkIO() {
        return networkIO;
    }
}
