/*
 * Creates SplashViewModel for ViewModelProvider and passes it the repository held by the factory;
 * a request for any other class throws.
 */
package com.android.yunhu.cloud.cash.module.splash.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.yunhu.cloud.cash.module.splash.model.SplashRepository

class SplashViewModelFactory(val repository: SplashRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = with(modelClass) {
        when {
            // isAssignableFrom is true when modelClass is SplashViewModel or one of its
            // supertypes, such as ViewModel itself.
            isAssignableFrom(SplashViewModel::class.java) ->
                SplashViewModel(repository)

            else ->
                throw RuntimeException("unknown mViewModel class:$name")
        }
    } as T
}
