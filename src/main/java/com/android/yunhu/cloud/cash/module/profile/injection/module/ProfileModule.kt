/*
 * Supplies the profile bindings: a remote source made from the shared Retrofit client, a local
 * source, the repository, and a view-model factory that takes that repository. Singleton scope
 * holds only within one component instance. ProfileRepository builds its own component, so each
 * repository gets its own sources.
 */
package com.android.yunhu.cloud.cash.module.profile.injection.module

import com.android.yunhu.cloud.cash.module.profile.model.ProfileRepository
import com.android.yunhu.cloud.cash.module.profile.model.source.local.IProfileLocalDataSource
import com.android.yunhu.cloud.cash.module.profile.model.source.local.ProfileLocalDataSource
import com.android.yunhu.cloud.cash.module.profile.model.source.remote.IProfileRemoteDataSource
import com.android.yunhu.cloud.cash.module.profile.viewmodel.ProfileViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ProfileModule {

    @Singleton
    @Provides
    fun provideProfileRemoteDataSource(): IProfileRemoteDataSource {
        // create returns an implementation of the interface produced by the shared client
        // instance.
        return RetrofitClient.getInstance().create(IProfileRemoteDataSource::class.java)
    }

    @Singleton
    @Provides
    fun provideProfileLocalDataSource(): IProfileLocalDataSource {
        return ProfileLocalDataSource()
    }

    @Singleton
    @Provides
    fun provideProfileRepository(): ProfileRepository {
        // Built with a plain constructor rather than injection, and its init block injects its own
        // fields.
        return ProfileRepository()
    }


    @Singleton
    @Provides
    fun provideProfileViewModelFactory(repository: ProfileRepository): ProfileViewModelFactory {
        return ProfileViewModelFactory(repository)
    }

}
