/*
 * Data access for the splash screen. The remote and local sources are injected while the object is
 * constructed, and the ad request is forwarded to the remote source.
 */
package com.android.yunhu.cloud.cash.module.splash.model

import com.android.yunhu.cloud.cash.module.splash.bean.SplashVO
import com.android.yunhu.cloud.cash.module.splash.injection.component.DaggerSplashComponent
import com.android.yunhu.cloud.cash.module.splash.injection.module.SplashModule
import com.android.yunhu.cloud.cash.module.splash.model.source.local.ISplashLocalDataSource
import com.android.yunhu.cloud.cash.module.splash.model.source.remote.ISplashRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.yunhu.health.module.core.network.ApiResponse
import io.reactivex.Observable
import javax.inject.Inject

/**
 * SplashActivity 的数据仓库，通过依赖注入，可以获取
 * [ISplashLocalDataSource] 和 [ISplashRemoteDataSource]
 * */

class SplashRepository : BaseRepository(){

    /**
     * Kotlin runs init blocks and property initializers in declaration order. The lateinit fields
     * below have no initializer, so the values injected here are kept.
     */
    init {
        DaggerSplashComponent.builder()
            .splashModule(SplashModule()).build()
            .inject(this)
    }

    @Inject
    lateinit var splashLocalDataSource:ISplashLocalDataSource
    @Inject
    lateinit var splashRemoteDataSource:ISplashRemoteDataSource

    /**
     * Returns the remote Observable unchanged, with no caching or local fallback.
     */
    fun getSplashAD(): Observable<ApiResponse<SplashVO>> {
        return splashRemoteDataSource.getSplashAD()
    }
}
