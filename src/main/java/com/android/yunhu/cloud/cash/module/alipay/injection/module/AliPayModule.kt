/*
 * Supplies the AliPay feature's objects to AliPayComponent: a Retrofit-built remote source, a
 * local source, the repository and a view-model factory wrapping that repository. @Singleton
 * caches each one per component instance, and every DaggerAliPayComponent build is a separate
 * instance.
 */
package com.android.yunhu.cloud.cash.module.alipay.injection.module

import com.android.yunhu.cloud.cash.module.alipay.model.AliPayRepository
import com.android.yunhu.cloud.cash.module.alipay.model.source.local.AliPayLocalDataSource
import com.android.yunhu.cloud.cash.module.alipay.model.source.local.IAliPayLocalDataSource
import com.android.yunhu.cloud.cash.module.alipay.model.source.remote.IAliPayRemoteDataSource
import com.android.yunhu.cloud.cash.module.alipay.viewmodel.AliPayViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AliPayModule{

    @Provides
    @Singleton
    fun provideAliPayRemoteDataSource(): IAliPayRemoteDataSource{
        // Retrofit generates the implementation of this interface at runtime from the client that
        // RetrofitClient.getInstance() returns.
        return RetrofitClient.getInstance().create(IAliPayRemoteDataSource::class.java)
    }

    @Provides
    @Singleton
    fun provideAliPayLocalDataSource(): IAliPayLocalDataSource{
        return AliPayLocalDataSource()
    }

    @Provides
    @Singleton
    fun provideAliPayRepository(): AliPayRepository{
        // The repository's constructor builds a second component and injects itself, so its data
        // sources come from that graph rather than this one.
        return AliPayRepository()
    }

    @Provides
    @Singleton
    fun provideAliPayViewModelFactory(repository: AliPayRepository): AliPayViewModelFactory{
        return AliPayViewModelFactory(repository)
    }
    
}
