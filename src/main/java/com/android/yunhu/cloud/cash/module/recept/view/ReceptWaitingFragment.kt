/*
 * Waiting screen after a scan. It asks the view model for the payment status once a second on a
 * background thread until the observed status settles. The thread is built at construction, but
 * loadData starts it only after initParam has filled in the order number and a price is present.
 * The main thread and the poller share the volatile mPollingFlag. Status 2 stops polling and swaps
 * in the success fragment with the same three strings. Status 3 stops polling and shows a failure
 * toast. onDestroy also stops polling, so the thread does not outlive the screen.
 */
package com.android.yunhu.cloud.cash.module.recept.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.cloud.cash.module.recept.R
import com.android.yunhu.cloud.cash.module.recept.bean.parmas.SalesRecordParams
import com.android.yunhu.cloud.cash.module.recept.injection.component.DaggerReceptComponent
import com.android.yunhu.cloud.cash.module.recept.injection.module.ReceptModule
import com.android.yunhu.cloud.cash.module.recept.viewmodel.ReceptViewModel
import com.android.yunhu.cloud.cash.module.recept.viewmodel.ReceptViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.utils.RouterUtil

import kotlinx.android.synthetic.main.recept_waiting_fragment.*

import javax.inject.Inject

/**
 * 付款等待结果
 */
class ReceptWaitingFragment(override var layoutId: Int = R.layout.recept_waiting_fragment) : BaseMvvmFragment<ReceptViewModel>() {
    @Inject
    lateinit var receptFactory: ReceptViewModelFactory

    private var mOrderNo: String? = null
    private var mPrice: String? = null
    private var mReceptType: String? = null // 支付类型信息

    // 支付状态查询线程
    private var mQueryPayStatusTask: Thread?
    @Volatile
    private var mPollingFlag: Boolean = false

    /**
     * The runnable reads mOrderNo on every pass, not at construction, so it sees the value
     * initParam sets later.
     */
    init {
        // 构建查询支付状态的线程
        mQueryPayStatusTask = Thread(Runnable {
            // The flag is checked only at the top of the loop, so after a stop at most the request
            // already in progress still goes out.
            while (mPollingFlag) {
                // 开始定时查询支付状态
                mViewModel.getPayStatus(SalesRecordParams(mOrderNo
                        ?: ""))
                // The one-second pause sets the rate to about one request per second. The
                // interrupt from stopLoopTask ends the sleep early, the exception is swallowed,
                // and the loop exits on the cleared flag.
                try {
                    Thread.sleep(1000)
                } catch (e: Exception) {
                }
            }
        })
    }

    override fun initInject() {
        DaggerReceptComponent.builder()
                .receptModule(ReceptModule()).build().injectFragment(this)
    }

    override fun getViewModel(): ReceptViewModel {
        return ViewModelProviders.of(this, receptFactory)[ReceptViewModel::class.java]
    }

    override fun initParam() {
        mOrderNo = arguments?.getString("orderno", "")
        mPrice = arguments?.getString("price_str", "")
        mReceptType = arguments?.getString("recept_type_str", "")
    }

    override fun initView() {
        // Back only finishes the host. Polling then ends in onDestroy.
        tvBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@ReceptWaitingFragment.finish()
            }
        })

        tvToOrder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val bundle = Bundle()
                bundle.putString("orderno", mOrderNo)
                RouterUtil.navigation("/order/detail", bundle)
                this@ReceptWaitingFragment.finish()
            }
        })
    }

    override fun initViewObservable() {
        // Null or any value other than 2 and 3 is ignored, so polling continues.
        mViewModel.livePayStatus.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                when (t) {
                    2 -> {// 跳转到支付成功
                        // Polling stops before the replace so no more status requests go out.
                        // commitAllowingStateLoss lets the swap go through even if the host's
                        // state has already been saved.
                        stopLoopTask()
                        activity?.supportFragmentManager?.let {
                            it.beginTransaction()
                                    .replace(R.id.content, ReceptSuccessFragment.newInstance(mOrderNo, mReceptType, mPrice))
                                    .commitAllowingStateLoss()
                        }
                    }
                    3 -> {// 支付失败
                        stopLoopTask()
                        ToastUtil.showShort(getString(R.string.recept_fail))
                    }
                }
            }
        })
    }

    /**
     * The price and type are shown before validation. Either early return leaves the thread
     * unstarted, so no status is ever requested.
     */
    override fun loadData() {
        showContentAtOnce()

        tvReceptPrice.text = "￥" + mPrice
        tvReceptType.text = "【" + mReceptType + "】扫码成功"

        if (TextUtils.isEmpty(mOrderNo)) {
            ToastUtil.showShort(getString(R.string.recept_orderno_empty))
            return
        }

        if (TextUtils.isEmpty(mPrice)) {
            ToastUtil.showShort(getString(R.string.recept_price_null))
            return
        }

        // 开始轮询支付状态
        mPollingFlag = true
        // A Thread can be started only once. After stopLoopTask the reference is null, so this
        // call is then skipped.
        mQueryPayStatusTask?.start()
    }

    /**
     * Ends polling when the fragment is destroyed, even if no final status ever arrived.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopLoopTask()
    }

    /**
     * Clears the flag before interrupting, so the woken loop exits rather than polling again.
     */
    private fun stopLoopTask() {
        mPollingFlag = false
        try {
            mQueryPayStatusTask?.interrupt()
            mQueryPayStatusTask = null
        } catch (e: Exception) {

        }
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    companion object {

        @JvmStatic
        fun newInstance(orderNo: String?, receptType: String?, price: String?): ReceptWaitingFragment =
                ReceptWaitingFragment().apply {
                    // The keys match initParam here and in the success fragment, which receives
                    // these same values on status 2.
                    arguments = Bundle().apply {
                        putString("orderno", orderNo)
                        putString("price_str", price)
                        putString("recept_type_str", receptType)
                    }
                }
    }
}
