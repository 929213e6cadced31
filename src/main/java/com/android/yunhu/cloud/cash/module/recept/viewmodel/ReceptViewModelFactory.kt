/*
 * Lets a ViewModelProvider build ReceptViewModel with a ReceptRepository passed in; a request for
 * any other class ends in a RuntimeException.
 */
package com.android.yunhu.cloud.cash.module.recept.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.yunhu.cloud.cash.module.recept.model.ReceptRepository

class ReceptViewModelFactory(val repository: ReceptRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ReceptViewModel::class.java))
            return ReceptViewModel(repository) as T
        throw RuntimeException("unknown mViewModel class:" + modelClass.name)

    }

}
