/*
 * Implements the billing repository by passing each call unchanged to the Retrofit remote source
 * and returning its Observable; with Retrofit's RxJava adapter, the request is sent only when the
 * caller subscribes. Both data sources are filled by field injection from a component that the
 * constructor builds itself, which is why the fields are lateinit and why they are ready once
 * construction ends. The local source is injected, but no method here reads it.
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
import com.android.yunhu.cloud.cash.module.billing.injection.component.DaggerBillingComponent
import com.android.yunhu.cloud.cash.module.billing.injection.module.BillingModule
import com.android.yunhu.cloud.cash.module.billing.model.source.local.IBillingLocalDataSource
import com.android.yunhu.cloud.cash.module.billing.model.source.remote.IBillingRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

import javax.inject.Inject

class BillingRepository : BaseRepository(), IBillingRepository {

    @Inject
    lateinit var billingLocalDataSource: IBillingLocalDataSource

    @Inject
    lateinit var billingRemoteDataSource: IBillingRemoteDataSource

    init {
        DaggerBillingComponent.builder()
            .billingModule(BillingModule())
            .build()
            .inject(this)
    }

    /**
     * No caching, mapping or status check happens here, so network errors and an ApiResponse
     * failure reach the subscriber as they are.
     */
    override fun getStockList(params: QueryStockItemPO): Observable<ApiResponse<PageBean<BillingBean>>> {
        return billingRemoteDataSource.requestStockList(params)
    }

    override fun doAddCashier(params: CashierPO): Observable<ApiResponse<String>> {
        return billingRemoteDataSource.requestAddCashier(params)
    }

    /**
     * This takes the same CashierPO type as doAddCashier and doSalesCalculation, so a caller can
     * pass one object to all three.
     */
    override fun checkSalesType(params: CashierPO): Observable<ApiResponse<String>> {
        return billingRemoteDataSource.requestCheckSalesType(params)
    }

    override fun getAuditList(params: PrescriptionAuditPO): Observable<ApiResponse<PageBean<PrescriptionRecordBean>>> {
        return billingRemoteDataSource.requestAuditList(params)
    }

    override fun doSalesCalculation(params: CashierPO): Observable<ApiResponse<SaleAmountBean>> {
        return billingRemoteDataSource.requestSalesCalculation(params)
    }

    /**
     * Unlike the two list methods, this one yields AccountStaffVO directly rather than a PageBean.
     */
    override fun getEmployeeList(params: EmployeeQueryPO): Observable<ApiResponse<AccountStaffVO>> {
        return billingRemoteDataSource.requestEmployeeList(params)
    }
}
