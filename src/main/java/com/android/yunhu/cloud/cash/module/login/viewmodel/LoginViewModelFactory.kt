/*
 * Supplies LoginViewModel instances built with the given repository to ViewModelProvider.
 */
package com.android.yunhu.cloud.cash.module.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.yunhu.cloud.cash.module.login.model.LoginRepository

class LoginViewModelFactory(val repository: LoginRepository)
    : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {

        // isAssignableFrom also accepts a supertype of LoginViewModel; any other class throws a
        // RuntimeException naming it.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel(repository) as T
        }
        throw RuntimeException("unknown mViewModel class:${modelClass.name}")
    }
}
