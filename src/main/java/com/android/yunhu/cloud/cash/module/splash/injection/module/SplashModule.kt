/*
 * Dagger module that supplies the splash feature's data sources, repository and view-model
 * factory, each created at most once per component.
 */
package com.android.yunhu.cloud.cash.module.splash.injection.module

import com.android.yunhu.cloud.cash.module.splash.model.SplashRepository
import com.android.yunhu.cloud.cash.module.splash.model.source.local.ISplashLocalDataSource
import com.android.yunhu.cloud.cash.module.splash.model.source.local.SplashLocalDataSource
import com.android.yunhu.cloud.cash.module.splash.model.source.remote.ISplashRemoteDataSource
import com.android.yunhu.cloud.cash.module.splash.viewmodel.SplashViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * [SplashComponent]的提供者，主要提供：
 * 1. RemoteDataSource数据
 * 2. LocalDataSource数据
 * 3. ViewModelFactory 即 ViewModelProviders.of(activity, factory).get(viewModel)
 * 4. Repository
 * */
@Module
class SplashModule {

    @Provides
    @Singleton
    fun provideSplashRemoteDataSource(): ISplashRemoteDataSource{
        // Retrofit turns the annotated interface into an implementation whose calls issue HTTP
        // requests.
        return RetrofitClient.getInstance().create(ISplashRemoteDataSource::class.java)
    }

    @Provides
    @Singleton
    fun provideSplashLocalDataSource(): ISplashLocalDataSource{
        return SplashLocalDataSource()
    }

    @Provides
    @Singleton
    fun provideSplashRepository(): SplashRepository{
        // Constructing the repository runs its init block, which builds a second component to
        // inject its own fields.
        return SplashRepository()

    }

    @Provides
    @Singleton
    fun provideSplashViewModelFactory(repository: SplashRepository): SplashViewModelFactory {
        // Receives the repository provided above, so the factory shares this component's single
        // repository.
        return SplashViewModelFactory(repository)
    }
}
