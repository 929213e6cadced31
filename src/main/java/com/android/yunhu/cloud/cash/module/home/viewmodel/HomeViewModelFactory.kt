/*
 * Builds the home view models around one shared HomeRepository, since the no-argument
 * NewInstanceFactory cannot pass a constructor argument.
 */
package com.android.yunhu.cloud.cash.module.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.cloud.cash.module.home.model.HomeRepository

class HomeViewModelFactory(val repository: HomeRepository) :
        ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when a supertype of HomeViewModel is requested, so
        // HomeViewModel wins for any type the two models share.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(repository) as T
        }
        if (modelClass.isAssignableFrom(MedicalHomeViewModel::class.java)) {
            return MedicalHomeViewModel(repository) as T
        }
        // Any other requested class throws here, at creation time.
        throw RuntimeException("unknown mViewModel class:" + modelClass.name);
    }
}
