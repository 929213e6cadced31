/*
 * Repository for the WeChat Pay module that holds a local and a remote data source. Dagger fills
 * both fields by field injection while the object is being constructed.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.model

import com.android.yunhu.cloud.cash.module.wechatpay.injection.component.DaggerWechatPayComponent
import com.android.yunhu.cloud.cash.module.wechatpay.injection.module.WechatPayModule
import com.android.yunhu.cloud.cash.module.wechatpay.model.source.local.IWechatPayLocalDataSource
import com.android.yunhu.cloud.cash.module.wechatpay.model.source.remote.IWechatPayRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import javax.inject.Inject

class WechatPayRepository : BaseRepository(), IWechatPayRepository {

    @Inject
    lateinit var wechatpayLocalDataSource: IWechatPayLocalDataSource

    @Inject
    lateinit var wechatpayRemoteDataSource: IWechatPayRemoteDataSource

    /**
     * Injection runs in init, so both lateinit fields are set before the constructor returns. Each
     * repository builds its own component, so its sources are not the singletons of any other
     * component.
     */
    init {
        DaggerWechatPayComponent.builder()
            .wechatPayModule(WechatPayModule())
            .build().inject(this)
    }
}
