/*
 * Factory that lets ViewModelProvider build AliPayViewModel around the injected repository instead
 * of calling a no-argument constructor.
 */
package com.android.yunhu.cloud.cash.module.alipay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.yunhu.cloud.cash.module.alipay.model.AliPayRepository

@Suppress("UNCHECKED_CAST")
class AliPayViewModelFactory constructor(
        val repository: AliPayRepository
):ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Passes when modelClass is AliPayViewModel or one of its supertypes, ViewModel included;
        // any other class reaches the exception below.
        if (modelClass.isAssignableFrom(AliPayViewModel::class.java)) {
            return AliPayViewModel(this.repository) as T
        }
        throw RuntimeException("unknown mViewModel class:" + modelClass.name)
    }

}
