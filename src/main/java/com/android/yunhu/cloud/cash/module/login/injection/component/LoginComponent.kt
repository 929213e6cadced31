/*
 * Dagger singleton component over LoginModule. Its methods fill the @Inject fields of the
 * repository and the three login-flow activities. Dagger generates it as DaggerLoginComponent.
 */
package com.android.yunhu.cloud.cash.module.login.injection.component

import com.android.yunhu.cloud.cash.module.login.injection.module.LoginModule
import com.android.yunhu.cloud.cash.module.login.model.LoginRepository
import com.android.yunhu.cloud.cash.module.login.view.LoginActivity
import com.android.yunhu.cloud.cash.module.login.view.ResetPasswordActivity
import com.android.yunhu.cloud.cash.module.login.view.VerifyPhoneActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(LoginModule::class)])
interface LoginComponent {

    /**
     * LoginRepository calls this from its own init block.
     */
    fun inject(loginResitory: LoginRepository)

    fun injectActivity(loginActivity: LoginActivity)
    fun injectActivity(resetPasswordActivity: ResetPasswordActivity)
    fun injectActivity(verifyPhoneActivity: VerifyPhoneActivity)
}
