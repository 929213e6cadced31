/*
 * Contract for three trade queries: the summary, the flow list and the detail of one flow. Each
 * method takes a params object and returns an RxJava Observable of ApiResponse. Callers therefore
 * subscribe, pick threads and check the response wrapper on their own.
 */
package com.android.yunhu.cloud.cash.module.business.model

import com.android.yunhu.cloud.cash.module.business.bean.TradeFlowBean
import com.android.yunhu.cloud.cash.module.business.bean.TradeFlowDetailBean
import com.android.yunhu.cloud.cash.module.business.bean.TradeSummartBean
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeFlowDetailParams
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeFlowParams
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeSummaryParams
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

interface IBusinessRepository {

    fun getTradeSummary(tradeSummaryParams: TradeSummaryParams) : Observable<ApiResponse<TradeSummartBean>>

    fun getTradeFlow(tradeFlowParams: TradeFlowParams) : Observable<ApiResponse<TradeFlowBean>>

    fun getTradeFlowDetail(tradeFlowDetailParams: TradeFlowDetailParams): Observable<ApiResponse<TradeFlowDetailBean>>
}
