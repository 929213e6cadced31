/*
 * Repository for the AliPay feature that receives its remote and local data sources through field
 * injection while it is being constructed.
 */
package com.android.yunhu.cloud.cash.module.alipay.model

import com.android.yunhu.cloud.cash.module.alipay.injection.component.DaggerAliPayComponent
import com.android.yunhu.cloud.cash.module.alipay.injection.module.AliPayModule
import com.android.yunhu.cloud.cash.module.alipay.model.source.local.IAliPayLocalDataSource
import com.android.yunhu.cloud.cash.module.alipay.model.source.remote.IAliPayRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import javax.inject.Inject

class AliPayRepository :BaseRepository(), IAliPayRepository{

    @Inject
    lateinit var alipayRemoteDataSource: IAliPayRemoteDataSource

    @Inject
    lateinit var alipayLocalDataSource: IAliPayLocalDataSource


    init{
        // Runs inside construction, so both lateinit fields are set before anyone else holds the
        // object; reading them before this runs would throw UninitializedPropertyAccessException.
        DaggerAliPayComponent.builder().aliPayModule(AliPayModule()).build().inject(this)
    }
}
