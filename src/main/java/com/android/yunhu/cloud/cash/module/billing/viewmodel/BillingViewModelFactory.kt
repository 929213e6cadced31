/*
 * Builds the three billing view models, each using the single repository given to the factory.
 * create picks a class with isAssignableFrom, casts it unchecked to T, and throws RuntimeException
 * naming any other requested class.
 */
package com.android.yunhu.cloud.cash.module.billing.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.yunhu.cloud.cash.module.billing.model.BillingRepository

class BillingViewModelFactory(val repository: BillingRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom is also true when modelClass is a supertype, so asking for
            // ViewModel itself matches this first branch.
            modelClass.isAssignableFrom(BillingViewModel::class.java) ->
                BillingViewModel(repository) as T
            modelClass.isAssignableFrom(SearchGoodsViewModel::class.java) ->
                SearchGoodsViewModel(repository) as T
            modelClass.isAssignableFrom(RelateOtcViewModel::class.java) ->
                RelateOtcViewModel(repository) as T
            else -> throw RuntimeException("unknown mViewModel class:" + modelClass.name)
        }
    }
}
