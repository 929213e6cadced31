/*
 * Dagger component whose @Singleton scope covers AliPayModule's bindings; it fills the @Inject
 * fields of AliPayActivity and of AliPayRepository.
 */
package com.android.yunhu.cloud.cash.module.alipay.injection.component

import com.android.yunhu.cloud.cash.module.alipay.injection.module.AliPayModule
import com.android.yunhu.cloud.cash.module.alipay.model.AliPayRepository
import com.android.yunhu.cloud.cash.module.alipay.view.AliPayActivity
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AliPayModule::class])
interface AliPayComponent {

    fun injectActivity(activity: AliPayActivity)
    fun inject(repository : AliPayRepository)
}
