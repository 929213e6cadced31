/*
 * Supplies settings dependencies as singletons scoped to one component: the remote source as a
 * Retrofit interface from the shared client, a new local source, a repository, and a view model
 * factory that wraps that same repository.
 */
package com.android.yunhu.cloud.cash.module.setting.injection.module

import com.android.yunhu.cloud.cash.module.setting.model.SettingRepository
import com.android.yunhu.cloud.cash.module.setting.model.source.local.ISettingLocalDataSource
import com.android.yunhu.cloud.cash.module.setting.model.source.local.SettingLocalDataSource
import com.android.yunhu.cloud.cash.module.setting.model.source.remote.ISettingRemoteDataSource
import com.android.yunhu.cloud.cash.module.setting.viewmodel.SettingViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class SettingModule {
    @Provides
    @Singleton
    fun provideSettingRemoteDataSource(): ISettingRemoteDataSource = RetrofitClient.getInstance().create(ISettingRemoteDataSource::class.java)

    @Provides
    @Singleton
    fun provideSettingLocalDataSource(): ISettingLocalDataSource = SettingLocalDataSource()

    /**
     * This repository builds its own component in init, so it takes its data sources from a second
     * graph rather than from this one.
     */
    @Provides
    @Singleton
    fun provideSettingRepository() = SettingRepository()

    @Provides
    @Singleton
    fun provideSettingViewModelFactory(repository: SettingRepository) = SettingViewModelFactory(repository)
}
