/*
 * Dagger module supplying the login data sources, the repository and the view-model factory.
 * @Singleton gives one instance per built component, not one per process.
 */
package com.android.yunhu.cloud.cash.module.login.injection.module

import com.android.yunhu.cloud.cash.module.login.model.LoginRepository
import com.android.yunhu.cloud.cash.module.login.model.source.local.ILoginLocalDataSource
import com.android.yunhu.cloud.cash.module.login.model.source.local.LoginLocalDataSource
import com.android.yunhu.cloud.cash.module.login.model.source.remote.ILoginRemoteDataSource
import com.android.yunhu.cloud.cash.module.login.viewmodel.LoginViewModelFactory
import com.android.yunhu.health.module.core.network.RetrofitClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Suppress("unused")
@Module
class LoginModule {

    @Singleton
    @Provides
    fun provideLoginRemoteDataSource(): ILoginRemoteDataSource {
        // Retrofit creates an implementation of ILoginRemoteDataSource from its annotated methods,
        // using the shared RetrofitClient.
        return RetrofitClient.getInstance().create(ILoginRemoteDataSource::class.java)
    }

    @Singleton
    @Provides
    fun provideLoginLocalDataSource(): ILoginLocalDataSource {
        return LoginLocalDataSource()
    }

    @Singleton
    @Provides
    fun provideLoginRepository(): LoginRepository {
        // Built with its constructor rather than by injection. Its init block then builds a
        // separate component to fill its own fields.
        return LoginRepository()
    }

    @Singleton
    @Provides
    fun provideLoginViewModelFactory(repository: LoginRepository): LoginViewModelFactory {
        return LoginViewModelFactory(repository)
    }

}
