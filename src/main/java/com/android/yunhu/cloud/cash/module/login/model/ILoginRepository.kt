/*
 * Contract for the login network calls: password login, device login, and the captcha steps (send,
 * check, then reset the password with mobile, captcha and new password). Each call returns an
 * RxJava Observable wrapping the server's ApiResponse.
 */
package com.android.yunhu.cloud.cash.module.login.model

import com.android.yunhu.cloud.cash.module.login.bean.PhoneLoginPO
import com.android.yunhu.health.module.core.bean.LoginInfoBean
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

interface ILoginRepository {
    fun doPasswordLogin(params: PhoneLoginPO): Observable<ApiResponse<String>>

    fun login(
        login_id: String, password: String
        , device_type: String
        , device_token: String
    ): Observable<ApiResponse<LoginInfoBean>>

    fun requestSendCaptcha(mobile: String): Observable<ApiResponse<Any>>
    fun requestCheckCaptcha(mobile: String, captcha: String): Observable<ApiResponse<Any>>
    fun requestForget(mobile: String, captcha: String, password: String): Observable<ApiResponse<Any>>


}
