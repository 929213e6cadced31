/*
 * Creates BusinessViewModel with the repository it is given, because the default factory cannot
 * pass constructor arguments.
 */
package com.android.yunhu.cloud.cash.module.business.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.cloud.cash.module.business.model.BusinessRepository

class BusinessViewModelFactory(val repository: BusinessRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {

        if (modelClass.isAssignableFrom(BusinessViewModel::class.java)) {
            return BusinessViewModel(repository) as T
        }

        // Any other ViewModel class is rejected, and the error names that class.
        throw  RuntimeException("unknown mViewModel class:${modelClass.name}")
    }

}
