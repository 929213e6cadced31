/*
 * Declares the Retrofit endpoints the main module calls for the employee profile, the latest app
 * version, coupon popups and claims, 618 coupon packages, and cash red packets. Each method
 * returns an RxJava Observable wrapping ApiResponse, so a request is only sent when a caller
 * subscribes to it.
 */
package com.android.yunhu.cloud.cash.module.main.model.source.remote

import com.android.yunhu.cloud.cash.module.main.bean.AppVersionBean
import com.android.yunhu.cloud.cash.module.main.bean.CashPacketBean
import com.android.yunhu.cloud.cash.module.main.bean.CashPacketResultBean
import com.android.yunhu.cloud.cash.module.main.bean.HomeCouponBean
import com.android.yunhu.cloud.cash.module.main.bean.PackageCouponBean2
import com.android.yunhu.cloud.cash.module.main.bean.PackageCouponsBean618
import com.android.yunhu.health.module.core.bean.UserInfoBean
import com.android.yunhu.health.module.core.bean.parmas.UserInfoParams
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every method except requestUserInfo sends a Domain-Name header that names a service group. The
 * source parameters default to 1 for Kotlin callers that leave them out; the GET sends that value
 * as a query string and the form-encoded POSTs send it as a form field.
 */
interface IMainRemoteDataSource {

    /**
     * The converter of the Retrofit instance serializes the whole UserInfoParams object into the
     * request body.
     */
    @POST("merchant/employee/get_by_id")
    fun requestUserInfo(@Body params: UserInfoParams): Observable<ApiResponse<UserInfoBean>>


    /**
     * Takes no arguments, so this POST carries no body or fields.
     */
    @Headers("Domain-Name:mehealth_user")
    @POST("version/v1/latest")
    fun requestAppVersion(): Observable<ApiResponse<AppVersionBean>>

    /**
     * 获取优惠券蒙层
     */

    @Headers("Domain-Name:medical")
    @GET("app/get/user/popup")
    fun getPackageInfo(@Query("source") source: Int = 1): Observable<ApiResponse<HomeCouponBean<Any>>>

    /**
     * 领取首码优惠券
     */
    @Headers("Domain-Name:medical")
    @POST("app/collect/system-send-coupons")
    @FormUrlEncoded
    fun getCoupons(@Field("source") source: Int = 1): Observable<ApiResponse<Any>>


    /**
     * 领取618优惠券人群
     */
    @Headers("Domain-Name:medical")
    @POST("user/receive/package")
    @FormUrlEncoded
    fun getPackageCoupons(@Field("source") source: Int = 1): Observable<ApiResponse<List<PackageCouponsBean618>>>

    /**
     * 领取618优惠券
     */
    @Headers("Domain-Name:coupon")
    @POST("package/receive")
    @FormUrlEncoded
    fun getPackageCoupons2(@Field("account") account: String, @Field("identity") identity: String): Observable<ApiResponse<PackageCouponBean2>>


    /**
     * 获取现金红包信息
     */
    @Headers("Domain-Name:coupon")
    @POST("red/receive")
    @FormUrlEncoded
    fun getCashPacketInfo(@Field("identity") identity: String): Observable<ApiResponse<CashPacketBean>>


    /**
     * 领取现金红包信息
     */
    @Headers("Domain-Name:coupon")
    @POST("red/receiveLatelyRecord")
    @FormUrlEncoded
    fun receiveCashPacket(@Field("identity") identity: String): Observable<ApiResponse<CashPacketResultBean>>

}
