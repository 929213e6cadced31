/*
 * Runs the receipt screen's network calls: each public method starts a ReceptRepository request,
 * moves it through RxComposeHelper's io_Main, and reports the outcome by setting one of three
 * LiveData fields for the view to observe. The settlement and pay calls show a loading dialog and
 * hide it in onEnd, while the status query runs without one. The three pay entry points differ
 * only in how they fill PayParams before the shared doPay.
 */
package com.android.yunhu.cloud.cash.module.recept.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.cloud.cash.module.recept.bean.PayResultBean
import com.android.yunhu.cloud.cash.module.recept.bean.SalesRecoredSettleBean
import com.android.yunhu.cloud.cash.module.recept.bean.parmas.PayParams
import com.android.yunhu.cloud.cash.module.recept.bean.parmas.SalesRecordParams
import com.android.yunhu.cloud.cash.module.recept.model.ReceptRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse

class ReceptViewModel(val repository: ReceptRepository) : BaseViewModel<ReceptRepository>(repository) {

    /**
     * Holds the fetched settlement, or null after a failed request, so observers must handle null.
     */
    val liveSalesRecoredSettle = MutableLiveData<SalesRecoredSettleBean?>()

    /**
     * True when the pay request succeeded and false when it failed; the payment's own status is
     * reported separately through livePayStatus.
     */
    val liveRequestPayResult = MutableLiveData<Boolean>()

    /**
     * Set from the server's numeric reply, or to 3 when the status query fails.
     */
    val livePayStatus = MutableLiveData<Int>()

    //获取账单结算信息
    fun getRecordSettle(recordParams: SalesRecordParams) {
        showLoadingDialog()
        repository.getRecordSettle(recordParams)
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<SalesRecoredSettleBean>() {
                    override fun onSuccess(t: SalesRecoredSettleBean) {
                        liveSalesRecoredSettle.value = t
                    }

                    override fun onFail(e: ApiException) {
                        super.onFail(e)
                        liveSalesRecoredSettle.value = null
                    }

                    override fun onEnd() {
                        // Closes the dialog opened before the request once the call has ended.
                        hideLoadingDialog()
                    }
                })
    }

    fun doPayXianJin(orderNo: String, price: Long, cashPay: PayParams.CashPay) {
        // Cash uses PAY_TYPE_XIANJIN with cashPay set, and code and remark left null.
        doPay(PayParams(orderNo, PayParams.PAY_TYPE_XIANJIN, null, price, cashPay, null))
    }

    fun doPayOther(orderNo: String, price: Long, remark: String) {
        // PAY_TYPE_OTHER carries only the remark.
        doPay(PayParams(orderNo, PayParams.PAY_TYPE_OTHER, null, price, null, remark))
    }

    /**
     * The caller picks the pay type, and the scanned code fills the code slot; no cash details or
     * remark are sent.
     */
    fun doPayScanCode(type: Int,orderNo: String, price: Long, code: String) {
        doPay(PayParams(orderNo, type, code, price, null, null))
    }

    private fun doPay(payParams: PayParams) {
        showLoadingDialog()
        repository.pay(payParams)
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<PayResultBean>() {
                    override fun onSuccess(t: PayResultBean) {
                        liveRequestPayResult.value = true
                    }

                    override fun onFail(e: ApiException) {
                        super.onFail(e)
                        liveRequestPayResult.value = false
                    }

                    override fun onEnd() {
                        hideLoadingDialog()
                    }
                })
    }

    fun getPayStatus(salesRecordParams: SalesRecordParams) {
        repository.queryPayStatus(salesRecordParams)
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<Any>() {
                    override fun onSuccess(t: Any) {
                        // The reply arrives as Any, so it is read as a Number and converted to
                        // Int, which accepts both integer and floating numeric replies.
                        livePayStatus.value = (t as Number).toInt()
                    }

                    // Nothing to close here, because this query opens no loading dialog.
                    override fun onEnd() {
                    }

                    override fun onFail(e: ApiException) {
                        super.onFail(e)
                        // Failure still publishes a value, 3, so observers are told when a query
                        // did not succeed.
                        livePayStatus.value = 3

                    }

                })
    }

}
