/*
 * Implements IProfileRepository by passing each call to the injected remote data source and
 * returning its Observable unchanged. Its data sources are filled by a Dagger component that it
 * builds during construction, so callers only need a plain constructor call.
 */
package com.android.yunhu.cloud.cash.module.profile.model

import com.android.yunhu.cloud.cash.module.profile.injection.component.DaggerProfileComponent
import com.android.yunhu.cloud.cash.module.profile.injection.module.ProfileModule
import com.android.yunhu.cloud.cash.module.profile.model.source.local.IProfileLocalDataSource
import com.android.yunhu.cloud.cash.module.profile.model.source.remote.IProfileRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.yunhu.health.module.core.bean.UserInfoMedicalBean
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

import javax.inject.Inject

class ProfileRepository : BaseRepository(), IProfileRepository {

    @Inject
    lateinit var profileLocalDataSource: IProfileLocalDataSource

    @Inject
    lateinit var profileRemoteDataSource: IProfileRemoteDataSource

    /**
     * The sources are lateinit, so this injection must finish before either method runs. Reading
     * an uninjected field would throw UninitializedPropertyAccessException.
     */
    init {
        DaggerProfileComponent
            .builder()
            .profileModule(ProfileModule())
            .build()
            .inject(this)
    }

    /**
     * Passes time and login_id on in the same order without checking them.
     */
    override fun logout(time:String,login_id:String): Observable<ApiResponse<Any>> {
        return profileRemoteDataSource.requestLogoutPhp(time,login_id)
    }

    override fun getUserInfoPhp(): Observable<ApiResponse<UserInfoMedicalBean>> {
        return profileRemoteDataSource.requestUserInfoPhp()
    }
}
