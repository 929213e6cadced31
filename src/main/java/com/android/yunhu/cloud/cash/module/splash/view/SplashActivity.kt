/*
 * Splash screen that shows a cached ad image with a three-second countdown. It then opens the main
 * page for logged-in users or the login page otherwise, and finishes. initInject must fill
 * splashFactory before getViewModel runs. initParam keeps the link query parameter of the
 * launching URI, and jumpToMain opens it after the main page. The timer field is shared by the
 * countdown, both click handlers and onDestroy, which cancel it so that its onFinish does not
 * navigate a second time.
 */
package com.android.yunhu.cloud.cash.module.splash.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.cloud.cash.module.splash.R
import com.android.yunhu.cloud.cash.module.splash.injection.component.DaggerSplashComponent
import com.android.yunhu.cloud.cash.module.splash.injection.module.SplashModule
import com.android.yunhu.cloud.cash.module.splash.viewmodel.SplashViewModel
import com.android.yunhu.cloud.cash.module.splash.viewmodel.SplashViewModelFactory
import com.android.yunhu.cloud.cash.module.splash.widget.PrivacyBoxDialog
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.bitmap.LoaderTarget
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.link.general_statelayout.StateLayoutManager
import com.mapleslong.android.arch.lib.base.utils.KVUtil
import com.mapleslong.android.arch.lib.utils.ContextUtil
import com.mapleslong.utils.log.MPLog
import kotlinx.android.synthetic.main.splash_activity.*
import javax.inject.Inject

/**
 * 启动页：加载启动页广告，等待倒计时结束后，
 * 根据登录状态跳转到首页或登录页。
 * */
@Route(path = "/splash/main")
class SplashActivity(override var mLayoutId: Int = R.layout.splash_activity) : BaseMvvmActivity<SplashViewModel>() {

    /**
     * Set only by initInject; reading it earlier throws because the field is lateinit.
     */
    @Inject
    lateinit var splashFactory: SplashViewModelFactory

    var time: CountDownTimer? = null

    var schemeLink:String? = null

    override fun getViewModel(): SplashViewModel {
        return ViewModelProviders.of(this, splashFactory).get(SplashViewModel::class.java)
    }

    override fun initParam() {
        super.initParam()
        // data is null when the activity was not opened from a URI, which leaves schemeLink null.
        val uri = this.intent.data
        val queryStr = uri?.query
        schemeLink = uri?.getQueryParameter("link")
        MPLog.d("queryString:$queryStr，schemeLink:$schemeLink")
    }

    override fun initInject() {
        DaggerSplashComponent.builder()
            .splashModule(SplashModule()).build()
            .injectActivity(this)
    }

    override fun initView() {
        //nothing
    }

    override fun initViewObservable() {
        //nothing
    }

    override fun loadData() {
        //根据接口数据，渲染开屏广告图，并自动跳转
        val userService = AppServiceManager.instance.getUserService()

        //开启全屏+沉浸式
        fullScreen(this)

        // The ad shown comes from the key-value cache, not from the request started below.
        showAdView()
        // 加载开屏广告
        if (userService.isLogin()) {
            viewModel.getSplashAD()
        }
    }


    private fun showAdView() {
        val imgUrl = KVUtil.getInstance().getString(SPConstant.SPLASH_PAGE_AD, "")
        val link = KVUtil.getInstance().getString(SPConstant.SPLASH_PAGE_LINK, "")
        // With no cached image URL, no timer is started and the screen navigates at once.
        if (imgUrl.isNullOrBlank()) {
            jumpToGuide()
            return
        }
        ImageLoader.getInstance().with(ContextUtil.get()).load(imgUrl).build()
            .intoTarget(object : LoaderTarget(imgAD) {
                // Called by the image loader when loading completes; turns the window background
                // white.
                override fun loadFinish() {
                    this@SplashActivity.window.decorView.setBackgroundColor(Color.WHITE)
                }
            })
        imgAD.setOnClickListener {
            // Taps do nothing without a link. With a link, the timer is cancelled first so its
            // onFinish cannot navigate again, and then the link is opened after the page that
            // jumpToGuide opened.
            if (!link.isNullOrEmpty()) {
                time?.cancel()
                jumpToGuide()
                RouterUtil.navigation(link)
            }
        }
        // cd is shown and then decremented on each tick, so the label counts down from 3, and
        // onFinish shows 0 after 3000 ms.
        var cd = 3
        time = object : CountDownTimer((1000 * cd).toLong(), 1000) {
            override fun onFinish() {
                tvTime?.apply {
                    text = String.format(ContextUtil.get().getString(R.string.splash_jump), 0)
                }
                jumpToGuide()
            }

            override fun onTick(millisUntilFinished: Long) {
                // The countdown view appears only once the first tick fires.
                loading_time?.visibility = View.VISIBLE
                tvTime?.apply {
                    text = String.format(ContextUtil.get().getString(R.string.splash_jump), cd)
                }
                cd--
            }
        }
        // The skip label navigates at once and cancels the countdown so that it does not navigate
        // a second time.
        tvTime.setOnClickListener {
            jumpToGuide()
            time?.cancel()
        }
        time?.start()
    }

    /**
     * Dialog that cannot be cancelled: confirming continues to the main or login page, and
     * declining closes the splash screen.
     */
    private fun showPrivacyDialog() {
        val diag = PrivacyBoxDialog(this)
        diag.setCancelable(false)
        diag.setListener(object : PrivacyBoxDialog.PrivacyBoxDialogListener {
            override fun sure() {
                jumpToGuide()
            }

            override fun cancel() {
                finish()
            }
        })
        diag.show()

    }

    override fun onNetworkChange(isNetConnect: Boolean) {
        //nothing
    }

    /**
     * Copies cached location values into NetParamConstant; each non-null value replaces its field,
     * even an empty one.
     */
    private fun loadLocationCache() {
        var cache = KVUtil.getInstance().getString(SPConstant.Location.PROVINCE_CODE, "")
        cache?.let {
            NetParamConstant.provinceCode = it
        }
        cache = KVUtil.getInstance().getString(SPConstant.Location.CITY_CODE, "")
        cache?.let {
            NetParamConstant.cityCode = it
        }
        cache = KVUtil.getInstance().getString(SPConstant.Location.LAT, "")
        cache?.let {
            NetParamConstant.lat = it
        }
        cache = KVUtil.getInstance().getString(SPConstant.Location.LNG, "")
        cache?.let {
            NetParamConstant.lng = it
        }
    }

    override fun initStatusLayout() {
        // Uses the layout id as the only content view of the state layout.
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps onFinish from navigating after the activity is destroyed; clearing
        // the field drops the timer.
        time?.cancel()
        time = null
    }

    /**
     * 根据登录状态跳转到首页或登录页
     */
    private fun jumpToGuide() {
        // Login state is read at jump time, so a login change during the countdown is taken into
        // account.
        if (AppServiceManager.instance.getUserService().isLogin()) {
            jumpToMain()
        } else {
            jumpToLogin()
        }
    }

    private fun jumpToMain() {
        // Main is launched before the deep-link target from initParam, and then the splash
        // finishes so that back does not return to it.
        RouterUtil.navigation("/main/main")
        MPLog.d("schemeLink:$schemeLink")
        RouterUtil.navigation(schemeLink)
        finish()
    }

    private fun jumpToLogin() {
        RouterUtil.navigation("/login/main")
        // Finishing removes the splash screen from the back stack.
        finish()
    }
}
