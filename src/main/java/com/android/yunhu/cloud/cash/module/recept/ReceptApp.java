/*
 * Prepares process-wide libraries when the application starts: the context holder, MMKV storage,
 * logging, and finally ARouter.
 */
package com.android.yunhu.cloud.cash.module.recept;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mapleslong.android.arch.lib.utils.ContextUtil;
import com.mapleslong.utils.log.MPLog;
import com.tencent.mmkv.MMKV;

public class ReceptApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.init(this);
        // MMKV reads its context back from ContextUtil, so this must come after ContextUtil.init.
        MMKV.initialize(ContextUtil.get());
        MPLog.init(this);
        // ARouter's log and debug switches are set before ARouter.init, as the library expects.
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
    }
}
