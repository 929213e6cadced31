/*
 * Implements IReceptRepository by forwarding each call to the injected remote data source, whose
 * Observable is returned unchanged. The object injects itself during construction, so both fields
 * are set before any method runs. Because every instance builds its own component, its data
 * sources come from that component and not from another instance's.
 */
package com.android.yunhu.cloud.cash.module.recept.model

import com.android.yunhu.cloud.cash.module.recept.bean.PayResultBean
import com.android.yunhu.cloud.cash.module.recept.bean.SalesRecoredSettleBean
import com.android.yunhu.cloud.cash.module.recept.bean.parmas.PayParams
import com.android.yunhu.cloud.cash.module.recept.bean.parmas.SalesRecordParams
import com.android.yunhu.cloud.cash.module.recept.injection.component.DaggerReceptComponent
import com.android.yunhu.cloud.cash.module.recept.injection.module.ReceptModule
import com.android.yunhu.cloud.cash.module.recept.model.source.local.IReceptLocalDataSource
import com.android.yunhu.cloud.cash.module.recept.model.source.remote.IReceptRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

import javax.inject.Inject

class ReceptRepository: BaseRepository(), IReceptRepository {
    @Inject
    lateinit var receptRemoteDataSource: IReceptRemoteDataSource

    @Inject
    lateinit var receptLocalDataSource: IReceptLocalDataSource

    /**
     * Builds a fresh component with a new ReceptModule and fills both lateinit fields; without
     * this, the first method call would throw UninitializedPropertyAccessException.
     */
    init {
        DaggerReceptComponent.builder()
                .receptModule(ReceptModule())
                .build()
                .inject(this)
    }

    /**
     * Adds no schedulers or error handling, so threading, subscription and failures are left to
     * the caller.
     */
    override fun pay(payParams: PayParams): Observable<ApiResponse<PayResultBean>> {
        return receptRemoteDataSource.requestPay(payParams)
    }

    override fun queryPayStatus(salesRecordParams: SalesRecordParams): Observable<ApiResponse<Int>> {
        return receptRemoteDataSource.requestPayStatus(salesRecordParams)
    }

    override fun getRecordSettle(salesRecordParams: SalesRecordParams): Observable<ApiResponse<SalesRecoredSettleBean>> {
        return receptRemoteDataSource.requestRecordSettle(salesRecordParams)
    }
}
