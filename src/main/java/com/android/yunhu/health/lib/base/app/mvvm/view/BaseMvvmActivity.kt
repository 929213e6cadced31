/*
 * Base MVVM activity that builds its ViewModel in onCreate and uses the status layout's root as
 * its content. It also connects the ViewModel's loading-dialog events to ConcurrentDialogUtil.
 */
package com.android.yunhu.health.lib.base.app.mvvm.view

import android.os.Bundle
import androidx.lifecycle.Observer
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.lib.base.utils.ConcurrentDialogUtil

/**
 * MVVM Activity 基类。onCreate 依次执行：initParam、initInject、getViewModel、
 * initStatusLayout + setContentView、initView、initViewObservable、loadData
 */
abstract class BaseMvvmActivity<VM : BaseViewModel<*>> : BaseStateActivity() {

    /**
     * 必设参数，子类设置正确的 R.layout.xxx
     */
    abstract var mLayoutId: Int

    var mViewModel: VM? = null

    /**
     * 以属性方式取 ViewModel
     */
    val viewModel: VM
        /**
         * Before onCreate sets mViewModel, this getter calls getViewModel on each access and does
         * not store the result.
         */
        @JvmName("obtainViewModel")
        get() = mViewModel ?: getViewModel()

    open fun initParam() {}

    /**
     * Dagger2 注入，须在 getViewModel 之前
     */
    abstract fun initInject()

    abstract fun getViewModel(): VM

    abstract fun initView()

    open fun initViewObservable() {}

    open fun loadData() {}

    abstract fun onNetworkChange(isNetConnect: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParam()
        initInject()
        mViewModel = getViewModel()
        registerUIChangeEvent()
        initStatusLayout()
        // initStatusLayout must assign mStatusLayoutManager, or this line throws a
        // NullPointerException.
        setContentView(mStatusLayoutManager!!.getRootLayout())
        initView()
        initViewObservable()
        loadData()
    }

    private fun registerUIChangeEvent() {
        // When there is no ViewModel, no dialog events are observed.
        val uc = mViewModel?.uc ?: return
        // A null or false value shows a wait dialog that cannot be cancelled.
        uc.showLoadingDialogEvent.observe(this, Observer { cancel ->
            ConcurrentDialogUtil.showWaitDialog(this, "加载中...", cancel == true)
        })
        uc.dismissLoadingDialogEvent.observe(this, Observer {
            ConcurrentDialogUtil.dismissWaitDialog()
        })
    }
}
