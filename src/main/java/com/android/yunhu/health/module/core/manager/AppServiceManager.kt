/*
 * Hands out one lazily created shared manager, built under a lock on first use; callers get the
 * user service from it through the router path "/service/user".
 */
package com.android.yunhu.health.module.core.manager

import com.android.yunhu.health.module.core.service.IUserService
import com.android.yunhu.health.module.core.utils.RouterUtil

import kotlin.LazyThreadSafetyMode

class AppServiceManager {
    companion object {
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppServiceManager()
        }
    }

    fun getUserService(): IUserService {
        return RouterUtil.navigation("/service/user") as IUserService
    }

}
