/*
 * Searches stock items by keyword for the billing screen. requestStockList loads page 1 into
 * liveBillingBeans and signals liveEndRefresh when it ends. getMoreStockList puts the requested
 * page into liveMoreBillingBeans and sets liveNoMoreData by comparing page_size × page with the
 * server total.
 */
package com.android.yunhu.cloud.cash.module.billing.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.cloud.cash.module.billing.bean.BillingBean
import com.android.yunhu.cloud.cash.module.billing.bean.PageBean
import com.android.yunhu.cloud.cash.module.billing.bean.param.QueryStockItemPO
import com.android.yunhu.cloud.cash.module.billing.model.BillingRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse

/**
 * Description: <搜索商品ViewModel><br>
 */
class SearchGoodsViewModel(private val repository: BillingRepository) : BaseViewModel<BillingRepository>(repository) {
    val liveBillingBeans: MutableLiveData<List<BillingBean>> = MutableLiveData()
    val liveMoreBillingBeans: MutableLiveData<List<BillingBean>> = MutableLiveData()
    val liveEndRefresh: MutableLiveData<Boolean> = MutableLiveData() //action invisible refresh
    val liveNoMoreData: MutableLiveData<Boolean> = MutableLiveData() // action invisible load  true >> ẩn # false >> hiện


    /**
     * Description: 请求库存列表<br>
     */
    fun requestStockList(key: String) {
        // Always asks for page 1, so a new search replaces the list rather than adding to it.
        repository.getStockList(QueryStockItemPO(param = key, page_index = 1))
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<PageBean<BillingBean>>() {
                override fun onSuccess(beans: PageBean<BillingBean>) {
                    liveBillingBeans.setValue(beans.records)
                }

                override fun onEnd() {
                    liveEndRefresh.setValue(true)
                }
            })
    }

    //分頁
    fun getMoreStockList(key: String, currentPage: Int) {
        val params = QueryStockItemPO(param = key, page_index = currentPage)
        repository.getStockList(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<PageBean<BillingBean>>() {
                override fun onSuccess(beans: PageBean<BillingBean>) {
                    liveMoreBillingBeans.setValue(beans.records)
                    // For example, with a page_size of 10, page 2 and a total of 25, 20 >= 25 is
                    // false, so load-more stays on. Page 3 gives 30, which ends it. A null total
                    // makes !! throw.
                    liveNoMoreData.setValue(params.page_size * currentPage >= beans.total!!.toInt())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed page sets false, so the view keeps offering load-more for a retry.
                    liveNoMoreData.setValue(false)
                }

                // Empty because loading more pages never signals liveEndRefresh.
                override fun onEnd() {

                }
            })
    }
}
