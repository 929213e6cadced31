/*
 * Supplies the billing graph's dependencies as singletons scoped to one component instance: a
 * Retrofit-generated remote API, an empty local source, the repository and a view-model factory
 * built on that repository.
 */
package com.android.yunhu.cloud.cash.module.billing.injection.module

import com.android.yunhu.cloud.cash.module.billing.model.BillingRepository
import com.android.yunhu.cloud.cash.module.billing.model.source.local.BillingLocalDataSource
import com.android.yunhu.cloud.cash.module.billing.model.source.local.IBillingLocalDataSource
import com.android.yunhu.cloud.cash.module.billing.model.source.remote.IBillingRemoteDataSource
import com.android.yunhu.cloud.cash.module.billing.viewmodel.BillingViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class BillingModule {

    @Provides
    @Singleton
    fun provideBillingRemoteDataSource(): IBillingRemoteDataSource {
        // Retrofit generates the implementation from the interface's annotations, so no
        // hand-written remote class exists.
        return RetrofitClient.getInstance().create(IBillingRemoteDataSource::class.java)
    }

    @Provides
    @Singleton
    fun provideBillingLocalDataSource(): IBillingLocalDataSource {
        return BillingLocalDataSource()
    }

    @Provides
    @Singleton
    fun provideBillingRepository(): BillingRepository {
        // Constructing the repository also builds a separate component inside its init, so its
        // data sources come from that component's singletons rather than this one's.
        return BillingRepository()
    }

    @Provides
    @Singleton
    fun provideBillingViewModelFactory(repository: BillingRepository): BillingViewModelFactory {
        return BillingViewModelFactory(repository)
    }
}
