/*
 * Runs the cashier billing screen. Each method sends one repository request, moves it to a worker
 * thread and back with RxComposeHelper().io_Main(), and writes the result into a LiveData field
 * that the view observes. Order creation, sales-type checks and amount calculation show a loading
 * dialog and hide it in onEnd. trySalesCalculation reads the cart shared in
 * BillingHelper.cashierPO. The staff list loads page 1 with getStaffList, and the caller passes
 * higher page numbers to getMoreStaffList.
 */
package com.android.yunhu.cloud.cash.module.billing.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.cloud.cash.module.billing.bean.SaleAmountBean
import com.android.yunhu.cloud.cash.module.billing.bean.StaffBean
import com.android.yunhu.cloud.cash.module.billing.bean.param.CashierPO
import com.android.yunhu.cloud.cash.module.billing.bean.param.EmployeeQueryPO
import com.android.yunhu.cloud.cash.module.billing.bean.vo.AccountStaffVO
import com.android.yunhu.cloud.cash.module.billing.model.BillingRepository
import com.android.yunhu.cloud.cash.module.billing.util.BillingHelper
import com.android.yunhu.health.lib.base.app.mvvm.livedata.SingleLiveEvent
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse

/**
 * Description: <收銀開單ViewModel><br>
 */
class BillingViewModel(private val repository: BillingRepository) : BaseViewModel<BillingRepository>(repository) {
    //類型
    val liveSalesType: MutableLiveData<String> = MutableLiveData()
    //建單LiveData
    val liveOrderId: MutableLiveData<String> = MutableLiveData()
    //結束建單
    val liveEndBillingRequest: SingleLiveEvent<Boolean> = SingleLiveEvent()
    //金額計算
    val liveAmount: MutableLiveData<SaleAmountBean> = MutableLiveData()
    /**
     * Only doSalesCalculation's onError sets this, and always to true. Nothing in this class sets
     * it back to false.
     */
    val liveNoAmount: MutableLiveData<Boolean> = MutableLiveData()// so sánh có lỗi khi request [doSalesCalculation]
    //銷售員
    val liveStaffBeans: MutableLiveData<MutableList<StaffBean>> = MutableLiveData()
    /**
     * Holds only the latest extra page, not the whole list, so the observer has to append it to
     * what it already shows.
     */
    val liveMoreStaffBeans: MutableLiveData<MutableList<StaffBean>> = MutableLiveData()
    val liveEndRefresh: MutableLiveData<Boolean> = MutableLiveData() //action invisible refresh
    /**
     * Set to true when a page comes back null or empty. Set to false when a page has rows or the
     * request fails.
     */
    val liveNoMoreData: MutableLiveData<Boolean> = MutableLiveData() // action invisible load  true >> ẩn # false >> hiện

    /**
     * Description: 創建收銀訂單<br>
     */
    fun doAddCashier(cashierPO: CashierPO) {
        // Posts false straight to the base loading-dialog event instead of calling
        // showLoadingDialog() as the other requests do. The dialog is hidden again in onEnd.
        uc.showLoadingDialogEvent.postValue(false)
        repository.doAddCashier(cashierPO)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<String>() {
                override fun onSuccess(t: String) {
                    // Only onSuccess sets this, so liveOrderId never receives a value from a
                    // failed request.
                    liveOrderId.value = t
                }

                override fun onEnd() {
                    // A one-shot event, kept apart from liveOrderId, that tells the view the
                    // create-order request has finished.
                    liveEndBillingRequest.call()
                    hideLoadingDialog()
                }
            })
    }

    /**
     * Description: 當前商品類型<br>
     */
    fun checkSalesType(createCashierPO: CashierPO) {
        showLoadingDialog()
        repository.checkSalesType(createCashierPO)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<String>() {
                override fun onSuccess(t: String) {
                    liveSalesType.value = t
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    /**
     * Description: 金額試算<br>
     */
    fun doSalesCalculation(params: CashierPO) {
        showLoadingDialog()
        repository.doSalesCalculation(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<SaleAmountBean>() {
                override fun onSuccess(t: SaleAmountBean) {
                    liveAmount.value = t
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Calls super first so the shared error handling still runs. liveAmount keeps
                    // whatever value it had before.
                    liveNoAmount.setValue(true)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    //試算金額
    fun trySalesCalculation() {
        // Runs only when the shared cashierPO exists and item_add_request_list has at least one
        // entry. A null or empty list sends no request and leaves liveAmount as it was. The !! on
        // the next line depends on this check.
        if (BillingHelper.cashierPO != null && !BillingHelper.cashierPO?.item_add_request_list.isNullOrEmpty()) {
            doSalesCalculation(BillingHelper.cashierPO!!)
        }
    }

    /**
     * Description: 人员選單<br>
     */
    fun getStaffList() {
        // Always asks for page 1, so it works as a refresh. Later pages come from getMoreStaffList
        // with a page number the caller supplies.
        repository.getEmployeeList(EmployeeQueryPO(page_index = 1))
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<AccountStaffVO>() {
                override fun onSuccess(t: AccountStaffVO) {
                    liveStaffBeans.setValue(t.employee_list)
                }

                override fun onEnd() {
                    // Lets the view stop its pull-to-refresh indicator once the first-page request
                    // ends.
                    liveEndRefresh.setValue(true)
                }
            })
    }

    //人员分页
    fun getMoreStaffList(currentPage: Int) {
        val po = EmployeeQueryPO(page_index = currentPage)
        repository.getEmployeeList(po)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<AccountStaffVO>() {
                override fun onSuccess(t: AccountStaffVO) {
                    // Unlike the other list view models, the end of the staff list is found only
                    // by an empty page, with no page_size × page arithmetic.
                    if (t.employee_list.isNullOrEmpty()) {
                        liveNoMoreData.setValue(true)
                    } else {
                        liveMoreStaffBeans.setValue(t.employee_list)
                        liveNoMoreData.setValue(false)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On failure it reports that more data remains, so load-more stays available
                    // and the same page can be asked for again.
                    liveNoMoreData.setValue(false)
                }

                // Left empty because paging does not touch liveEndRefresh.
                override fun onEnd() {

                }
            })
    }
}
