/*
 * Dagger component that fills the @Inject fields of the business repository and the business
 * screens from BusinessModule. Dagger generates DaggerBusinessComponent from this interface. Each
 * built instance holds its own set of @Singleton objects.
 */
package com.android.yunhu.cloud.cash.module.business.injection.component

import com.android.yunhu.cloud.cash.module.business.injection.module.BusinessModule
import com.android.yunhu.cloud.cash.module.business.model.BusinessRepository
import com.android.yunhu.cloud.cash.module.business.view.BusinessBillDetailActivity
import com.android.yunhu.cloud.cash.module.business.view.BusinessBillsFragment
import com.android.yunhu.cloud.cash.module.business.view.BusinessFragment
import com.android.yunhu.cloud.cash.module.business.view.BusinessSummaryFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [BusinessModule::class])
interface BusinessComponent {

    /**
     * Called from BusinessRepository's init block to set its two lateinit data source fields.
     */
    fun inject(repository : BusinessRepository)

    /**
     * These overloads share one name, and Dagger picks the target by parameter type, so each new
     * screen type needs its own overload here.
     */
    fun injectFragment(businessBillsFragment : BusinessBillsFragment)

    fun injectFragment(businessBillDetailActivity : BusinessBillDetailActivity)

    fun injectFragment(businessFragment : BusinessFragment)

    fun injectFragment(businessFragment: BusinessSummaryFragment)
}
