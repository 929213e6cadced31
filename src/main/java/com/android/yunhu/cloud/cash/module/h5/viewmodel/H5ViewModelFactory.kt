/*
 * Builds H5ViewModel with the injected repository when ViewModelProviders asks for it; a request
 * for any other class throws a RuntimeException naming that class.
 */
package com.android.yunhu.cloud.cash.module.h5.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.cloud.cash.module.h5.model.H5Repository

class H5ViewModelFactory(
    val repository: H5Repository
): ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            // isAssignableFrom also matches H5ViewModel's supertypes, so asking for ViewModel
            // returns an H5ViewModel.
            modelClass.isAssignableFrom(H5ViewModel::class.java) -> {
                return H5ViewModel(repository) as T
            }
            else -> {
                throw RuntimeException("unknown mViewModel class:${modelClass.name}")
            }
        }
    }
}
