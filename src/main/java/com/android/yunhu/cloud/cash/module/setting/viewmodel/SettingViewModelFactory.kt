/*
 * Builds SettingViewModel around the repository it was given, for ViewModelProviders; any other
 * requested class makes it throw a RuntimeException that names the class.
 */
package com.android.yunhu.cloud.cash.module.setting.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.cloud.cash.module.setting.model.SettingRepository

/**
 * ViewModel 的工厂类
 */
class SettingViewModelFactory(val repository: SettingRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(SettingViewModel::class.java)) {
            // The unchecked cast to T is guarded by the isAssignableFrom check above.
            SettingViewModel(repository) as T
        } else throw RuntimeException("unknown mViewModel class:" + modelClass.name)
    }
}
