/*
 * Base activity with a state layout that subclasses build, toast and full-screen helpers, and
 * permission results forwarded to PermissionsUtil. Each instance stays listed in
 * ActivityStackManager from onCreate until onDestroy.
 */
package com.android.yunhu.health.lib.base.app.mvvm.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.android.yunhu.health.lib.base.app.mvvm.livedata.SingleLiveEvent
import com.android.yunhu.health.lib.base.manager.ActivityStackManager
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.link.general_statelayout.StateLayoutManager

/**
 * 带状态布局（内容/加载/错误）的 Activity 基类，创建时登记到 ActivityStackManager
 */
abstract class BaseStateActivity : AppCompatActivity() {

    companion object {
        /**
         * 登录已失效：请求返回 token 无效时发出
         */
        @JvmField
        val TOKEN_INVALID = SingleLiveEvent<Boolean>()
    }

    /**
     * Null until the subclass's initStatusLayout assigns it; showContentAtOnce and showError do
     * nothing while it is null.
     */
    var mStatusLayoutManager: StateLayoutManager? = null

    /**
     * 子类在此创建 mStatusLayoutManager
     */
    protected abstract fun initStatusLayout()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStackManager.getInstance().addActivity(this)
    }

    override fun onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    // 权限申请结果交给 PermissionsUtil 回调
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    fun showContentAtOnce() {
        mStatusLayoutManager?.showContent()
    }

    fun showError() {
        mStatusLayoutManager?.showError()
    }

    fun showToast(msg: String) {
        ToastUtil.showShortSafe(msg)
    }

    /**
     * 开启全屏+沉浸式
     */
    fun fullScreen(activity: Activity) {
        // Acts on the activity passed in, not necessarily this one. The flag hides the status bar,
        // and the UI flags lay content out under the system bars in sticky immersive mode, so bars
        // swiped into view hide again.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
