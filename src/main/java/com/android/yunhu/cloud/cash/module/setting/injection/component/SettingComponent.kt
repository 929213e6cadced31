/*
 * Dagger component that builds the settings graph from SettingModule and fills the @Inject fields
 * of the settings repository and both settings activities; its singletons last only as long as
 * each built component.
 */
package com.android.yunhu.cloud.cash.module.setting.injection.component

import com.android.yunhu.cloud.cash.module.setting.injection.module.SettingModule
import com.android.yunhu.cloud.cash.module.setting.model.SettingRepository
import com.android.yunhu.cloud.cash.module.setting.view.SettingActivity
import com.android.yunhu.cloud.cash.module.setting.view.SettingPasswordActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(SettingModule::class)])
interface SettingComponent {
    fun inject(repository: SettingRepository)
    fun injectActivity(activity: SettingActivity)
    fun injectActivity(activity: SettingPasswordActivity)
}
