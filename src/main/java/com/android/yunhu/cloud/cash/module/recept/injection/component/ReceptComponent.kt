/*
 * Dagger component built from ReceptModule, so its @Singleton objects live as long as one
 * component instance. Its inject methods fill the @Inject fields of the repository, two fragments
 * and the activity, and must run before those fields are read.
 */
package com.android.yunhu.cloud.cash.module.recept.injection.component

import com.android.yunhu.cloud.cash.module.recept.injection.module.ReceptModule
import com.android.yunhu.cloud.cash.module.recept.model.ReceptRepository
import com.android.yunhu.cloud.cash.module.recept.view.ReceptActivity
import com.android.yunhu.cloud.cash.module.recept.view.ReceptSuccessFragment
import com.android.yunhu.cloud.cash.module.recept.view.ReceptWaitingFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(ReceptModule::class)])
interface ReceptComponent {
    fun inject(repository: ReceptRepository)
    fun injectFragment(fragment: ReceptWaitingFragment)
    fun injectFragment(fragment: ReceptSuccessFragment)
    fun injectActivity(activity: ReceptActivity)
}
