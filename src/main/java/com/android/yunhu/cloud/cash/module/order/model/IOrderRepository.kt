/*
 * Contract for order data access. Each method takes one request parameter object and returns a
 * nullable RxJava Observable that emits a nullable ApiResponse, so callers must handle null at
 * both levels. The order list comes back paged in a PageBean, the goods of one order come back as
 * an ArrayList, and cancelling an order or linking a prescription reports a Boolean.
 */
package com.android.yunhu.cloud.cash.module.order.model

import com.android.yunhu.cloud.cash.module.order.bean.OrderBean
import com.android.yunhu.cloud.cash.module.order.bean.OrderDetailBean
import com.android.yunhu.cloud.cash.module.order.bean.OrderDetailGoodItemBean
import com.android.yunhu.cloud.cash.module.order.bean.PageBean
import com.android.yunhu.cloud.cash.module.order.bean.params.OrderCancelParams
import com.android.yunhu.cloud.cash.module.order.bean.params.OrderDetailParams
import com.android.yunhu.cloud.cash.module.order.bean.params.OrderListPO
import com.android.yunhu.cloud.cash.module.order.bean.params.OrderSalesRecordParams
import com.android.yunhu.cloud.cash.module.order.bean.params.RelationPrescriptionParams
import com.android.yunhu.health.module.core.network.ApiResponse
import io.reactivex.Observable
import java.util.ArrayList

interface IOrderRepository {

    fun getOrderList(params: OrderListPO): Observable<ApiResponse<PageBean<OrderBean>>?>?

    fun getOrderDetail(orderDetailParams: OrderDetailParams): Observable<ApiResponse<OrderDetailBean>?>?

    fun getOrderDetailGoods(orderSalesRecordParams: OrderSalesRecordParams): Observable<ApiResponse<ArrayList<OrderDetailGoodItemBean>>?>?

    fun orderCancel(orderCancelParams: OrderCancelParams): Observable<ApiResponse<Boolean>?>?

    fun relationPrescription(relationPrescriptionParams: RelationPrescriptionParams): Observable<ApiResponse<Boolean>?>?

}
