/*
 * Declares the Dagger component that builds ScanCodeModule bindings and injects them into
 * ScanCodeActivity and ScanCodeRepository.
 */
package com.android.yunhu.cloud.cash.module.scancode.injection.component

import com.android.yunhu.cloud.cash.module.scancode.injection.module.ScanCodeModule
import com.android.yunhu.cloud.cash.module.scancode.model.ScanCodeRepository
import com.android.yunhu.cloud.cash.module.scancode.view.ScanCodeActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(ScanCodeModule::class)])
interface ScanCodeComponent {


    /**
     * Activity 注入
     */
    fun injectActivity(activity : ScanCodeActivity);


    /** 注入对象 */
    fun inject(repository : ScanCodeRepository);

}
