/*
 * Describes three Retrofit POST endpoints as methods. Each one takes its parameters object as the
 * request body and returns an RxJava Observable that emits the server's ApiResponse wrapper.
 * Nothing is sent until the Observable is subscribed.
 */
package com.android.yunhu.cloud.cash.module.recept.model.source.remote

import com.android.yunhu.cloud.cash.module.recept.bean.PayResultBean
import com.android.yunhu.cloud.cash.module.recept.bean.SalesRecoredSettleBean
import com.android.yunhu.cloud.cash.module.recept.bean.parmas.PayParams
import com.android.yunhu.cloud.cash.module.recept.bean.parmas.SalesRecordParams
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface IReceptRemoteDataSource {

    /**
     * Submits a payment. The result bean arrives inside the ApiResponse wrapper.
     */
    @POST("order/saas/v1/pay")
    fun requestPay(@Body payParams: PayParams): Observable<ApiResponse<PayResultBean>>

    /**
     * Fetches settlement data for a sales record, identified by the fields of SalesRecordParams.
     */
    @POST("erp_saas/sales_record/get_record_settle")
    fun requestRecordSettle(@Body salesRecordParams: SalesRecordParams): Observable<ApiResponse<SalesRecoredSettleBean>>

    /**
     * Queries the payment status of a sales record. The payload is a bare Int code, not a bean.
     */
    @POST("erp_saas/sales_record/query_pay_status")
    fun requestPayStatus(@Body salesRecordParams: SalesRecordParams): Observable<ApiResponse<Int>>
}
