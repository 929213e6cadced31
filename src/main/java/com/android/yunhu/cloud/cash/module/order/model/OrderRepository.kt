/*
 * Implements the order repository by passing each request straight to the Retrofit remote source
 * and returning its Observable unchanged, with no caching or mapping. Both data sources are
 * field-injected in the init block, so they are set before any method can be called.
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
import com.android.yunhu.cloud.cash.module.order.injection.component.DaggerOrderComponent
import com.android.yunhu.cloud.cash.module.order.injection.module.OrderModule
import com.android.yunhu.cloud.cash.module.order.model.source.local.IOrderLocalDataSource
import com.android.yunhu.cloud.cash.module.order.model.source.remote.IOrderRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.yunhu.health.module.core.network.ApiResponse
import io.reactivex.Observable
import java.util.ArrayList
import javax.inject.Inject

class OrderRepository : BaseRepository(), IOrderRepository {

    /**
     * Declared lateinit, so it is unset until inject(this) runs; any access before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderRemoteDataSource: IOrderRemoteDataSource

    @Inject
    lateinit var orderLocalDataSource: IOrderLocalDataSource

    init {
        // A new component is built from a new OrderModule each time a repository is constructed,
        // so scoped bindings are cached per component rather than shared across repositories.
        DaggerOrderComponent.builder().orderModule(OrderModule()).build().inject(this)
    }


    /**
     *订单详情
     * @param orderDetailParams
     */
    override fun getOrderDetail(orderDetailParams: OrderDetailParams): Observable<ApiResponse<OrderDetailBean>?>? {
        // Retrofit's Observable defers the POST until a caller subscribes, so calling this method
        // alone sends nothing.
        return orderRemoteDataSource.requestOrderDetail(orderDetailParams)
    }


    /**
     *订单详情商品列表
     * @param orderSalesRecordParams
     */
    override fun getOrderDetailGoods(orderSalesRecordParams: OrderSalesRecordParams): Observable<ApiResponse<ArrayList<OrderDetailGoodItemBean>>?>? {
        // The goods of one order arrive as a single list, with no paging wrapper.
        return orderRemoteDataSource.requestOrderDetailGoods(orderSalesRecordParams)
    }


    /**
     * 获取订单列表
     * @param params 参数
     */
    override fun getOrderList(params: OrderListPO): Observable<ApiResponse<PageBean<OrderBean>>?>? {
        // Results arrive wrapped in PageBean rather than as a plain list.
        return orderRemoteDataSource.requestOrderList(params)
    }

    /**
     *取消订单
     * @param orderCancelParams
     */
    override fun orderCancel(orderCancelParams: OrderCancelParams): Observable<ApiResponse<Boolean>?>? {
        // Cancellation posts to order/v1/cancel, outside the erp_saas paths the other calls use;
        // the Boolean in the response carries the outcome.
        return orderRemoteDataSource.requestOrderCancel(orderCancelParams)
    }


    /**
     *关联处方笺
     * @param relationPrescriptionParams
     */
    override fun relationPrescription(relationPrescriptionParams: RelationPrescriptionParams): Observable<ApiResponse<Boolean>?>? {
        // Forwards the link request as it is and passes the Boolean result back unchanged.
        return orderRemoteDataSource.requestRelationPrescription(relationPrescriptionParams)
    }


}
