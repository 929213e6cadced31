/*
 * Creates ViewModel instances that need a ProfileRepository, handing its repository to each
 * ProfileViewModel it builds.
 */
package com.android.yunhu.cloud.cash.module.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.yunhu.cloud.cash.module.profile.model.ProfileRepository

class ProfileViewModelFactory(val repository: ProfileRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Accepts ProfileViewModel or any supertype of it; any other class throws a RuntimeException
     * naming that class.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            return ProfileViewModel(repository) as T
        } else {
            throw RuntimeException("unknown mViewModel class:" + modelClass.name)
        }
    }
}
