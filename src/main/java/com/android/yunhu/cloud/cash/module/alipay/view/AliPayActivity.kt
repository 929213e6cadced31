/*
 * Screen registered at the ARouter path /alipay/main that hosts AliPayViewModel on
 * BaseMvvmActivity. initInject fills alipayFactory, and getViewModel hands that factory to
 * ViewModelProviders, so injection has to happen before the view model is requested.
 * initStatusLayout wraps the layout from mLayoutId in a StateLayoutManager, and the remaining
 * hooks are empty.
 */
package com.android.yunhu.cloud.cash.module.alipay.view

import com.alibaba.android.arouter.facade.annotation.Route
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.cloud.cash.module.alipay.R
import com.android.yunhu.cloud.cash.module.alipay.injection.component.DaggerAliPayComponent
import com.android.yunhu.cloud.cash.module.alipay.injection.module.AliPayModule
import com.android.yunhu.cloud.cash.module.alipay.viewmodel.AliPayViewModel
import com.android.yunhu.cloud.cash.module.alipay.viewmodel.AliPayViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.link.general_statelayout.StateLayoutManager
import javax.inject.Inject

@Route(path = "/alipay/main")
class AliPayActivity(
        override var mLayoutId: Int = R.layout.alipay_activity //必设参数，里面必须设置正确的R.layout.xxx的ID
): BaseMvvmActivity<AliPayViewModel>() {


    /**
     * Set by injectActivity in initInject; getViewModel reads it, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var alipayFactory: AliPayViewModelFactory


    override fun onNetworkChange(isNetConnect: Boolean) {
        //网络状态变化监听
    }

    /**
     * Dagger2注入实例
     */
    override fun initInject() {
        // Builds a new component on each call, so the factory and its repository belong only to
        // this activity's graph.
        DaggerAliPayComponent.builder().aliPayModule(AliPayModule()).build().injectActivity(this)
    }

    /**
     * 获取mViewModel的实例
     */
    override fun getViewModel(): AliPayViewModel =
            ViewModelProviders.of(this, alipayFactory)[AliPayViewModel::class.java]

    /**
     * 初始化ViewModel回调监听
     */
    override fun initViewObservable() {

    }

    /**
     * 初始化视图
     */
    override fun initView() {

    }

    override fun initStatusLayout() {
        // Only the content view is configured, from mLayoutId; the builder sets no loading, empty
        // or error views.
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
                .contentView(mLayoutId)
                .build()
    }

    /**
     * 加载数据
     */
    override fun loadData() {
    }

}
