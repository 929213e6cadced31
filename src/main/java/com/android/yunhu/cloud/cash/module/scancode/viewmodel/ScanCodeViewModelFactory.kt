/*
 * Builds the scan-code view model around the repository it was given, for ViewModelProvider to
 * call.
 */
package com.android.yunhu.cloud.cash.module.scancode.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.cloud.cash.module.scancode.model.ScanCodeRepository

class ScanCodeViewModelFactory(val repository: ScanCodeRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Any class ScanCodeViewModel can be assigned to, ViewModel included, gets a new instance;
        // any other class throws a RuntimeException naming it.
        if (modelClass.isAssignableFrom(ScanCodeViewModel::class.java)) {
            return ScanCodeViewModel(repository) as T
        }
        throw RuntimeException("unknown mViewModel class:" + modelClass.name)
    }
}
