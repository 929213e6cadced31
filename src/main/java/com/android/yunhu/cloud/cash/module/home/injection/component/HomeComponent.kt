/*
 * Dagger component built from HomeModule that injects HomeRepository and the two home fragments.
 * Its @Singleton scope means each built component instance caches the module's providers once.
 */
package com.android.yunhu.cloud.cash.module.home.injection.component

import com.android.yunhu.cloud.cash.module.home.injection.module.HomeModule
import com.android.yunhu.cloud.cash.module.home.model.HomeRepository
import com.android.yunhu.cloud.cash.module.home.view.HomeFragment
import com.android.yunhu.cloud.cash.module.home.view.MedicalHomeFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [HomeModule::class])
interface HomeComponent {

    /**
     * HomeRepository's init calls this to fill its data source fields.
     */
    fun inject(repository: HomeRepository)

    fun injectFragment(medicalHomeFragment: MedicalHomeFragment)

    fun injectFragment(homeFragment: HomeFragment)
}
