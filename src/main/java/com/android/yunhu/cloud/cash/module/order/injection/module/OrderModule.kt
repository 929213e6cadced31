/*
 * Provides the order feature's dependencies to Dagger as @Singleton bindings: a Retrofit proxy for
 * the remote source, plain instances for the local source and repository, and a view-model factory
 * built around the graph's repository.
 */
package com.android.yunhu.cloud.cash.module.order.injection.module

import com.android.yunhu.cloud.cash.module.order.model.OrderRepository
import com.android.yunhu.cloud.cash.module.order.model.source.local.IOrderLocalDataSource
import com.android.yunhu.cloud.cash.module.order.model.source.local.OrderLocalDataSource
import com.android.yunhu.cloud.cash.module.order.model.source.remote.IOrderRemoteDataSource
import com.android.yunhu.cloud.cash.module.order.viewmodel.OrderViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class OrderModule {

    @Singleton
    @Provides
    fun provideOrderRemoteDataSource(): IOrderRemoteDataSource {
        return RetrofitClient.getInstance().create(IOrderRemoteDataSource::class.java)
    }

    @Singleton
    @Provides
    fun provideOrderLocalDataSource(): IOrderLocalDataSource {
        return OrderLocalDataSource()
    }

    @Singleton
    @Provides
    fun provideOrderRepository(): OrderRepository {
        // Building the repository runs its init block, which injects its data sources from a
        // component of its own, not from these bindings.
        return OrderRepository()
    }

    @Singleton
    @Provides
    fun provideOrderViewModelFactory(repository: OrderRepository): OrderViewModelFactory {
        return OrderViewModelFactory(repository)
    }

}
