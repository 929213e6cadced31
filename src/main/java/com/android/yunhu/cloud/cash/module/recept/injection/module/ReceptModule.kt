/*
 * Supplies the recept data sources, repository and view-model factory to ReceptComponent. Each is
 * scoped @Singleton, so one component instance reuses one object per type, and the factory is
 * handed the repository from provideReceptRepository.
 */
package com.android.yunhu.cloud.cash.module.recept.injection.module

import com.android.yunhu.cloud.cash.module.recept.model.ReceptRepository
import com.android.yunhu.cloud.cash.module.recept.model.source.local.IReceptLocalDataSource
import com.android.yunhu.cloud.cash.module.recept.model.source.local.ReceptLocalDataSource
import com.android.yunhu.cloud.cash.module.recept.model.source.remote.IReceptRemoteDataSource
import com.android.yunhu.cloud.cash.module.recept.viewmodel.ReceptViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ReceptModule {
    @Singleton
    @Provides
    fun provideReceptRemoteDataSource(): IReceptRemoteDataSource {
        // The remote source is the implementation the shared client's create builds for this
        // interface.
        val retrofitClient = RetrofitClient.getInstance()
        return retrofitClient.create(IReceptRemoteDataSource::class.java)
    }

    @Singleton
    @Provides
    fun provideReceptLocalDataSource(): IReceptLocalDataSource {
        return ReceptLocalDataSource()
    }

    @Singleton
    @Provides
    fun provideReceptRepository(): ReceptRepository {
        return ReceptRepository()
    }

    @Singleton
    @Provides
    fun provideReceptViewModelFactory(repository: ReceptRepository): ReceptViewModelFactory {
        return ReceptViewModelFactory(repository)
    }
}
