/*
 * Shows the outcome of a payment inside a container screen. onCreate colours the status bar and
 * makes the top bar's back button close the activity. initFragmentFormIntent reads a nested
 * "bundle" extra from the launching intent. If its "need_loop_pay_status" flag is true, it picks
 * the fragment that polls payment status. Otherwise it picks the fragment that shows success at
 * once. Both fragments receive the same order number, payment type and price strings.
 */
package com.android.yunhu.cloud.cash.module.recept.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.android.yunhu.cloud.cash.module.recept.R
import com.android.yunhu.health.lib.base.app.ContainerActivity
import com.android.yunhu.health.module.core.widget.CommonActionBar
import com.jaeger.library.StatusBarUtil
import com.mapleslong.android.arch.lib.utils.ContextUtil

/**
 * The router opens this screen by this path, so callers must put their arguments in a Bundle
 * stored under the "bundle" extra key.
 */
@Route(path = "/recept/status")
class ReceptStatusActivity(override var mContainerId: Int = R.layout.recept_status_activity) : ContainerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar icons dark, then fills the status bar with the main colour without
        // translucency.
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_main))

        findViewById<CommonActionBar>(R.id.topBar).setTitle(getString(R.string.recept_rusult_detail))
        // Back on the top bar only finishes this activity. It does not route anywhere else.
        findViewById<CommonActionBar>(R.id.topBar).setBtnBackPressClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@ReceptStatusActivity.finish()
            }
        })
    }

    override fun initView() {}

    /**
     * Example: need_loop_pay_status = true with orderno "A1" gives a waiting fragment for "A1". A
     * missing flag defaults to false and gives the success fragment.
     */
    override fun initFragmentFormIntent(intent: Intent): Fragment? {
        return try {
            // If the intent has no "bundle" extra, this value is null. The getBoolean call below
            // then throws, and the catch branch supplies the fragment.
            val bundle = intent.getBundleExtra("bundle")
            val needPolling = bundle.getBoolean("need_loop_pay_status", false)
            if (needPolling) { // 需要轮询
                ReceptWaitingFragment.newInstance(bundle?.getString("orderno", "")
                        , bundle?.getString("recept_type_str", "")
                        , bundle?.getString("price_str", ""))
            } else {
                ReceptSuccessFragment.newInstance(bundle?.getString("orderno", "")
                        , bundle?.getString("recept_type_str", "")
                        , bundle?.getString("price_str", ""))
            }
        }catch (e: Exception){
            e.printStackTrace()
            // With an empty order number, the waiting fragment's loadData shows a toast and
            // returns before it starts polling.
            ReceptWaitingFragment.newInstance("", "", "")
        }
    }
}
