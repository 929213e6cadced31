/*
 * Dagger component that takes WechatPayModule's providers and uses them to fill the @Inject fields
 * of WechatPayActivity and WechatPayRepository.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.injection.component

import com.android.yunhu.cloud.cash.module.wechatpay.injection.module.WechatPayModule
import com.android.yunhu.cloud.cash.module.wechatpay.model.WechatPayRepository
import com.android.yunhu.cloud.cash.module.wechatpay.view.WechatPayActivity
import dagger.Component
import javax.inject.Singleton

/**
 * The scope is per component instance, so each built component caches its own singletons, and
 * separate builds get separate copies.
 */
@Singleton
@Component(modules = arrayOf(WechatPayModule::class))
interface WechatPayComponent {

    fun injectActivity(wechatpayActivity: WechatPayActivity)

    fun inject(wechatpayRepository: WechatPayRepository)
}
