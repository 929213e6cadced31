/*
 * Declares the login module's HTTP calls as a Retrofit interface, where each method is one POST
 * that returns an RxJava Observable of an ApiResponse wrapper. Login, captcha sending, captcha
 * checking and password reset send form-encoded fields and carry a Domain-Name header with the
 * value medical. The employee password sign-in instead sends a PhoneLoginPO as the request body,
 * has no extra header, and returns an ApiResponse of String. With Retrofit's RxJava adapter, no
 * request is made until the Observable is subscribed, and each subscription sends a new request.
 */
package com.android.yunhu.cloud.cash.module.login.model.source.remote

import com.android.yunhu.cloud.cash.module.login.bean.PhoneLoginPO
import com.android.yunhu.health.module.core.bean.LoginInfoBean
import com.android.yunhu.health.module.core.network.ApiResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from the annotations, so parameter names in the Field
 * annotations are the exact form keys sent to the server.
 */
interface ILoginRemoteDataSource {

    /*******************************接口网络请求地址********************************/

    /**
     * 1.登录接口
     *
     * 请求时需要添加的Header：
     *
     * Domain-Name : medical
     */
    @POST("app/login")
    @FormUrlEncoded
    @Headers("Domain-Name:medical")
    fun requestLogin(@Field("login_id") login_id: String,
                     @Field("password") password: String,
                     @Field("device_type") device_type: String,
                     @Field("device_token") device_token: String,
                     @Field("device_push_token") pushToken: String): Observable<ApiResponse<LoginInfoBean>>



    /**
     * 1.密码登陆
     */
    @POST("session/employee/sign_in")
    fun requestPasswordLogin(@Body params: PhoneLoginPO): Observable<ApiResponse<String>>


    /**
     * 2.发送验证码
     *
     * 请求时需要添加的Header：
     *
     * Domain-Name : medical
     *
     */
    @POST("app/sms/send-captcha")
    @FormUrlEncoded
    @Headers("Domain-Name:medical")
    fun requestSendCaptcha(@Field("mobile") mobile: String): Observable<ApiResponse<Any>>


    /**
     * 3.忘记密码
     *
     * 请求时需要添加的Header：
     *
     * Domain-Name : medical
     */

    @POST("app/password/forget")
    @FormUrlEncoded
    @Headers("Domain-Name:medical")
    fun requestForget(@Field("mobile") mobile: String,
                      @Field("captcha") captcha: String,
                      @Field("password") password: String): Observable<ApiResponse<Any>>

    /**
     * 4.校验验证码
     *
     * 请求时需要添加的Header：
     *
     * Domain-Name : medical
     */

    @POST("app/sms/check-captcha")
    @FormUrlEncoded
    @Headers("Domain-Name:medical")
    fun requestCheckCaptcha(@Field("mobile") mobile: String,
                      @Field("captcha") captcha: String): Observable<ApiResponse<Any>>
}
