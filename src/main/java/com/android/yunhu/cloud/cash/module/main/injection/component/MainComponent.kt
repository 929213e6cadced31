/*
 * Dagger component that builds MainModule's providers and fills @Inject fields in the repository,
 * main fragment and main activity.
 */
package com.android.yunhu.cloud.cash.module.main.injection.component

import com.android.yunhu.cloud.cash.module.main.injection.module.MainModule
import com.android.yunhu.cloud.cash.module.main.model.MainRepository
import com.android.yunhu.cloud.cash.module.main.view.MainActivity
import com.android.yunhu.cloud.cash.module.main.view.MainFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [MainModule::class])
interface MainComponent {

    fun inject(repository: MainRepository)
    fun injectFragment(mainFragment: MainFragment)
    fun injectActivity(activity: MainActivity)

}
