/*
 * Supplies the WeChat Pay module's dependencies to the Dagger component: a remote data source made
 * by RetrofitClient, a local data source, the repository, and a ViewModel factory built from that
 * repository. Every provider is singleton-scoped, so one component instance creates each object at
 * most once.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.injection.module

import com.android.yunhu.cloud.cash.module.wechatpay.model.WechatPayRepository
import com.android.yunhu.cloud.cash.module.wechatpay.model.source.local.IWechatPayLocalDataSource
import com.android.yunhu.cloud.cash.module.wechatpay.model.source.local.WechatPayLocalDataSource
import com.android.yunhu.cloud.cash.module.wechatpay.model.source.remote.IWechatPayRemoteDataSource
import com.android.yunhu.cloud.cash.module.wechatpay.viewmodel.WechatPayViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class WechatPayModule {

    @Singleton
    @Provides
    fun provideWechatPayRemoteDataSource(): IWechatPayRemoteDataSource {
        // The remote source is produced by RetrofitClient from the interface class, not written by
        // hand.
        return RetrofitClient.getInstance().create(IWechatPayRemoteDataSource::class.java)
    }

    @Singleton
    @Provides
    fun provideWechatPayLocalDataSource(): IWechatPayLocalDataSource {
        return WechatPayLocalDataSource()
    }

    @Singleton
    @Provides
    fun provideWechatPayRepository(): WechatPayRepository {
        // WechatPayRepository's init block builds another component and injects itself, so this
        // provider also triggers a second, separate component.
        return WechatPayRepository()
    }

    @Singleton
    @Provides
    fun provideWechatPayViewModelFactory(repository: WechatPayRepository): WechatPayViewModelFactory {
        return WechatPayViewModelFactory(repository)
    }
}
