/*
 * Retrofit service for the trade queries, created by BusinessModule from the shared
 * RetrofitClient. Each method POSTs its params object, serialized as the request body, to a
 * relative path under the client's base URL. The reply comes back as an Observable of ApiResponse.
 */
package com.android.yunhu.cloud.cash.module.business.model.source.remote

import com.android.yunhu.cloud.cash.module.business.bean.TradeFlowBean
import com.android.yunhu.cloud.cash.module.business.bean.TradeFlowDetailBean
import com.android.yunhu.cloud.cash.module.business.bean.TradeSummartBean
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeFlowDetailParams
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeFlowParams
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeSummaryParams
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface IBusinessRemoteDataSource {

    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's path instead
     * of replacing that path.
     */
    @POST("order/query_order_summary")
    fun requestTradeSummary(@Body tradeSummaryParams: TradeSummaryParams) : Observable<ApiResponse<TradeSummartBean>>

    @POST("order/query_order_flow")
    fun requestTradeFlow(@Body tradeFlowParams: TradeFlowParams) : Observable<ApiResponse<TradeFlowBean>>

    /**
     * The HTTP request is sent when the Observable is subscribed to, once for each subscriber.
     */
    @POST("order/query_order_flow_detail")
    fun requestTradeFlowDetail(@Body tradeFlowDetailParams: TradeFlowDetailParams): Observable<ApiResponse<TradeFlowDetailBean>>
}
