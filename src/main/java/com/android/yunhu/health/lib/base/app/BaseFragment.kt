/*
 * Base fragment that keeps its host activity and a main-thread handler, and drops that handler's
 * pending work when the fragment is destroyed.
 */
package com.android.yunhu.health.lib.base.app

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.android.yunhu.health.lib.utils.toast.ToastUtil

/**
 * Fragment 基类
 */
abstract class BaseFragment : Fragment() {

    /**
     * 宿主 Activity，onAttach 时赋值
     */
    var mActivity: Activity? = null

    /**
     * 主线程 Handler，页面销毁时清空其中的任务
     */
    var mHandler: Handler? = Handler(Looper.getMainLooper())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = activity
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, so posted work cannot run after
        // the fragment is gone.
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun showToast(msg: String) {
        ToastUtil.showShortSafe(msg)
    }

    /**
     * 关闭宿主 Activity
     */
    fun finish() {
        activity?.finish()
    }
}
