/*
 * Declares six billing operations, each taking one request parameter object and returning an
 * RxJava Observable of ApiResponse around the typed payload. BillingRepository implements it by
 * delegating each call to IBillingRemoteDataSource, so the signatures mirror that API one for one.
 */
package com.android.yunhu.cloud.cash.module.billing.model

import com.android.yunhu.cloud.cash.module.billing.bean.BillingBean
import com.android.yunhu.cloud.cash.module.billing.bean.PageBean
import com.android.yunhu.cloud.cash.module.billing.bean.PrescriptionRecordBean
import com.android.yunhu.cloud.cash.module.billing.bean.SaleAmountBean
import com.android.yunhu.cloud.cash.module.billing.bean.param.CashierPO
import com.android.yunhu.cloud.cash.module.billing.bean.param.EmployeeQueryPO
import com.android.yunhu.cloud.cash.module.billing.bean.param.PrescriptionAuditPO
import com.android.yunhu.cloud.cash.module.billing.bean.param.QueryStockItemPO
import com.android.yunhu.cloud.cash.module.billing.bean.vo.AccountStaffVO
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

interface IBillingRepository {

    fun getStockList(params: QueryStockItemPO): Observable<ApiResponse<PageBean<BillingBean>>>

    /**
     * The String payloads of this method and checkSalesType carry whatever the server returns;
     * nothing shown parses them.
     */
    fun doAddCashier(params: CashierPO): Observable<ApiResponse<String>>

    /**
     * This shares CashierPO with doAddCashier and doSalesCalculation, so the same parameter object
     * can drive all three calls.
     */
    fun checkSalesType(params: CashierPO): Observable<ApiResponse<String>>

    fun getAuditList(params: PrescriptionAuditPO): Observable<ApiResponse<PageBean<PrescriptionRecordBean>>>

    fun doSalesCalculation(params: CashierPO): Observable<ApiResponse<SaleAmountBean>>

    fun getEmployeeList(params: EmployeeQueryPO): Observable<ApiResponse<AccountStaffVO>>

}
