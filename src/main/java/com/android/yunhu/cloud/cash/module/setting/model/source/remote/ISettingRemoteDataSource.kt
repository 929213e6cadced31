/*
 * Retrofit endpoints for the settings module, each returning an RxJava Observable of an
 * ApiResponse: a latest-version lookup, a password change and a server-side logout.
 */
package com.android.yunhu.cloud.cash.module.setting.model.source.remote

import com.android.yunhu.cloud.cash.module.setting.bean.AppVersionBean
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface ISettingRemoteDataSource {

    /**
     * A plain POST with no body fields; its Domain-Name header value differs from the two calls
     * below.
     */
    @Headers("Domain-Name:mehealth_user")
    @POST("version/v1/latest")
    fun requestAppVersion(): Observable<ApiResponse<AppVersionBean>>

    /**
     * Both medical calls send time and login_id as form fields alongside their own data.
     */
    @Headers("Domain-Name:medical")
    @FormUrlEncoded
    @POST("app/password/update")
    fun requestModifyPassword(
        @Field("old_pwd") oldPwd: String, @Field("new_pwd") newPwd: String,
        @Field("time") time: String, @Field("login_id") loginId: String
    ): Observable<ApiResponse<Any>>

    @Headers("Domain-Name:medical")
    @FormUrlEncoded
    @POST("app/logout")
    fun requestLogoutPhp(@Field("time") time: String, @Field("login_id") loginId: String): Observable<ApiResponse<Any>>
}
