package com.android.yunhu.cloud.cash.module.main.model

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

/**
 * Contract for the main module's network calls: each method returns an RxJava Observable of
 * ApiResponse wrapping the typed payload, and MainRepository implements it by delegating to the
 * remote data source.
 */
interface IMainRepository {

    /**
     * 请求用户信息
     */
    fun getUserInfo(params: UserInfoParams): Observable<ApiResponse<UserInfoBean>>

    fun getAppVersion(): Observable<ApiResponse<AppVersionBean>>

    fun getPackageInfo(): Observable<ApiResponse<HomeCouponBean<Any>>>

    /**
     * Payload is typed as Any, so callers must cast or inspect the result themselves.
     */
    fun getCoupons(): Observable<ApiResponse<Any>>

    fun getPackageCoupons(): Observable<ApiResponse<List<PackageCouponsBean618>>>

    /**
     * Takes no arguments; the implementation supplies the current account and a fixed code itself.
     */
    fun getPackageCoupons2(): Observable<ApiResponse<PackageCouponBean2>>

    /**
     * 领现金红包相关
     */
    fun getCashPacketInfo(): Observable<ApiResponse<CashPacketBean>>
    fun receiveCashPacket(): Observable<ApiResponse<CashPacketResultBean>>
}
