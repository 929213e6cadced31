/*
 * Implements ILoginRepository by passing each call to the Retrofit-backed remote data source and
 * returning its Observable unchanged. Construction itself runs the Dagger injection, so both
 * lateinit fields are set by the time the constructor returns.
 */
package com.android.yunhu.cloud.cash.module.login.model

import com.android.yunhu.cloud.cash.module.login.bean.PhoneLoginPO
import com.android.yunhu.cloud.cash.module.login.injection.component.DaggerLoginComponent
import com.android.yunhu.cloud.cash.module.login.injection.module.LoginModule
import com.android.yunhu.cloud.cash.module.login.model.source.local.ILoginLocalDataSource
import com.android.yunhu.cloud.cash.module.login.model.source.remote.ILoginRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.yunhu.health.module.core.bean.LoginInfoBean
import com.android.yunhu.health.module.core.network.ApiResponse
import com.android.yunhu.health.module.core.network.interceptor.NetParamConstant

import io.reactivex.Observable

import javax.inject.Inject

class LoginRepository() : BaseRepository(), ILoginRepository {

    @Inject
    lateinit var loginLocalDataSource: ILoginLocalDataSource

    @Inject
    lateinit var loginRemoteDataSource: ILoginRemoteDataSource


    init {
        // Builds a new component on every construction, so each repository gets its own data
        // source instances even though the providers are @Singleton. Without this line, the
        // lateinit fields stay unset and the first call throws
        // UninitializedPropertyAccessException.
        DaggerLoginComponent.builder().loginModule(LoginModule()).build().inject(this)
    }

    override fun doPasswordLogin(params: PhoneLoginPO):Observable<ApiResponse<String>> {
        return loginRemoteDataSource.requestPasswordLogin(params)
    }

    override fun login(
        login_id: String, password: String
        , device_type: String
        , device_token: String
    ): Observable<ApiResponse<LoginInfoBean>> {
        // Adds NetParamConstant.deviceToken as a fifth argument after the caller's device_token.
        // It is read at call time, not at construction.
        return loginRemoteDataSource.requestLogin(login_id, password, device_type, device_token,NetParamConstant.deviceToken)
    }

    override fun requestSendCaptcha(mobile: String): Observable<ApiResponse<Any>> {
       return loginRemoteDataSource.requestSendCaptcha(mobile)
    }

    override fun requestCheckCaptcha(mobile: String, captcha: String): Observable<ApiResponse<Any>> {
        return loginRemoteDataSource.requestCheckCaptcha(mobile,captcha)
    }

    override fun requestForget(mobile: String, captcha: String, password: String): Observable<ApiResponse<Any>> {
       return loginRemoteDataSource.requestForget(mobile,captcha,password)
    }

}
