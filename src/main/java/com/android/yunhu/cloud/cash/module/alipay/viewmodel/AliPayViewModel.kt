/*
 * View model for the AliPay screen; it forwards the repository to BaseViewModel and adds nothing
 * of its own.
 */
package com.android.yunhu.cloud.cash.module.alipay.viewmodel

import com.android.yunhu.cloud.cash.module.alipay.model.AliPayRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel

class AliPayViewModel(respository: AliPayRepository):
        BaseViewModel<AliPayRepository>(respository){

}
