/*
 * Holds the scan-code view model, which keeps the given repository through BaseViewModel and adds
 * nothing of its own.
 */
package com.android.yunhu.cloud.cash.module.scancode.viewmodel

import com.android.yunhu.cloud.cash.module.scancode.model.ScanCodeRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel

class ScanCodeViewModel(respository: ScanCodeRepository) : BaseViewModel<ScanCodeRepository>(respository) {

}
