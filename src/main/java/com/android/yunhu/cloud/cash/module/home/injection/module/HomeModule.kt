/*
 * Supplies the home module's Dagger bindings: the remote API, a local source, the repository and
 * its view model factory, each cached once per component.
 */
package com.android.yunhu.cloud.cash.module.home.injection.module

import com.android.yunhu.cloud.cash.module.home.model.HomeRepository
import com.android.yunhu.cloud.cash.module.home.model.source.local.HomeLocalDataSource
import com.android.yunhu.cloud.cash.module.home.model.source.local.IHomeLocalDataSource
import com.android.yunhu.cloud.cash.module.home.model.source.remote.IHomeRemoteDataSource
import com.android.yunhu.cloud.cash.module.home.viewmodel.HomeViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class HomeModule {

    /**
     * The interface is implemented by whatever RetrofitClient's shared instance creates from it.
     */
    @Provides
    @Singleton
    fun provideHomeRemoteDataSource(): IHomeRemoteDataSource =
        RetrofitClient.getInstance().create(IHomeRemoteDataSource::class.java)

    @Provides
    @Singleton
    fun provideHomeLocalDataSource(): IHomeLocalDataSource = HomeLocalDataSource()

    /**
     * This is constructed with a plain constructor call rather than by Dagger, so its fields are
     * filled by the component that HomeRepository builds in its own init.
     */
    @Provides
    @Singleton
    fun provideHomeRepository() = HomeRepository()

    /**
     * Receives the singleton repository provided above.
     */
    @Provides
    @Singleton
    fun provideHomeViewModelFactory(repository: HomeRepository): HomeViewModelFactory =
        HomeViewModelFactory(repository)
}
