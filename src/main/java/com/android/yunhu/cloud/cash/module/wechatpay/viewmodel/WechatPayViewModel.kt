/*
 * Gives the wechatpay module a view model that only passes its WechatPayRepository to
 * BaseViewModel.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.viewmodel

import com.android.yunhu.cloud.cash.module.wechatpay.model.WechatPayRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel

/**
 * The class body is empty, so all state and calls come from BaseViewModel.
 */
class WechatPayViewModel(respository: WechatPayRepository) : BaseViewModel<WechatPayRepository>(respository) {

}
