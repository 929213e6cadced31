/*
 * Loads prescription audit records that can be linked to OTC items, filtered by an optional
 * keyword. getPrescriptionRecordList fetches page 1 into liveBeans and then signals
 * liveEndRefresh. getMorePrescriptionRecordList puts one further page into liveMoreBeans and works
 * out liveNoMoreData from page_size, the page number and the server total.
 */
package com.android.yunhu.cloud.cash.module.billing.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.cloud.cash.module.billing.bean.PageBean
import com.android.yunhu.cloud.cash.module.billing.bean.PrescriptionRecordBean
import com.android.yunhu.cloud.cash.module.billing.bean.param.PrescriptionAuditPO
import com.android.yunhu.cloud.cash.module.billing.model.BillingRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse

/**
 * Description: <關聯OTC藥品所以成药类>描述<br>
 */
class RelateOtcViewModel(private val repository: BillingRepository) : BaseViewModel<BillingRepository>(repository) {
    val liveBeans: MutableLiveData<List<PrescriptionRecordBean>> = MutableLiveData()
    val liveMoreBeans: MutableLiveData<List<PrescriptionRecordBean>> = MutableLiveData()
    val liveEndRefresh: MutableLiveData<Boolean> = MutableLiveData() //action invisible refresh
    val liveNoMoreData: MutableLiveData<Boolean> = MutableLiveData() // action invisible load  true >> ẩn # false >> hiện

    //獲取處方紀錄列表
    fun getPrescriptionRecordList(key: String?) {
        // Always requests page 1, and a null key is passed into PrescriptionAuditPO unchanged.
        repository.getAuditList(PrescriptionAuditPO(key_words = key, page_index = 1))
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<PageBean<PrescriptionRecordBean>>() {
                override fun onSuccess(t: PageBean<PrescriptionRecordBean>) {
                    liveBeans.setValue(t.records)
                }

                override fun onEnd() {
                    liveEndRefresh.setValue(true)
                }
            })
    }

    //獲處方紀錄分頁列表
    fun getMorePrescriptionRecordList(key: String?, currentPage: Int) {
        val params = PrescriptionAuditPO(key_words = key, page_index = currentPage)
        repository.getAuditList(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<PageBean<PrescriptionRecordBean>>() {
                override fun onSuccess(t: PageBean<PrescriptionRecordBean>) {
                    liveMoreBeans.setValue(t.records)
                    // No more data once the rows requested so far reach total. For example, with a
                    // page_size of 20, page 3 and a total of 55, 60 >= 55 gives true. total must
                    // not be null, because !! throws if it is.
                    liveNoMoreData.setValue(params.page_size * currentPage >= t.total!!.toInt())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed page sets false, which keeps load-more visible so the page can be
                    // retried.
                    liveNoMoreData.setValue(false)
                }

                // Empty because paging leaves liveEndRefresh unchanged.
                override fun onEnd() {
                }
            })
    }
}
