/*
 * Retrofit API for the billing endpoints. Each method serializes its parameter object as the POST
 * body and returns an Observable of ApiResponse wrapping the typed payload. The paths are
 * relative, so they resolve against the base URL that RetrofitClient was built with. Five paths
 * sit under erp_saas, while the employee list is under merchant.
 */
package com.android.yunhu.cloud.cash.module.billing.model.source.remote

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

import retrofit2.http.Body
import retrofit2.http.POST

interface IBillingRemoteDataSource {

    /**
     * The result comes back as a PageBean, so any paging values travel inside QueryStockItemPO.
     */
    @POST("erp_saas/v2/stock/list")
    fun requestStockList(@Body params: QueryStockItemPO): Observable<ApiResponse<PageBean<BillingBean>>>

    @POST("erp_saas/sales_record/add_cloud_cashier")
    fun requestAddCashier(@Body params: CashierPO): Observable<ApiResponse<String>>

    @POST("erp_saas/sales_record/check_sales_type")
    fun requestCheckSalesType(@Body params: CashierPO): Observable<ApiResponse<String>>

    /**
     * The keyword_list path suggests a keyword filter in PrescriptionAuditPO, and results come
     * back paged as PrescriptionRecordBean.
     */
    @POST("erp_saas/prescription_record/keyword_list")
    fun requestAuditList(@Body params: PrescriptionAuditPO): Observable<ApiResponse<PageBean<PrescriptionRecordBean>>>

    @POST("erp_saas/sales_record/calculation")
    fun requestSalesCalculation(@Body params: CashierPO): Observable<ApiResponse<SaleAmountBean>>

    /**
     * The path is outside erp_saas, and the response is a single AccountStaffVO rather than a
     * PageBean.
     */
    @POST("merchant/employee/list")
    fun requestEmployeeList(@Body params: EmployeeQueryPO): Observable<ApiResponse<AccountStaffVO>>

}
