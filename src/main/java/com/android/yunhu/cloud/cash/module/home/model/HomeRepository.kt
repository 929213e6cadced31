/*
 * Home repository that hands each screen request straight to the remote source and returns that
 * Observable unchanged, adding no caching or threading of its own. On construction it builds its
 * own HomeComponent to receive both data sources. Most methods pass their argument straight
 * through. getMedicalHomePage reads the current user first, and doCartDecrease splits its bean
 * into separate arguments.
 */
package com.android.yunhu.cloud.cash.module.home.model

import com.android.yunhu.cloud.cash.module.home.bean.CertificateBean
import com.android.yunhu.cloud.cash.module.home.bean.DecreaseCartPo
import com.android.yunhu.cloud.cash.module.home.bean.HomeFlowBean
import com.android.yunhu.cloud.cash.module.home.bean.IncreaseCartPO
import com.android.yunhu.cloud.cash.module.home.bean.KeywordBean
import com.android.yunhu.cloud.cash.module.home.bean.ModuleItemBean
import com.android.yunhu.cloud.cash.module.home.bean.OrderStatisticBean
import com.android.yunhu.cloud.cash.module.home.bean.ShopStatusBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateVo
import com.android.yunhu.cloud.cash.module.home.bean.TurnOverListBean
import com.android.yunhu.cloud.cash.module.home.bean.params.HomeFlowParams
import com.android.yunhu.cloud.cash.module.home.bean.params.ModuleItemPo
import com.android.yunhu.cloud.cash.module.home.bean.params.OrderTimeParams
import com.android.yunhu.cloud.cash.module.home.injection.component.DaggerHomeComponent
import com.android.yunhu.cloud.cash.module.home.injection.module.HomeModule
import com.android.yunhu.cloud.cash.module.home.model.source.local.IHomeLocalDataSource
import com.android.yunhu.cloud.cash.module.home.model.source.remote.IHomeRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.yunhu.health.module.core.bean.parmas.NoneParams
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.network.ApiResponse
import com.android.yunhu.health.module.core.service.IUserService

import io.reactivex.Observable

import javax.inject.Inject

class HomeRepository : BaseRepository(), IHomeRepository {

    @Inject
    lateinit var homeLocalDataSource: IHomeLocalDataSource // 本地数据库

    @Inject
    lateinit var homeRemoteDataSource: IHomeRemoteDataSource // 远程网络

    init {
        // This runs before any method can be called, so both lateinit fields are set; without it
        // every request would throw UninitializedPropertyAccessException. Each repository builds a
        // fresh component, so the injected singletons are shared only within that component, not
        // across repositories.
        DaggerHomeComponent.builder()
            .homeModule(HomeModule())
            .build()
            .inject(this)
    }

    override fun requestOrderStatistic(params: OrderTimeParams): Observable<ApiResponse<OrderStatisticBean>> {
        return homeRemoteDataSource.requestOrderStatistic(params)
    }

    /**
     * The remote call takes a parameter object even though callers supply nothing, so an empty
     * NoneParams is passed.
     */
    override fun requestTurnOverList(): Observable<ApiResponse<TurnOverListBean>> {
        return homeRemoteDataSource.requestTurnOverList(NoneParams())
    }

    override fun getTradeFlow(homeFlowParams: HomeFlowParams): Observable<ApiResponse<HomeFlowBean>> {
        return homeRemoteDataSource.requestTradeFlow(homeFlowParams)
    }

    override fun getMedicalHomePage(): Observable<ApiResponse<TemplateVo>> {
        // If there is no user info, both username and time are passed as empty strings.
        val userService: IUserService = AppServiceManager.instance.getUserService()
        // APP_INDEX_PAGE selects the page template, and the user's username and time go along as
        // the other two arguments.
        return homeRemoteDataSource.requestMedicalHomePage(
            "APP_INDEX_PAGE",
            userService.userInfo?.username ?: "",
            userService.userInfo?.time ?: ""
        )
    }

    override fun getHotKeywords(): Observable<ApiResponse<KeywordBean>> {
        return homeRemoteDataSource.requestHotKeywords()
    }

    override fun doCartIncrease(increaseCartPO: IncreaseCartPO): Observable<ApiResponse<Any>> {
        return homeRemoteDataSource.requestCartIncrease(increaseCartPO)
    }

    /**
     * Unlike doCartIncrease, which passes the whole bean, the remote call takes storehouse_uni,
     * product_uni and num as separate arguments.
     */
    override fun doCartDecrease(decreaseCartPo: DecreaseCartPo): Observable<ApiResponse<Any>> {
        return homeRemoteDataSource.requestCartDecrease(
            decreaseCartPo.storehouse_uni,
            decreaseCartPo.product_uni,
            decreaseCartPo.num
        )
    }

    /**
     * coupon_id passes through as-is, and the response payload is untyped Any.
     */
    override fun getCoupon(coupon_id: String): Observable<ApiResponse<Any>> {
        return homeRemoteDataSource.requestGetCoupon(coupon_id)
    }

    override fun getCertificateInfo(): Observable<ApiResponse<CertificateBean>> {
        return homeRemoteDataSource.requestCertificateInfo()
    }

    /**
     * The pagination inside params is nullable, so a request may carry none.
     */
    override fun requestModuleItems(params: ModuleItemPo): Observable<ApiResponse<ModuleItemBean>> {
        return homeRemoteDataSource.requestModuleItems(params)
    }

    override fun getShopStatus(): Observable<ApiResponse<ShopStatusBean>> {
        return homeRemoteDataSource.getShopStatus()
    }
}
