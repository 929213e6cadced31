/*
 * Implements IMainRepository by forwarding each call to a Retrofit-backed remote data source. On
 * construction it builds its own Dagger component and injects the local and remote sources into
 * its lateinit fields, so those fields are set before any method can run. Most calls pass through
 * unchanged; the coupon and cash-packet calls add a fixed code and, for coupons, the stored user
 * account.
 */
package com.android.yunhu.cloud.cash.module.main.model

import com.android.yunhu.cloud.cash.module.main.bean.AppVersionBean
import com.android.yunhu.cloud.cash.module.main.bean.CashPacketBean
import com.android.yunhu.cloud.cash.module.main.bean.CashPacketResultBean
import com.android.yunhu.cloud.cash.module.main.bean.HomeCouponBean
import com.android.yunhu.cloud.cash.module.main.bean.PackageCouponBean2
import com.android.yunhu.cloud.cash.module.main.bean.PackageCouponsBean618
import com.android.yunhu.cloud.cash.module.main.injection.component.DaggerMainComponent
import com.android.yunhu.cloud.cash.module.main.injection.module.MainModule
import com.android.yunhu.cloud.cash.module.main.model.source.local.IMainLocalDataSource
import com.android.yunhu.cloud.cash.module.main.model.source.remote.IMainRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.yunhu.health.module.core.bean.UserInfoBean
import com.android.yunhu.health.module.core.bean.parmas.UserInfoParams
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.network.ApiResponse
import io.reactivex.Observable
import javax.inject.Inject

class MainRepository : BaseRepository(), IMainRepository {

    @Inject
    lateinit var mainLocalDataSource: IMainLocalDataSource

    @Inject
    lateinit var mainRemoteDataSource: IMainRemoteDataSource

    init {
        // A new component is built per repository, so the @Singleton data sources are shared only
        // within this instance's component, not across repositories.
        DaggerMainComponent.builder().mainModule(MainModule()).build().inject(this)
    }

    override fun getUserInfo(params: UserInfoParams): Observable<ApiResponse<UserInfoBean>> {
        return mainRemoteDataSource.requestUserInfo(params)
    }

    override fun getAppVersion(): Observable<ApiResponse<AppVersionBean>> {
        return mainRemoteDataSource.requestAppVersion()
    }

    override fun getPackageInfo(): Observable<ApiResponse<HomeCouponBean<Any>>> {
        return mainRemoteDataSource.getPackageInfo()
    }

    override fun getCoupons(): Observable<ApiResponse<Any>> {
        return mainRemoteDataSource.getCoupons()
    }

    override fun getPackageCoupons(): Observable<ApiResponse<List<PackageCouponsBean618>>> {
        return mainRemoteDataSource.getPackageCoupons()
    }

    override fun getPackageCoupons2(): Observable<ApiResponse<PackageCouponBean2>> {
        // Falls back to an empty string when no user info or account is stored, so the request is
        // still sent.
        val account =
            AppServiceManager.instance.getUserService().userInfo?.account.orEmpty()
        return mainRemoteDataSource.getPackageCoupons2(
            account,
            "200001-0"
        )
    }

    override fun getCashPacketInfo(): Observable<ApiResponse<CashPacketBean>> {
        // getPackageCoupons2, getCashPacketInfo and receiveCashPacket pass the same literal code,
        // so they stay in step only if edited together.
        return mainRemoteDataSource.getCashPacketInfo("200001-0")
    }

    override fun receiveCashPacket(): Observable<ApiResponse<CashPacketResultBean>> {
        return mainRemoteDataSource.receiveCashPacket("200001-0")
    }
}
