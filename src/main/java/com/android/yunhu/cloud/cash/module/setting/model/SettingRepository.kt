/*
 * Forwards each settings call to the Retrofit remote source and returns that source's observable
 * unchanged. Each instance builds its own SettingComponent at construction and injects both data
 * sources from it, so every instance carries a separate graph.
 */
package com.android.yunhu.cloud.cash.module.setting.model

import com.android.yunhu.cloud.cash.module.setting.bean.AppVersionBean
import com.android.yunhu.cloud.cash.module.setting.injection.component.DaggerSettingComponent
import com.android.yunhu.cloud.cash.module.setting.injection.module.SettingModule
import com.android.yunhu.cloud.cash.module.setting.model.source.local.ISettingLocalDataSource
import com.android.yunhu.cloud.cash.module.setting.model.source.remote.ISettingRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

import javax.inject.Inject

class SettingRepository : BaseRepository(), ISettingRepository {
    /**
     * Must run before any call so the lateinit fields are set; Kotlin runs init blocks and
     * initializers in order, so an initializer added below would replace the injected value.
     */
    init {
        DaggerSettingComponent.builder().settingModule(SettingModule()).build().inject(this)
    }

    /**
     * Injected but not read by any method here.
     */
    @Inject
    lateinit var settingLocalDataSource: ISettingLocalDataSource

    @Inject
    lateinit var settingRemoteDataSource: ISettingRemoteDataSource

    override fun modifyPassword(old_pwd: String, new_pwd: String, time: String, login_id: String): Observable<ApiResponse<Any>>? {
        return settingRemoteDataSource.requestModifyPassword(old_pwd, new_pwd, time, login_id)
    }

    override fun logout(time: String, login_id: String): Observable<ApiResponse<Any>>? {
        return settingRemoteDataSource.requestLogoutPhp(time, login_id)
    }

    override fun getAppVersion(): Observable<ApiResponse<AppVersionBean>>? {
        return settingRemoteDataSource.requestAppVersion()
    }
}
