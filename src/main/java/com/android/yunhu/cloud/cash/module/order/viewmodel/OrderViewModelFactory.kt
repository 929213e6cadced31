package com.android.yunhu.cloud.cash.module.order.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.cloud.cash.module.order.model.OrderRepository

/**
 * Builds OrderViewModel with the injected repository; the list fragment and the detail activity
 * each get their own instance.
 */
class OrderViewModelFactory(val repository: OrderRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OrderViewModel::class.java)) {
            return OrderViewModel(repository) as T
        }
        throw RuntimeException("unknown mViewModel class:" + modelClass.name)
    }
}
