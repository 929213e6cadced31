/*
 * Dagger component built from H5Module and scoped @Singleton, so @Singleton bindings are shared
 * within one component instance. Each method fills the @Inject members of the object it is given,
 * and the argument's type picks which injectActivity overload runs.
 */
package com.android.yunhu.cloud.cash.module.h5.injection.component

import com.android.yunhu.cloud.cash.module.h5.injection.module.H5Module
import com.android.yunhu.cloud.cash.module.h5.model.H5Repository
import com.android.yunhu.cloud.cash.module.h5.view.GetLocationInformationActivity
import com.android.yunhu.cloud.cash.module.h5.view.H5Activity
import com.android.yunhu.cloud.cash.module.h5.view.H5Fragment
import com.android.yunhu.cloud.cash.module.h5.view.PaySuccessActivity
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [H5Module::class])
interface H5Component {

    fun injectActivity(activity: H5Activity)

    fun injectActivity(activity: GetLocationInformationActivity)

    fun injectActivity(activity: PaySuccessActivity)

    fun injectFragment(fragment: H5Fragment)

    fun inject(repository: H5Repository)


}
