/*
 * Loads main-screen data through MainRepository and publishes it to the view through
 * MutableLiveData fields. Each public method starts one request, applies RxComposeHelper's io_Main
 * transform, and subscribes with a SubscribeResponse whose callbacks write the result into the
 * matching LiveData. getUserInfo stores employee fields in the user service instead, and
 * getCoupons discards its result. The methods share no state with each other, so they can be
 * called in any order.
 */
package com.android.yunhu.cloud.cash.module.main.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.cloud.cash.module.main.bean.AppVersionBean
import com.android.yunhu.cloud.cash.module.main.bean.CashPacketBean
import com.android.yunhu.cloud.cash.module.main.bean.HomeCouponBean
import com.android.yunhu.cloud.cash.module.main.bean.PackageCouponBean2
import com.android.yunhu.cloud.cash.module.main.bean.PackageCouponsBean618
import com.android.yunhu.cloud.cash.module.main.model.MainRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.bean.UserInfoBean
import com.android.yunhu.health.module.core.bean.parmas.UserInfoParams
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse

/**
 * Keeps the repository as a public property and also passes it to BaseViewModel.
 */
class MainViewModel(val respository: MainRepository) : BaseViewModel<MainRepository>(respository) {

    /**
     * Becomes null after a failed version request, so observers must handle a null value.
     */
    val liveAppVersion = MutableLiveData<AppVersionBean>()
    val liveHomeCouponBean = MutableLiveData<HomeCouponBean<Any>>()
    val livePackageCouponBean = MutableLiveData<List<PackageCouponsBean618>>()
    val livePackageCouponBean2 = MutableLiveData<PackageCouponBean2>()
    val liveCashPacket = MutableLiveData<CashPacketBean>()

    fun getAppVersion() {
        respository.getAppVersion()
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<AppVersionBean>() {
                    override fun onSuccess(t: AppVersionBean) {
                        hideLoadingDialog()
                        liveAppVersion.value = t
                    }

                    override fun onEnd() {

                    }

                    override fun onFail(e: ApiException) {
                        super.onFail(e)
                        // Clearing the value to null lets observers tell a failed check apart from
                        // an earlier version that is still stored.
                        liveAppVersion.value = null
                    }
                })
    }

    /**
     * 获取当前员工信息，补存工号、角色和管理员标识（收银首页与开单按它们放行）
     */
    fun getUserInfo() {
        // Sends a default-constructed UserInfoParams; no fields are set on it here.
        respository.getUserInfo(UserInfoParams())
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<UserInfoBean>() {
                    override fun onEnd() {
                    }

                    override fun onSuccess(t: UserInfoBean) {
                        val userService = AppServiceManager.instance.getUserService()
                        // Without a stored user there is nothing to update, so the response is
                        // dropped and nothing is saved.
                        val user = userService.userInfo ?: return
                        // Example: employee id 42 is stored as "42", and a missing employee or id
                        // stores an empty string.
                        user.userId = t.employee?.id?.toString() ?: ""
                        // Only is_admin equal to 1 counts; 0, 2 or a missing value all give false.
                        user.isAdmin = t.employee?.is_admin == 1
                        // Roles with a null role_code are skipped, so [A, null, B] stores [A, B];
                        // a missing employee or role list stores null rather than an empty list.
                        user.roleCodes = t.employee?.role_list?.mapNotNull { it.role_code }?.toMutableList()
                        userService.setUserInfo(user)
                    }
                })
    }

    /**
     * 获取蒙层数据
     */
    fun getPackageInfo() {
        respository.getPackageInfo()
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<HomeCouponBean<Any>>() {
                    override fun onEnd() {

                    }

                    override fun onSuccess(t: HomeCouponBean<Any>) {
                        liveHomeCouponBean.value = t
                    }
                })
    }

    /**
     * 领取首码优惠券
     */
    fun getCoupons() {
        // Only the claim request matters; the response body is ignored and nothing is published.
        respository.getCoupons()
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<Any>() {
                    override fun onEnd() {
                    }

                    override fun onSuccess(t: Any) {
                    }
                })
    }

    /**
     * 获取618优惠券信息
     */
    fun getPackageCoupons() {
        respository.getPackageCoupons()
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<List<PackageCouponsBean618>>() {
                    override fun onEnd() {

                    }

                    override fun onSuccess(t: List<PackageCouponsBean618>) {
                        livePackageCouponBean.value = t
                    }
                })
    }


    /**
     * 领取618优惠券
     */
    fun getPackageCoupons2() {
        // Called with no arguments, unlike the remote endpoint, which takes account and identity.
        respository.getPackageCoupons2()
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<PackageCouponBean2>() {
                    override fun onEnd() {
                    }


                    override fun onSuccess(t: PackageCouponBean2) {
                        livePackageCouponBean2.value = t
                    }

                    // On the null-data success path the value is set to null, so observers get a
                    // distinct empty result instead of keeping an earlier bean.
                    override fun onNullDataSuccess() {
                        super.onNullDataSuccess()
                        livePackageCouponBean2.value = null
                    }

                })
    }


    /**
     * 获取现金红包信息
     */
    fun getCashPacketInfo() {
        respository.getCashPacketInfo()
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<CashPacketBean>() {
                    override fun onEnd() {
                    }


                    override fun onSuccess(t: CashPacketBean) {
                        liveCashPacket.value = t
                    }

                    // Same null handling as in getPackageCoupons2: null means the request
                    // succeeded but carried no red packet data.
                    override fun onNullDataSuccess() {
                        super.onNullDataSuccess()
                        liveCashPacket.value = null
                    }

                })
    }


}
