/*
 * Contract for the home screen's data. Each method returns an RxJava Observable of ApiResponse
 * wrapping one bean, and callers subscribe to get the result. HomeRepository implements it by
 * forwarding to the remote source, and HomeViewModelFactory is handed that repository.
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
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

interface IHomeRepository {

    /**
     * Statistics for orders created between the two timestamps in params.
     */
    fun requestOrderStatistic(params: OrderTimeParams): Observable<ApiResponse<OrderStatisticBean>>

    fun requestTurnOverList(): Observable<ApiResponse<TurnOverListBean>>

    /**
     * Paged by page_size and page_index inside homeFlowParams, optionally filtered by
     * operate_type.
     */
    fun getTradeFlow(homeFlowParams: HomeFlowParams): Observable<ApiResponse<HomeFlowBean>>

    fun getMedicalHomePage(): Observable<ApiResponse<TemplateVo>>

    fun getHotKeywords(): Observable<ApiResponse<KeywordBean>>

    /**
     * Cart changes return ApiResponse<Any>, so callers can rely only on the wrapper, not on a
     * typed payload.
     */
    fun doCartIncrease(increaseCartPO: IncreaseCartPO): Observable<ApiResponse<Any>>

    fun doCartDecrease(decreaseCartPo: DecreaseCartPo):Observable<ApiResponse<Any>>

    //一键领取优惠券
    fun getCoupon(coupon_id:String): Observable<ApiResponse<Any>>

    fun getCertificateInfo(): Observable<ApiResponse<CertificateBean>>

    /**
     * Items of one module by id, with is_sub and optional pagination.
     */
    fun requestModuleItems(params: ModuleItemPo): Observable<ApiResponse<ModuleItemBean>>

    fun getShopStatus(): Observable<ApiResponse<ShopStatusBean>>

}
