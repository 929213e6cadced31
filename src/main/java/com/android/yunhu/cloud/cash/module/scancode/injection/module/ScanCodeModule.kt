/*
 * Supplies the scan module's Dagger bindings: the remote API, the local data source, the
 * repository and the ViewModel factory. Every binding is @Singleton, so each component instance
 * creates each object once and reuses it.
 */
package com.android.yunhu.cloud.cash.module.scancode.injection.module

import com.android.yunhu.cloud.cash.module.scancode.model.ScanCodeRepository
import com.android.yunhu.cloud.cash.module.scancode.model.source.local.IScanCodeLocalDataSource
import com.android.yunhu.cloud.cash.module.scancode.model.source.local.ScanCodeLocalDataSource
import com.android.yunhu.cloud.cash.module.scancode.model.source.remote.IScanCodeRemoteDataSource
import com.android.yunhu.cloud.cash.module.scancode.viewmodel.ScanCodeViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ScanCodeModule {

    /**
     * 获取网络数据 数据源
     */
    @Singleton
    @Provides
    fun provideScanCodeRemoteDataSource(): IScanCodeRemoteDataSource {
        // RetrofitClient builds the implementation from the interface class, and the component
        // keeps that one object.
        return RetrofitClient.getInstance().create(IScanCodeRemoteDataSource::class.java)
    }

    /**
     * 获取本地数据 数据源
     */
    @Singleton
    @Provides
    fun provideScanCodeLocalDataSource(): IScanCodeLocalDataSource {
        return ScanCodeLocalDataSource()
    }

    /**
     * 获取Repository
     */
    @Singleton
    @Provides
    fun provideScanCodeRepository(): ScanCodeRepository {
        // The new repository builds its own component in init to fill its data sources, so they do
        // not come from the component that called this method.
        return ScanCodeRepository()
    }

    /**
     * 获取ViewModel 对应的构造工厂
     */
    @Singleton
    @Provides
    fun provideScanCodeViewModelFactory(repository: ScanCodeRepository): ScanCodeViewModelFactory {
        // Dagger passes in the repository bound above, so within one component the factory always
        // wraps that same repository.
        return ScanCodeViewModelFactory(repository)
    }

}
