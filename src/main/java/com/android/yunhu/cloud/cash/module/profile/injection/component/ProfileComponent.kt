/*
 * A singleton Dagger component built from ProfileModule that fills the @Inject fields of a
 * ProfileRepository or ProfileFragment passed to it.
 */
package com.android.yunhu.cloud.cash.module.profile.injection.component

import com.android.yunhu.cloud.cash.module.profile.injection.module.ProfileModule
import com.android.yunhu.cloud.cash.module.profile.model.ProfileRepository
import com.android.yunhu.cloud.cash.module.profile.view.ProfileFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ProfileModule::class])
internal interface ProfileComponent {

    /**
     * ProfileRepository calls this from its own init block, so each repository builds a new
     * component.
     */
    fun inject(repository: ProfileRepository)

    fun injectFragment(profileFragment: ProfileFragment)
}
