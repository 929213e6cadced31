package com.android.yunhu.cloud.cash.module.order.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.yunhu.cloud.cash.module.order.bean.OrderBean
import com.android.yunhu.cloud.cash.module.order.bean.OrderDetailBean
import com.android.yunhu.cloud.cash.module.order.bean.OrderDetailGoodItemBean
import com.android.yunhu.cloud.cash.module.order.bean.PageBean
import com.android.yunhu.cloud.cash.module.order.bean.params.OrderCancelParams
import com.android.yunhu.cloud.cash.module.order.bean.params.OrderDetailParams
import com.android.yunhu.cloud.cash.module.order.bean.params.OrderListPO
import com.android.yunhu.cloud.cash.module.order.bean.params.OrderSalesRecordParams
import com.android.yunhu.cloud.cash.module.order.bean.params.RelationPrescriptionParams
import com.android.yunhu.cloud.cash.module.order.model.OrderRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse

import java.util.ArrayList

/**
 * Serves both the order list and the order detail. The repository's Observables and responses are
 * declared nullable; a missing Observable sends nothing, and `map { it!! }` only narrows the type,
 * since Rx never emits null.
 */
class OrderViewModel(val repository: OrderRepository) : BaseViewModel<OrderRepository>(repository) {

    // 订单列表（第一页）
    val liveBillingBeans = MutableLiveData<List<OrderBean>>()

    // 订单列表更多
    val liveMoreBillingBeans = MutableLiveData<List<OrderBean>>()

    // 结束刷新，true 成功 false 失败
    val liveEndRefresh = MutableLiveData<Boolean>()

    // 没有更多数据了
    val liveNoMoreData = MutableLiveData<Boolean>()

    private val orderDetail = MutableLiveData<OrderDetailBean>()
    private val orderDetailGoods = MutableLiveData<List<OrderDetailGoodItemBean>>()
    private val orderCancelResult = MutableLiveData<Boolean>()
    private val relationResult = MutableLiveData<Boolean>()
    private val finishActivity = MutableLiveData<Boolean>()

    fun getLiveOrderDetail(): LiveData<OrderDetailBean> = orderDetail

    fun getLiveOrderDetailGoods(): LiveData<List<OrderDetailGoodItemBean>> = orderDetailGoods

    fun getLiveOrderCancel(): LiveData<Boolean> = orderCancelResult

    fun getLiveRelationPrescription(): LiveData<Boolean> = relationResult

    fun getLiveFinishActivity(): LiveData<Boolean> = finishActivity

    /**
     * 获取订单列表第一页. status is the server pay status (0 all, 1 awaiting payment, 2 settled,
     * 3 void); the records replace liveBillingBeans.
     */
    fun getOrderList(orderNo: String?, status: Int) {
        repository.getOrderList(OrderListPO(page_index = 1, order_no = orderNo, pay_status = status))
            ?.map { it!! }
            ?.compose(RxComposeHelper().io_Main())
            ?.subscribe(object : SubscribeResponse<PageBean<OrderBean>>() {
                override fun onSuccess(t: PageBean<OrderBean>) {
                    liveBillingBeans.value = t.records
                    liveEndRefresh.value = true
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The list keeps its rows; the refresh ends as failed.
                    liveEndRefresh.value = false
                }

                override fun onEnd() {
                }
            })
    }

    /**
     * 订单列表分页. The records go to liveMoreBillingBeans; the page number is the caller's.
     */
    fun getMoreOrderList(orderNo: String?, page: Int, status: Int) {
        val params = OrderListPO(page_index = page, order_no = orderNo, pay_status = status)
        repository.getOrderList(params)
            ?.map { it!! }
            ?.compose(RxComposeHelper().io_Main())
            ?.subscribe(object : SubscribeResponse<PageBean<OrderBean>>() {
                override fun onSuccess(t: PageBean<OrderBean>) {
                    liveMoreBillingBeans.value = t.records
                    // For example, page_size 20, page 3 and total 55 give 60 >= 55, so there are
                    // no more pages.
                    liveNoMoreData.value = params.page_size * page >= t.total.toInt()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Loading stays enabled, so the user can ask again.
                    liveNoMoreData.value = false
                }

                override fun onEnd() {
                }
            })
    }

    /**
     * 订单详情. A failed lookup (e.g. an unknown scanned number) closes the screen after the
     * base failure toast.
     */
    fun getOrderDetail(orderDetailParams: OrderDetailParams) {
        showLoadingDialog()
        repository.getOrderDetail(orderDetailParams)
            ?.map { it!! }
            ?.compose(RxComposeHelper().io_Main())
            ?.subscribe(object : SubscribeResponse<OrderDetailBean>() {
                override fun onSuccess(t: OrderDetailBean) {
                    orderDetail.value = t
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    finishActivity.value = true
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    // 订单详情商品列表
    fun getOrderDetailGoods(orderSalesRecordParams: OrderSalesRecordParams) {
        repository.getOrderDetailGoods(orderSalesRecordParams)
            ?.map { it!! }
            ?.compose(RxComposeHelper().io_Main())
            ?.subscribe(object : SubscribeResponse<ArrayList<OrderDetailGoodItemBean>>() {
                override fun onSuccess(t: ArrayList<OrderDetailGoodItemBean>) {
                    orderDetailGoods.value = t
                }

                override fun onEnd() {
                }
            })
    }

    // 关联处方笺; true once the server confirms the link, false on any failure
    fun relationPrescription(salesRecordId: String, prescription: String) {
        showLoadingDialog()
        repository.relationPrescription(RelationPrescriptionParams(salesRecordId, prescription))
            ?.map { it!! }
            ?.compose(RxComposeHelper().io_Main())
            ?.subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    relationResult.value = t
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    relationResult.value = false
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    // 取消订单; true on success, false on any failure
    fun orderCancel(orderCancelParams: OrderCancelParams) {
        showLoadingDialog()
        repository.orderCancel(orderCancelParams)
            ?.map { it!! }
            ?.compose(RxComposeHelper().io_Main())
            ?.subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    orderCancelResult.value = t
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    orderCancelResult.value = false
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }
}
