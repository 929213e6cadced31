/*
 * Creates WechatPayViewModel for a ViewModelProvider and hands it the repository given to this
 * factory.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.cloud.cash.module.wechatpay.model.WechatPayRepository

/**
 * Builds WechatPayViewModel with the injected repository.
 */
class WechatPayViewModelFactory(val repository: WechatPayRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // True when the requested class is WechatPayViewModel or one of its supertypes; any other
        // class goes on to the exception.
        if (modelClass.isAssignableFrom(WechatPayViewModel::class.java)) {
            return WechatPayViewModel(repository) as T
        }
        throw RuntimeException("unknown mViewModel class:" + modelClass.name)
    }
}
