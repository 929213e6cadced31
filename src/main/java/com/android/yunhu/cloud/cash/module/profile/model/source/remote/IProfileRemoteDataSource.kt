/*
 * Describes the profile module's remote calls as Retrofit endpoints: logout by form fields, and
 * fetching the current user's info. Each returns an RxJava Observable of ApiResponse, so nothing
 * runs until a caller subscribes.
 */
package com.android.yunhu.cloud.cash.module.profile.model.source.remote

import com.android.yunhu.health.module.core.bean.UserInfoMedicalBean
import com.android.yunhu.health.module.core.network.ApiResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Both endpoints carry the Domain-Name:medical header; logout sends time and login_id as fields.
 */
interface IProfileRemoteDataSource {

//    --------- post -------------//

    /**
     *  退出登录
     */
    @Headers("Domain-Name:medical")
    @POST("app/logout")
    public fun requestLogoutPhp(
        @Field("time") time: String,
        @Field("login_id") login_id: String
    ): Observable<ApiResponse<Any>>

//    --------- post -------------//

//    --------- get -------------//

    /**
     *  用户信息
     */
    @Headers("Domain-Name:medical")
    @GET("app/get/user/index")
    public fun requestUserInfoPhp(
    ): Observable<ApiResponse<UserInfoMedicalBean>>

//    ---------- get -------------//
}
