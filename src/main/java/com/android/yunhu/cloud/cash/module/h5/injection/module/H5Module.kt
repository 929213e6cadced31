/*
 * Dagger module that supplies the H5 feature's objects: a Retrofit-generated client for the remote
 * upload API, the local data source, the repository and the view-model factory. The factory is
 * built from the repository this module provides. @Singleton gives one instance per built
 * component. H5Repository and GetLocationInformationActivity each build their own component, so
 * each gets its own instances.
 */
package com.android.yunhu.cloud.cash.module.h5.injection.module

import com.android.yunhu.cloud.cash.module.h5.model.H5Repository
import com.android.yunhu.cloud.cash.module.h5.model.source.local.H5LocalDataSource
import com.android.yunhu.cloud.cash.module.h5.model.source.local.IH5LocalDataSource
import com.android.yunhu.cloud.cash.module.h5.model.source.remote.IH5RemoteDataSource
import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class H5Module {

    @Singleton
    @Provides
    fun provideH5RemoteDataSource(): IH5RemoteDataSource {
        // Retrofit builds the implementation from IH5RemoteDataSource's annotations, so the
        // endpoint and body come from that interface.
        return RetrofitClient.getInstance().create(IH5RemoteDataSource::class.java)
    }

    @Singleton
    @Provides
    fun provideH5LocalDataSource(): IH5LocalDataSource {
        return H5LocalDataSource()
    }

    @Singleton
    @Provides
    fun provideH5Repository(
    ): H5Repository {
        // The repository injects its own data sources in its init block, so no arguments are
        // passed here.
        return H5Repository()
    }


    @Singleton
    @Provides
    fun provideH5ViewModelFactory(
        repository: H5Repository
    ): H5ViewModelFactory {
        return H5ViewModelFactory(repository)
    }

}
