/*
 * Shows the payment success screen, which displays the paid amount from the shared payment
 * parameters and lets the user close it. initInject must run before getViewModel, because
 * getViewModel reads h5Factory and initInject is what fills it. initStatusLayout wraps the layout
 * given by mLayoutId in a state layout.
 */
package com.android.yunhu.cloud.cash.module.h5.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.cloud.cash.module.h5.R
import com.android.yunhu.cloud.cash.module.h5.injection.component.DaggerH5Component
import com.android.yunhu.cloud.cash.module.h5.injection.module.H5Module
import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModel
import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.module.core.constant.H5Constant
import com.link.general_statelayout.StateLayoutManager

import javax.inject.Inject

@Route(path = "/web/paysuccess")
class PaySuccessActivity(
    override var mLayoutId: Int = R.layout.h5_paysuccess_activity
) : BaseMvvmActivity<H5ViewModel>() {
    /**
     * Filled by injectActivity in initInject; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var h5Factory: H5ViewModelFactory

    override fun initInject() {
        DaggerH5Component
            .builder()
            .h5Module(H5Module())
            .build()
            .injectActivity(this)
    }

    override fun initView() {
        // If no payment parameters have been stored, the price is left blank instead of failing on
        // a null bean.
        findViewById<TextView>(R.id.tvPrice).text = H5Constant.payParamsBean?.paymentPrice ?: ""

        // The home button and the order button both do the same thing: they only finish this
        // activity.
        findViewById<TextView>(R.id.tvHome).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvToOrder).setOnClickListener {
            finish()
        }
    }

    override fun initViewObservable() {

    }

    override fun loadData() {

    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    override fun getViewModel(): H5ViewModel {
        // The injected factory gives the view model its repository, and the provider keeps the
        // same instance for this activity across configuration changes.
        return ViewModelProviders.of(this, h5Factory)[H5ViewModel::class.java]
    }

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager
            .newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }
}
