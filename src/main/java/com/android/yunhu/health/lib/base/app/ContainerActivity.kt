/*
 * Hosts one fragment, chosen from the launching intent, inside the layout mContainerId, and stays
 * registered with ActivityStackManager from onCreate until onDestroy. Subclasses supply the
 * fragment and then set up their own views in initView.
 */
package com.android.yunhu.health.lib.base.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.android.yunhu.health.lib.base.R
import com.android.yunhu.health.lib.base.manager.ActivityStackManager
import com.android.yunhu.health.lib.utils.PermissionsUtil
import java.lang.ref.WeakReference

/**
 * 承载单个 Fragment 的 Activity：布局 mContainerId 中需有 id 为 content 的容器
 */
abstract class ContainerActivity : AppCompatActivity() {

    /**
     * Read once in onCreate; any layout given here must contain the R.id.content container, or the
     * fragment transaction throws when it executes.
     */
    open var mContainerId: Int = R.layout.base_container_activity

    /**
     * Weak, so this field does not keep a fragment alive after the fragment manager drops it, and
     * it stays null when no fragment was created.
     */
    var mFragment: WeakReference<Fragment>? = null

    /**
     * 根据启动 Intent 创建要显示的 Fragment
     */
    abstract fun initFragmentFormIntent(intent: Intent): Fragment?

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStackManager.getInstance().addActivity(this)
        setContentView(mContainerId)
        val fragment = initFragmentFormIntent(intent)
        if (fragment != null) {
            // commit is asynchronous, so the fragment's view does not exist yet when initView runs
            // below.
            supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
            mFragment = WeakReference(fragment)
        }
        initView()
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
}
