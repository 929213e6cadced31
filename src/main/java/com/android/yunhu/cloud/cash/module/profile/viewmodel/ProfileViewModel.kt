/*
 * Fetches the user's info through the repository and publishes it in LiveData for the screen to
 * observe. The result passes through RxComposeHelper's io_Main transformer before the callbacks
 * write it.
 */
package com.android.yunhu.cloud.cash.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.cloud.cash.module.profile.model.ProfileRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.bean.UserInfoMedicalBean
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse

class ProfileViewModel(val respository: ProfileRepository) :
    BaseViewModel<ProfileRepository>(respository) {

    /**
     * The backing field; liveUserInfo exposes this same object as MutableLiveData, so callers can
     * also write it.
     */
    private val liveUserInfor = MutableLiveData<UserInfoMedicalBean>()

    val liveUserInfo: MutableLiveData<UserInfoMedicalBean> get() = liveUserInfor

    /**
     * Each call issues a new request, and its outcome replaces the current value.
     */
    fun getUserInfo() {
        respository.getUserInfoPhp()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<UserInfoMedicalBean>(){
                override fun onSuccess(t: UserInfoMedicalBean) {
                    liveUserInfo.value = t
                }

                // After the base failure handling, the value is set to null, so observers must
                // accept null as the failure signal.
                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveUserInfo.value = null
                }

                override fun onEnd() {

                }
            })
    }

}
