/*
 * Requests the trade summary, pages of trade flow, and a flow's detail from BusinessRepository and
 * publishes each result to its own LiveData for the views to observe. Every request goes through
 * RxComposeHelper().io_Main() and a SubscribeResponse whose callbacks write with .value, which
 * LiveData accepts only on the main thread. On failure each stream gets null after the base onFail
 * runs, so observers must handle null. Trade flow uses the refresh flag to choose between the
 * first-page stream and the load-more stream and their end-of-list signals.
 */
package com.android.yunhu.cloud.cash.module.business.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.cloud.cash.module.business.bean.TradeFlowBean
import com.android.yunhu.cloud.cash.module.business.bean.TradeFlowDetailBean
import com.android.yunhu.cloud.cash.module.business.bean.TradeSummartBean
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeFlowDetailParams
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeFlowParams
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeSummaryParams
import com.android.yunhu.cloud.cash.module.business.model.BusinessRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse

class BusinessViewModel(val respository: BusinessRepository) : BaseViewModel<BusinessRepository>(respository) {

    // 交易汇总
    val liveTradeSummary = MutableLiveData<TradeSummartBean>()

    // 交易流水
    val liveTradeFlow = MutableLiveData<TradeFlowBean>()

    // 交易流水更多
    val liveTradeFlowMore = MutableLiveData<TradeFlowBean>()


    // 交易流水详情
    val liveTradeFlowDetail = MutableLiveData<TradeFlowDetailBean>()

    // 结束刷新
    val liveEndRefresh = MutableLiveData<Boolean>()

    // 没有更多数据了
    val liveNoMoreData = MutableLiveData<Boolean>()


    /**
     * Fills liveTradeSummary with the result, or with null if the call fails.
     */
    fun getTradeSummary(tradeSummaryParams: TradeSummaryParams) {
        respository.getTradeSummary(tradeSummaryParams)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<TradeSummartBean>() {
                override fun onSuccess(t: TradeSummartBean) {
                    liveTradeSummary.value = t
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveTradeSummary.value = null
                }

                override fun onEnd() {

                }

            })
    }

    /**
     * refresh true means a first page that replaces the list; false means a further page that is
     * appended through liveTradeFlowMore.
     */
    fun getTradeFlow(params: TradeFlowParams, refresh: Boolean) {
        respository.getTradeFlow(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<TradeFlowBean>() {
                override fun onSuccess(t: TradeFlowBean) {
                    if (refresh) {
                        liveTradeFlow.value = t
                    } else {
                        liveTradeFlowMore.value = t
                        // Example: page_size 20, page_index 3, total 55 gives 60 >= 55, so there
                        // is no more data; with total 70 the value is false.
                        liveNoMoreData.value = params.page_size * params.page_index >= t.total.toInt()
                    }
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    if (refresh) {
                        liveTradeFlow.value = null
                        // Only the refresh path writes liveEndRefresh here; false reports a failed
                        // refresh.
                        liveEndRefresh.value = false
                    } else {
                        // After a load-more failure the list is not marked as finished, so a later
                        // load-more can still be attempted.
                        liveNoMoreData.value = false
                    }
                }

                // Only refresh ends are reported here; load-more results are reported through
                // liveNoMoreData.
                override fun onEnd() {
                    if (refresh) {
                        liveEndRefresh.value = true
                    }
                }

            })
    }

    /**
     * Fills liveTradeFlowDetail with the result, or with null on failure.
     */
    fun getTradeFlowDetail(tradeFlowDetailParams: TradeFlowDetailParams) {
        respository.getTradeFlowDetail(tradeFlowDetailParams)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<TradeFlowDetailBean>() {
                override fun onSuccess(t: TradeFlowDetailBean) {
                    liveTradeFlowDetail.value = t
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveTradeFlowDetail.value = null
                }

                override fun onEnd() {
                }

            })
    }
}
