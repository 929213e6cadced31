/*
 * Dagger singleton component built from BillingModule that only fills @Inject fields, in the
 * repository and in three activities; it exposes no provision methods, so callers build it and
 * pass each target to inject.
 */
package com.android.yunhu.cloud.cash.module.billing.injection.component

import com.android.yunhu.cloud.cash.module.billing.injection.module.BillingModule
import com.android.yunhu.cloud.cash.module.billing.model.BillingRepository
import com.android.yunhu.cloud.cash.module.billing.view.BillingActivity
import com.android.yunhu.cloud.cash.module.billing.view.RelateOtcActivity
import com.android.yunhu.cloud.cash.module.billing.view.SearchGoodsActivity

import dagger.Component

import javax.inject.Singleton

@Component(modules = [BillingModule::class])
@Singleton
interface BillingComponent {

    /**
     * The repository calls this from its own init block, so its lateinit sources are set before
     * any request method runs.
     */
    fun inject(repository: BillingRepository)

    fun injectActivity(activity: BillingActivity)

    fun injectActivity(activity: SearchGoodsActivity)

    fun injectActivity(activity: RelateOtcActivity)

}
