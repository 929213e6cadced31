/*
 * Supplies the business graph: a Retrofit-backed remote source, an empty local source, the
 * repository and a view model factory built on that repository. Every binding is @Singleton, so
 * within one component instance each object is created once and then reused.
 */
package com.android.yunhu.cloud.cash.module.business.injection.module

import com.android.yunhu.cloud.cash.module.business.model.BusinessRepository
import com.android.yunhu.cloud.cash.module.business.model.source.local.BusinessLocalDataSource
import com.android.yunhu.cloud.cash.module.business.model.source.local.IBusinessLocalDataSource
import com.android.yunhu.cloud.cash.module.business.model.source.remote.IBusinessRemoteDataSource
import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class BusinessModule {

    /**
     * Retrofit generates the implementation of the annotated interface, so requests use the shared
     * client's base URL and converters.
     */
    @Provides
    @Singleton
    fun provideBusinessRemoteDataSource(): IBusinessRemoteDataSource
        = RetrofitClient.getInstance().create(IBusinessRemoteDataSource::class.java)

    @Provides
    @Singleton
    fun provideBusinessLocalDataSource(): IBusinessLocalDataSource = BusinessLocalDataSource()

    /**
     * This returns the concrete type, so consumers must ask for BusinessRepository rather than
     * IBusinessRepository. Its constructor builds a separate component and injects itself.
     */
    @Provides
    @Singleton
    fun provideBusinessRepository() = BusinessRepository()

    /**
     * Dagger passes in the scoped repository from the provider above, so the factory shares one
     * repository instance with the rest of this component.
     */
    @Provides
    @Singleton
    fun provideBusinessViewModelFactory(repository: BusinessRepository)
            = BusinessViewModelFactory(repository)
}
