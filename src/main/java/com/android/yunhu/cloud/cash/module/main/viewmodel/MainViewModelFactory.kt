/*
 * Builds MainViewModel with the repository given to the factory and rejects any class it cannot
 * provide.
 */
package com.android.yunhu.cloud.cash.module.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.cloud.cash.module.main.model.MainRepository

class MainViewModelFactory(val repository: MainRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Passes when the requested class is MainViewModel or one of its supertypes, such as
        // ViewModel; any other class throws.
        if (!modelClass.isAssignableFrom(MainViewModel::class.java)) {
            throw RuntimeException("unknown mViewModel class:${modelClass.name}")
        }
        return MainViewModel(repository) as T
    }
}
