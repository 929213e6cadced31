package com.android.yunhu.health.module.core.manager

import com.android.yunhu.health.module.core.service.IUserService
import com.android.yunhu.health.module.core.utils.RouterUtil

import kotlin.LazyThreadSafetyMode

class AppServiceManager {
    companion object {
        // Renamed on the JVM so that getInstance() below can exist beside it.
        @get:JvmName("instanceLazy")
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppServiceManager()
        }

        @JvmStatic
        fun getInstance(): AppServiceManager = instance
    }

    // Callers use both the property and getUserService().
    val userService: IUserService
        @JvmName("userService") get() = getUserService()

    fun getUserService(): IUserService {
        // The cast is unchecked; a null or non-IUserService result from the route throws here.
        return RouterUtil.navigation("/service/user") as IUserService
    }

}
