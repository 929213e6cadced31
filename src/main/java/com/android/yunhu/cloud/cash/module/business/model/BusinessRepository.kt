/*
 * Answers trade queries by forwarding each request straight to the Retrofit remote source and
 * handing its Observable back unchanged. On construction the repository builds a fresh
 * DaggerBusinessComponent and injects itself, so both data sources are set before any query can
 * run. The local source is injected, but no query reads it.
 */
package com.android.yunhu.cloud.cash.module.business.model

import com.android.yunhu.cloud.cash.module.business.bean.TradeFlowBean
import com.android.yunhu.cloud.cash.module.business.bean.TradeFlowDetailBean
import com.android.yunhu.cloud.cash.module.business.bean.TradeSummartBean
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeFlowDetailParams
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeFlowParams
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeSummaryParams
import com.android.yunhu.cloud.cash.module.business.injection.component.DaggerBusinessComponent
import com.android.yunhu.cloud.cash.module.business.injection.module.BusinessModule
import com.android.yunhu.cloud.cash.module.business.model.source.local.IBusinessLocalDataSource
import com.android.yunhu.cloud.cash.module.business.model.source.remote.IBusinessRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

import javax.inject.Inject

class BusinessRepository() : BaseRepository(), IBusinessRepository{
    /**
     * The component sets this in init. Reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var businessLocalDataSource : IBusinessLocalDataSource
    @Inject
    lateinit var businessRemoteDataSource : IBusinessRemoteDataSource

    init {
        DaggerBusinessComponent.builder().businessModule(BusinessModule()).build().inject(this)
    }

    /**
     * No mapping, caching or thread scheduling is added here, so callers choose schedulers and
     * unwrap the ApiResponse themselves.
     */
    override fun getTradeSummary(tradeSummaryParams: TradeSummaryParams): Observable<ApiResponse<TradeSummartBean>>
            = businessRemoteDataSource.requestTradeSummary(tradeSummaryParams)

    override fun getTradeFlow(tradeFlowParams: TradeFlowParams): Observable<ApiResponse<TradeFlowBean>>
            = businessRemoteDataSource.requestTradeFlow(tradeFlowParams)

    override fun getTradeFlowDetail(tradeFlowDetailParams: TradeFlowDetailParams): Observable<ApiResponse<TradeFlowDetailBean>>
            =businessRemoteDataSource.requestTradeFlowDetail(tradeFlowDetailParams)
}
