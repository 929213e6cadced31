/*
 * Base MVVM fragment whose view is a status layout built from layoutId. Its ViewModel's
 * loading-dialog events drive ConcurrentDialogUtil for as long as the fragment's view lives.
 */
package com.android.yunhu.health.lib.base.app.mvvm.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.android.yunhu.health.lib.base.app.BaseFragment
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.lib.base.utils.ConcurrentDialogUtil
import com.link.general_statelayout.StateLayoutManager

/**
 * MVVM Fragment 基类。onCreateView 返回状态布局；onViewCreated 依次执行：
 * initParam、initInject、getViewModel、initView、initViewObservable，
 * loadData 随后在 Fragment 启动、观察者生效后执行
 */
abstract class BaseMvvmFragment<VM : BaseViewModel<*>> : BaseFragment() {

    /**
     * 必设参数，子类设置正确的 R.layout.xxx
     */
    abstract var layoutId: Int

    /**
     * getViewModel() 之后才可用
     */
    lateinit var mViewModel: VM

    /**
     * Created in onCreateView by initStatusLayout; an override must set it, or onCreateView
     * throws.
     */
    var mStatusLayoutManager: StateLayoutManager? = null

    /**
     * 默认只有内容布局
     */
    protected open fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(requireContext())
            .contentView(layoutId)
            .build()
    }

    open fun initParam() {}

    /**
     * Dagger2 注入，须在 getViewModel 之前
     */
    abstract fun initInject()

    abstract fun getViewModel(): VM

    open fun initView() {}

    open fun initViewObservable() {}

    open fun loadData() {}

    abstract fun onNetworkChange(isNetConnect: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initStatusLayout()
        // The state layout's root becomes the fragment's view, so showContentAtOnce and showError
        // switch states inside it.
        return mStatusLayoutManager!!.getRootLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParam()
        initInject()
        // mViewModel is lateinit, so reading it before this line throws
        // UninitializedPropertyAccessException.
        mViewModel = getViewModel()
        registerUIChangeEvent()
        initView()
        initViewObservable()
        // Posting to the view's queue runs loadData on a later main-thread pass, after
        // onViewCreated has returned.
        view.post { loadData() }
    }

    fun showContentAtOnce() {
        mStatusLayoutManager?.showContent()
    }

    fun showError() {
        mStatusLayoutManager?.showError()
    }

    private fun registerUIChangeEvent() {
        // These observers are tied to viewLifecycleOwner, so they end when the view is destroyed
        // and are registered again on the next onViewCreated.
        mViewModel.uc.showLoadingDialogEvent.observe(viewLifecycleOwner, Observer { cancel ->
            ConcurrentDialogUtil.showWaitDialog(mActivity, "加载中...", cancel == true)
        })
        mViewModel.uc.dismissLoadingDialogEvent.observe(viewLifecycleOwner, Observer {
            ConcurrentDialogUtil.dismissWaitDialog()
        })
    }
}
