/*
 * Wraps SettingRepository calls for password change, logout and the app version check. Each call
 * passes through RxComposeHelper().io_Main() and reports back through its own LiveData field,
 * which screens observe. The user's time and username come from the user service and become empty
 * strings when there is no user info.
 */
package com.android.yunhu.cloud.cash.module.setting.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.cloud.cash.module.setting.bean.AppVersionBean
import com.android.yunhu.cloud.cash.module.setting.model.SettingRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse

class SettingViewModel(val respository: SettingRepository) :
    BaseViewModel<SettingRepository>(respository) {
    /**
     * Holds the raw response object after a successful logout, or false after a failure.
     */
    val liveLogout = MutableLiveData<Any>()
    /**
     * Set to true on success and false on failure.
     */
    val liveModifyPassword = MutableLiveData<Boolean>()
    /**
     * Set to null on failure, so observers can tell a failed check apart from a returned version.
     */
    val liveAppVersion = MutableLiveData<AppVersionBean>()

    /**
     * 修改密码
     */
    fun doModifyPassword(oldPwd: String, newPwd: String) {
        showLoadingDialog()
        val userInfo = AppServiceManager.instance.getUserService().getUserInfo()
        // When there is no user info, both values become empty strings and the request is still
        // sent.
        val time: String = userInfo?.time ?: ""
        val phone: String = userInfo?.username ?: ""
        // The safe calls mean that a null Observable from the repository sends no request.
        respository.modifyPassword(oldPwd, newPwd, time, phone)
            ?.compose(RxComposeHelper().io_Main())
            ?.subscribe(object : SubscribeResponse<Any>() {
                override fun onSuccess(t: Any) {
                    hideLoadingDialog()
                    liveModifyPassword.value = true
                }

                // super.onFail keeps the base error handling before the failure is published.
                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveModifyPassword.value = false
                }

                // Hides the dialog on this path as well as in onSuccess.
                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    fun doLogout() {
        // getUserInfo is called once here and once more for the username.
        val time = AppServiceManager.instance.getUserService().getUserInfo()?.time ?: ""
        val username =
            AppServiceManager.instance.getUserService().getUserInfo()?.username ?: ""
        respository.logout(time, username)
            ?.compose(RxComposeHelper().io_Main())
            ?.subscribe(object : SubscribeResponse<Any>() {
                override fun onSuccess(t: Any) {
                    hideLoadingDialog()
                    liveLogout.value = t
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveLogout.value = false
                }

                override fun onEnd() {
                }
            })
    }

    fun getAppVersion() {
        showLoadingDialog()
        respository.getAppVersion()
            ?.compose(RxComposeHelper().io_Main())
            ?.subscribe(object : SubscribeResponse<AppVersionBean>() {
                override fun onSuccess(t: AppVersionBean) {
                    hideLoadingDialog()
                    liveAppVersion.value = t
                }

                // The base handler runs first, then the null result is posted.
                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveAppVersion.value = null
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }
}
