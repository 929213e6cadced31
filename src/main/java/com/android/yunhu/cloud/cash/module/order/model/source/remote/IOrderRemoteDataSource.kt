/*
 * Retrofit service interface for the order endpoints, whose implementation Retrofit generates at
 * runtime. Each method POSTs its parameter object as the request body, serialized by the client's
 * converter, to a path relative to the client's base URL. The response is parsed into an
 * ApiResponse and delivered through an RxJava Observable.
 */
package com.android.yunhu.cloud.cash.module.order.model.source.remote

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
import retrofit2.http.Body
import retrofit2.http.POST

interface IOrderRemoteDataSource {

    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing that path.
     */
    @POST("erp_saas/sales_record/query_page")
    fun requestOrderList(@Body params: OrderListPO): Observable<ApiResponse<PageBean<OrderBean>>?>?

    @POST("erp_saas/sales_record/get_detail_order_no")
    fun requestOrderDetail(@Body orderDetailParams: OrderDetailParams): Observable<ApiResponse<OrderDetailBean>?>?

    @POST("erp_saas/sales_item/query_list")
    fun requestOrderDetailGoods(@Body orderSalesRecordParams: OrderSalesRecordParams): Observable<ApiResponse<ArrayList<OrderDetailGoodItemBean>>?>?

    @POST("order/v1/cancel")
    fun requestOrderCancel(@Body orderCancelParams: OrderCancelParams): Observable<ApiResponse<Boolean>?>?

    @POST("erp_saas/sales_recored/relation_prescription")
    fun requestRelationPrescription(@Body relationPrescriptionParams: RelationPrescriptionParams): Observable<ApiResponse<Boolean>?>?

}
