/*
 * Declares the three network operations the recept flow relies on: submit a payment, query a
 * payment's status as an Int, and fetch a settlement record. Each result is an Observable emitting
 * an ApiResponse that wraps the payload.
 */
package com.android.yunhu.cloud.cash.module.recept.model

import com.android.yunhu.cloud.cash.module.recept.bean.PayResultBean
import com.android.yunhu.cloud.cash.module.recept.bean.SalesRecoredSettleBean
import com.android.yunhu.cloud.cash.module.recept.bean.parmas.PayParams
import com.android.yunhu.cloud.cash.module.recept.bean.parmas.SalesRecordParams
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

interface IReceptRepository {
    fun pay(payParams: PayParams): Observable<ApiResponse<PayResultBean>>
    fun queryPayStatus(salesRecordParams: SalesRecordParams): Observable<ApiResponse<Int>>
    fun getRecordSettle(salesRecordParams: SalesRecordParams): Observable<ApiResponse<SalesRecoredSettleBean>>
}
