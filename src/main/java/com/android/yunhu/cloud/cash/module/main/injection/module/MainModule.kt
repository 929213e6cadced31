/*
 * Dagger module supplying the main screen's remote and local data sources, repository and
 * view-model factory; the factory receives the repository from provideMainRepository in the same
 * component.
 */
package com.android.yunhu.cloud.cash.module.main.injection.module

import com.android.yunhu.cloud.cash.module.main.model.MainRepository
import com.android.yunhu.cloud.cash.module.main.model.source.local.IMainLocalDataSource
import com.android.yunhu.cloud.cash.module.main.model.source.local.MainLocalDataSource
import com.android.yunhu.cloud.cash.module.main.model.source.remote.IMainRemoteDataSource
import com.android.yunhu.cloud.cash.module.main.viewmodel.MainViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MainModule {

    @Provides
    @Singleton
    fun provideMainRemoteDataSource(): IMainRemoteDataSource {
        // Retrofit generates the interface's implementation at runtime from its annotated methods,
        // using the shared client instance.
        return RetrofitClient.getInstance().create(IMainRemoteDataSource::class.java)
    }

    @Provides
    @Singleton
    fun provideMainLocalDataSource(): IMainLocalDataSource {
        return MainLocalDataSource()
    }

    @Provides
    @Singleton
    fun provideMainRepository(): MainRepository {
        // Built with its no-arg constructor; the repository fills its own fields in init rather
        // than receiving them here.
        return MainRepository()
    }


    @Provides
    @Singleton
    fun provideMainViewModelFactory(repository: MainRepository): MainViewModelFactory {
        return MainViewModelFactory(repository)
    }

}
