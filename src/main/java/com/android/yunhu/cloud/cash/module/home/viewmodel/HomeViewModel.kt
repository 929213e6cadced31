/*
 * Loads order statistics, turnover and paged trade flow from HomeRepository. Each result is
 * published through its own MutableLiveData for the view to observe. Every request is composed
 * with RxComposeHelper().io_Main() and handled by a SubscribeResponse callback. The statistics and
 * turnover requests only publish successes and add nothing on failure. getTradeFlow sends refresh
 * and load-more pages to separate live data, computes the no-more-data flag, and reports refresh
 * completion or failure.
 */
package com.android.yunhu.cloud.cash.module.home.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.cloud.cash.module.home.bean.HomeFlowBean
import com.android.yunhu.cloud.cash.module.home.bean.OrderStatisticBean
import com.android.yunhu.cloud.cash.module.home.bean.TurnOverListBean
import com.android.yunhu.cloud.cash.module.home.bean.params.HomeFlowParams
import com.android.yunhu.cloud.cash.module.home.bean.params.OrderTimeParams
import com.android.yunhu.cloud.cash.module.home.model.HomeRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse

class HomeViewModel(val respository: HomeRepository) : BaseViewModel<HomeRepository>(respository) {

    val liveOrderStatistic = MutableLiveData<OrderStatisticBean>()
    val liveTurnOverList = MutableLiveData<TurnOverListBean>()
    /**
     * This is nullable because a failed refresh sets it to null.
     */
    val liveTradeFlow = MutableLiveData<HomeFlowBean?>()
    val liveTradeFlowMore = MutableLiveData<HomeFlowBean?>()
    /**
     * A failed refresh sets this to false, and a refresh's onEnd sets it to true. Load-more calls
     * never touch it.
     */
    val liveEndRefresh = MutableLiveData<Boolean>()
    val liveNoMoreData = MutableLiveData<Boolean>()

    fun requestOrderStatistic(params: OrderTimeParams) {
        respository.requestOrderStatistic(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<OrderStatisticBean>() {
                override fun onSuccess(t: OrderStatisticBean) {
                    // postValue may be called from any thread. getTradeFlow instead assigns value
                    // directly, which LiveData allows only on the main thread.
                    liveOrderStatistic.postValue(t)
                }
                override fun onEnd() {
                }
            })
    }

    fun requestTurnOverList() {
        respository.requestTurnOverList()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<TurnOverListBean>() {
                override fun onSuccess(t: TurnOverListBean) {
                    liveTurnOverList.postValue(t)
                }
                override fun onEnd() {
                }
            })
    }

    fun getTradeFlow(params:HomeFlowParams, isRefresh: Boolean) {
        respository.getTradeFlow(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<HomeFlowBean>() {
                override fun onSuccess(t: HomeFlowBean) {
                    if (isRefresh) {
                        // A refresh leaves liveNoMoreData unchanged, so only load-more results
                        // update that flag.
                        liveTradeFlow.value = t
                    } else {
                        liveTradeFlowMore.value = t
                        // The flag is true once the rows requested so far reach the total. For
                        // example, page_size 20 and page_index 2 against a total of 55 gives 40 >=
                        // 55, which is false, while page_index 3 gives 60 >= 55, which is true. A
                        // null total counts as 0, so the flag is true whenever the product is at
                        // least 0.
                        liveNoMoreData.value = params.page_size * params.page_index >= (t.total?.toInt() ?: 0)
                    }
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    // liveTradeFlow is cleared only when the refresh failed, so a failed append
                    // leaves the first page; the flag sent after that depends on isRefresh.
                    if (isRefresh) liveTradeFlow.value = null
                    if(isRefresh) liveEndRefresh.value = false else liveNoMoreData.value = false
                }

                override fun onEnd() {
                    // Only refresh calls report their end here, and load-more calls send no end
                    // signal.
                    if (isRefresh) liveEndRefresh.value =  true
                }
            })
    }
}
