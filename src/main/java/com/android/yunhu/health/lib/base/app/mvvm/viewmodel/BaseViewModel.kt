/*
 * Base ViewModel that holds a repository and asks its page to show or hide a wait dialog through
 * one-shot events.
 */
package com.android.yunhu.health.lib.base.app.mvvm.viewmodel

import androidx.lifecycle.ViewModel
import com.android.yunhu.health.lib.base.app.mvvm.livedata.SingleLiveEvent
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository

/**
 * ViewModel 基类。model 为字段，BaseViewModel_MembersInjector 直接写入。
 * 等待框通过 uc 的事件交给页面基类显示和关闭。
 */
open class BaseViewModel<M : BaseRepository>(@JvmField var model: M) : ViewModel() {

    val uc = UIChangeLiveData()

    /**
     * 显示等待框（可取消）
     */
    fun showLoadingDialog() {
        // postValue lets callers use this from any thread; it always sends true, so the dialog can
        // be cancelled.
        uc.showLoadingDialogEvent.postValue(true)
    }

    /**
     * 关闭等待框
     */
    fun hideLoadingDialog() {
        uc.dismissLoadingDialogEvent.postValue(null)
    }

    class UIChangeLiveData {
        // 值为等待框能否取消
        val showLoadingDialogEvent = SingleLiveEvent<Boolean>()
        val dismissLoadingDialogEvent = SingleLiveEvent<Void?>()
    }
}
