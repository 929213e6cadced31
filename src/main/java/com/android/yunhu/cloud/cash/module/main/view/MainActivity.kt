/*
 * Hosts MainFragment as the main screen, styles the status bar, and finishes when the shared
 * token-invalid signal fires. The back key goes to the fragment first. If the fragment does not
 * consume it, the first press shows a tip and a second press within two seconds exits the app.
 */
package com.android.yunhu.cloud.cash.module.main.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.android.yunhu.cloud.cash.module.main.R
import com.android.yunhu.health.lib.base.app.ContainerActivity
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseStateActivity
import com.android.yunhu.health.lib.base.manager.ActivityStackManager
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.jaeger.library.StatusBarUtil
import com.mapleslong.utils.log.MPLog

@Route(path = "/main/main")
class MainActivity : ContainerActivity() {
    /**
     * Time of the last back press that showed the exit tip; while it is 0, the first press always
     * shows the tip.
     */
    private var mExitTime: Long = 0
    override fun initFragmentFormIntent(intent: Intent): Fragment {
        return MainFragment.newInstance()
    }

    /**
     * Dark status bar icons need API 23, so older devices fall back to a transparent bar with no
     * target view.
     */
    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setDarkMode(this)
            StatusBarUtil.setColorNoTranslucent(this, Color.TRANSPARENT)
        } else {
            StatusBarUtil.setTransparentForImageView(this, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BaseStateActivity.TOKEN_INVALID.observe(this, Observer {
            finish()
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragment?.get() is MainFragment) {
                // If the fragment consumed the press, return without calling super, so the
                // activity neither finishes nor runs the exit logic.
                if ((mFragment!!.get() as MainFragment?)!!.onBackPress()) {
                    return false
                }
            }
            // Example: the tip shows at 10000 ms and the next press comes at 11500 ms; the gap is
            // 1500, which is not over 2000, so the app exits.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtil.showShortSafe(getString(R.string.main_double_click_exit_tip))
                mExitTime = System.currentTimeMillis()
            } else {
                ActivityStackManager.getInstance().exitApp()
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the hosted fragment whatever its request code, and nothing is
        // forwarded if there is no fragment.
        mFragment?.get()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        MPLog.d("Main onDestroy")
    }
}
