/*
 * Shows a confirmed payment: the price with a currency sign and the payment type in brackets. It
 * offers two exits, back to the main screen or on to the order detail. newInstance stores the
 * order number, price and type under three string keys, and initParam reads them back under the
 * same keys. The view model comes from a factory that Dagger injects in initInject.
 */
package com.android.yunhu.cloud.cash.module.recept.view

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.cloud.cash.module.recept.R
import com.android.yunhu.cloud.cash.module.recept.injection.component.DaggerReceptComponent
import com.android.yunhu.cloud.cash.module.recept.injection.module.ReceptModule
import com.android.yunhu.cloud.cash.module.recept.viewmodel.ReceptViewModel
import com.android.yunhu.cloud.cash.module.recept.viewmodel.ReceptViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.module.core.utils.RouterUtil

import kotlinx.android.synthetic.main.recept_success_fragment.*

import javax.inject.Inject

class ReceptSuccessFragment(override var layoutId: Int = R.layout.recept_success_fragment) : BaseMvvmFragment<ReceptViewModel>() {
    /**
     * Set by initInject. Because the field is lateinit, getViewModel throws if it runs before
     * injection.
     */
    @Inject
    lateinit var receptFactory: ReceptViewModelFactory

    private var mOrderNo: String? = null // 定单号，用于前往定单详情
    private var mPrice: String? = null //消费价格
    private var mReceptType: String? = null // 支付类型信息

    override fun initInject() {
        DaggerReceptComponent.builder()
                .receptModule(ReceptModule()).build().injectFragment(this)
    }

    /**
     * Scopes the ReceptViewModel to this fragment and builds it through the injected factory.
     */
    override fun getViewModel(): ReceptViewModel {
        return ViewModelProviders.of(this, receptFactory)[ReceptViewModel::class.java]
    }

    /**
     * A missing argument becomes "". A present but null value stays null, because Bundle.getString
     * returns the stored null rather than the default.
     */
    override fun initParam() {
        mOrderNo = arguments?.getString("orderno", "")
        mPrice = arguments?.getString("price_str", "")
        mReceptType = arguments?.getString("recept_type_str", "")
    }

    override fun initView() {
        // Routes to the main screen, then closes the current host so this result screen does not
        // stay on the stack.
        tvBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 跳到主页
                RouterUtil.navigation("/main/main")
                finish()
            }
        })

        // Passes only the order number on, under the same "orderno" key used by this fragment's
        // own arguments.
        tvToOrder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val bundle = Bundle()
                bundle.putString("orderno", mOrderNo)
                RouterUtil.navigation("/order/detail", bundle)
                finish()
            }
        })
    }

    /**
     * Shows the content with no loading phase, because everything displayed comes from the
     * arguments.
     */
    override fun loadData() {
        showContentAtOnce()
        // Example: price "12.50" shows as "￥12.50". A null price is concatenated as the text
        // "null".
        tvReceptPrice.text = "￥" + mPrice
        tvReceptType.text = "【" + mReceptType + "】"
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    companion object {
        @JvmStatic
        fun newInstance(orderNo: String?, receptType: String?, price: String?): ReceptSuccessFragment =
                ReceptSuccessFragment().apply {
                    // These keys must match the ones read in initParam. The activity and the
                    // waiting fragment use the same ones.
                    arguments = Bundle().apply {
                        putString("orderno", orderNo)
                        putString("price_str", price)
                        putString("recept_type_str", receptType)
                    }
                }
    }
}
