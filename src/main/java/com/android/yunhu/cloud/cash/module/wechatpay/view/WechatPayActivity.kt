/*
 * Screen for the WeChat Pay module, reachable through the ARouter path /wechatpay/main. initInject
 * fills the ViewModel factory through Dagger. getViewModel then uses that factory to get
 * WechatPayViewModel from ViewModelProviders. The status layout wraps the layout set by mLayoutId,
 * and the view, observer, data and network callbacks are empty.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.view

import com.alibaba.android.arouter.facade.annotation.Route
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.cloud.cash.module.wechatpay.R
import com.android.yunhu.cloud.cash.module.wechatpay.injection.component.DaggerWechatPayComponent
import com.android.yunhu.cloud.cash.module.wechatpay.injection.module.WechatPayModule
import com.android.yunhu.cloud.cash.module.wechatpay.viewmodel.WechatPayViewModel
import com.android.yunhu.cloud.cash.module.wechatpay.viewmodel.WechatPayViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.link.general_statelayout.StateLayoutManager
import javax.inject.Inject

@Route(path = "/wechatpay/main")
class WechatPayActivity(override var mLayoutId: Int = R.layout.wechatpay_activity) :
    BaseMvvmActivity<WechatPayViewModel>() {

    @Inject
    lateinit var wechatpayFactory: WechatPayViewModelFactory

    /**
     * This must run before getViewModel, which reads the lateinit factory and throws if the
     * factory has not been injected.
     */
    override fun initInject() {
        DaggerWechatPayComponent.builder()
            .wechatPayModule(WechatPayModule())
            .build().injectActivity(this)
    }

    override fun getViewModel(): WechatPayViewModel {
        // ViewModelProviders returns an existing WechatPayViewModel from this activity's store if
        // there is one, so the factory is called only when none exists.
        return ViewModelProviders.of(this, wechatpayFactory).get(WechatPayViewModel::class.java)
    }

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId).build()
    }

    override fun initView() {
    }

    override fun initViewObservable() {
    }

    override fun loadData() {
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }
}
