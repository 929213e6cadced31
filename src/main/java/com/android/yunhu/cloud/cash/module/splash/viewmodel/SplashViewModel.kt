/*
 * Fetches the splash-screen ad through the repository and saves its image and redirect link in
 * key-value storage, where other code can read them later. The request is composed with
 * RxComposeHelper().io_Main() before it is subscribed, and the results are handled in an anonymous
 * SubscribeResponse.
 */
package com.android.yunhu.cloud.cash.module.splash.viewmodel

import com.android.yunhu.cloud.cash.module.splash.bean.SplashVO
import com.android.yunhu.cloud.cash.module.splash.model.SplashRepository
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse
import com.mapleslong.android.arch.lib.base.utils.KVUtil

class SplashViewModel(respository: SplashRepository) : BaseViewModel<SplashRepository>(respository) {

    /**
     * 获取闪屏页广告
     */
    fun getSplashAD() {
        model.getSplashAD()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<SplashVO>() {
                // Only the success path writes anything here; both keys are overwritten together
                // from the same response, so the image and the link always come from one ad.
                override fun onSuccess(t: SplashVO) {
                    KVUtil.getInstance().putString(SPConstant.SPLASH_PAGE_AD, t.main_image)
                    KVUtil.getInstance().putString(SPConstant.SPLASH_PAGE_LINK, t.redirect_url)
                }

                override fun onEnd() {
                }
            })
    }
}
