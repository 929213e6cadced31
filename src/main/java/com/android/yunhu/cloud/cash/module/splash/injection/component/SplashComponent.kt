/*
 * Dagger component over SplashModule that fills the @Inject fields of a SplashRepository or a
 * SplashActivity. Its @Singleton scope applies per built instance, and the repository and the
 * activity each build their own, so they get separate providers.
 */
package com.android.yunhu.cloud.cash.module.splash.injection.component

import com.android.yunhu.cloud.cash.module.splash.injection.module.SplashModule
import com.android.yunhu.cloud.cash.module.splash.model.SplashRepository
import com.android.yunhu.cloud.cash.module.splash.view.SplashActivity
import dagger.Component
import javax.inject.Singleton

/**
 * [SplashActivity]的协调者，inject是什么鬼呢？
 * 其实就是将实例化的RemoteDataSource注入到方法中的属性中，
 * 在[SplashRepository]中初始化了[DaggerSplashComponent]，然后build创建，
 * [SplashRepository]中的RemoteDataSource和LocalDataSource，只有在这里才能注入
 * */
@Singleton
@Component(modules = [SplashModule::class])
interface SplashComponent {
    fun inject(repository:SplashRepository)
    fun injectActivity(activity: SplashActivity)
}
