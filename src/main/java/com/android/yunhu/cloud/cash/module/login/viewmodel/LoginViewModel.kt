/*
 * Drives the login and password-reset screens: each do* method shows the loading dialog, calls one
 * LoginRepository request through RxComposeHelper's io_Main transform, and reports the outcome
 * through its own MutableLiveData flag for the view to observe. The captcha and reset flows post
 * true on success and false when the request fails with an ApiException. The login flow either
 * hands a UserBean to the user service and posts true, or sends the user to the H5 registration
 * page. onSuccess and onEnd both hide the dialog.
 */
package com.android.yunhu.cloud.cash.module.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.cloud.cash.module.login.model.LoginRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.bean.LoginInfoBean
import com.android.yunhu.health.module.core.bean.UserBean
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse
import com.android.yunhu.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.mapleslong.utils.log.MPLog

class LoginViewModel(val repository: LoginRepository)
    : BaseViewModel<LoginRepository>(repository) {

    //登录
    val liveLogin = MutableLiveData<Boolean>()

    //发送验证码
    val liveSendCaptcha = MutableLiveData<Boolean>()

    //校验验证码
    val liveCheckCaptcha = MutableLiveData<Boolean>()

    //重置密码
    val liveResetPassword = MutableLiveData<Boolean>()

    /**
     * Logs in with the given credentials; the repository call also receives a fixed "1" and the
     * device ID held by NetParamConstant.
     */
    fun doLogin(username: String, password: String) {
        MPLog.d("username $username")
        showLoadingDialog()

        repository.login(username, password, "1", NetParamConstant.deviceID)
            .compose(RxComposeHelper().io_Main())
            .subscribe(
                object : SubscribeResponse<LoginInfoBean>() {
                    override fun onSuccess(t: LoginInfoBean) {
                        hideLoadingDialog()
                        //判断用户是不是第一次登录
                        if (t.status == 1 && t.first_business_status != -1) {
                            // Null text fields from the response become empty strings before they
                            // are stored, while headImage is passed through as it is.
                            val userBean = UserBean(t.token ?: "",t.login_id ?: "")
                            userBean.time = t.time ?: ""
                            userBean.realName = t.doctor_name ?: ""
                            userBean.merChantName = t.hospital_name ?: ""
                            userBean.headImage = t.head_image
                            userBean.account = t.hospital_id ?: ""
                            userBean.firstBusinessStatus = t.first_business_status
                            // The UserBean goes to the user service before liveLogin is posted, so
                            // the service has it by the time observers see true.
                            AppServiceManager.instance.getUserService().login(userBean)
                            liveLogin.value = true
                        } else {
                            //跳转到注册
                            RouterUtil.navigation("${H5UrlConstant.REGISTER}?status=${t.status}&hospital_id=${t.hospital_id}&login_id=${t.login_id}&time=${t.time}&token=${t.token}&ori_first_business_status=${t.ori_first_business_status}")
                        }
                    }

                    // Hides the dialog again as well as in onSuccess; this flow has no onFail
                    // override, so liveLogin is only ever set to true here.
                    override fun onEnd() {
                        hideLoadingDialog()
                    }
                })
    }

    /**
     * Requests a captcha for username; liveSendCaptcha becomes true on success and false when the
     * request fails with an ApiException.
     */
    fun doSendCaptcha(username: String) {
        showLoadingDialog()
        repository.requestSendCaptcha(username)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Any>() {

                override fun onSuccess(t: Any) {
                    hideLoadingDialog()
                    liveSendCaptcha.value = true
                }

                override fun onFail(e: ApiException) {
                    // The base onFail runs first, and only after it returns is the flag set to
                    // false.
                    super.onFail(e)
                    liveSendCaptcha.value = false
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    /**
     * Verifies the captcha for username with the same show, request, post and hide pattern,
     * writing the result to liveCheckCaptcha.
     */
    fun doCheckCaptcha(username: String, captcha: String) {
        showLoadingDialog()
        repository.requestCheckCaptcha(username, captcha)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Any>() {

                override fun onSuccess(t: Any) {
                    hideLoadingDialog()
                    liveCheckCaptcha.value = true
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveCheckCaptcha.value = false
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    /**
     * 重置密码
     */
    fun doResetPassword(username: String, captcha: String, password: String) {
        showLoadingDialog()
        // Sends username, captcha and new password through requestForget; the result goes to
        // liveResetPassword, false on an ApiException.
        repository.requestForget(username, captcha, password)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Any>() {

                override fun onSuccess(t: Any) {
                    hideLoadingDialog()
                    liveResetPassword.value = true
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveResetPassword.value = false
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }
}
