/*
 * Settings screen whose rows start a version check, open the password, about and agreement routes,
 * or ask to log out. Dagger injects a view-model factory that getViewModel uses to obtain
 * SettingViewModel. Clicks in initView only start requests on that view model, and
 * initViewObservable reacts to their results through liveAppVersion and liveLogout. A version
 * result opens an update dialog or a toast. A logout result clears the user session and the whole
 * activity stack before opening the login route.
 */
package com.android.yunhu.cloud.cash.module.setting.view

import com.alibaba.android.arouter.facade.annotation.Route
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.cloud.cash.module.setting.R
import com.android.yunhu.cloud.cash.module.setting.injection.component.DaggerSettingComponent
import com.android.yunhu.cloud.cash.module.setting.injection.module.SettingModule
import com.android.yunhu.cloud.cash.module.setting.viewmodel.SettingViewModel
import com.android.yunhu.cloud.cash.module.setting.viewmodel.SettingViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.utils.UpdateUtils
import com.android.yunhu.health.module.core.widget.PromptBoxDialog
import com.jaeger.library.StatusBarUtil
import com.link.general_statelayout.StateLayoutManager
import com.mapleslong.android.arch.lib.utils.ContextUtil

import javax.inject.Inject

import com.android.yunhu.health.lib.base.manager.ActivityStackManager
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.constant.H5UrlConstant

import kotlinx.android.synthetic.main.setting_activity.*

@Route(path = "/setting/main")
class SettingActivity(layoutId: Int = R.layout.setting_activity) : BaseMvvmActivity<SettingViewModel>() {

    // Set by initInject; reading it before then throws UninitializedPropertyAccessException, so
    // getViewModel depends on injection having run first.
    @Inject
    lateinit var settingFactory: SettingViewModelFactory

    // Because the layout id is a constructor parameter with a default, Kotlin also emits a
    // no-argument constructor, which the platform needs to create the activity.
    override var mLayoutId = layoutId

    override fun initInject() {
        DaggerSettingComponent.builder()
            .settingModule(SettingModule())
            .build()
            .injectActivity(this)
    }

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }

    override fun getViewModel(): SettingViewModel {
        // Passing the injected factory lets the provider build SettingViewModel with its
        // dependencies, and the provider returns the same instance for this activity across
        // configuration changes.
        return ViewModelProviders.of(this, settingFactory).get(
            SettingViewModel::class.java
        )
    }

    override fun initView() {
        // 浅色模式状态栏，白色背景
        StatusBarUtil.setLightMode(this)
        // Paints the status bar solid white; together with light mode above, the status icons stay
        // dark and readable on it.
        StatusBarUtil.setColorNoTranslucent(
            this,
            ContextCompat.getColor(ContextUtil.get(), R.color.white)
        )
        topBar.setTitle(getString(R.string.setting_title))
        topBar.setTitleColor(resources.getColor(R.color.color_333333))
        topBar.setLeftImageButton(R.drawable.icon_left_arrow)
        topBar.setBtnBackPressClickListener {
            finish()
        }
        topBar.setActionBarBackgroundColor(resources.getColor(R.color.white))
        llUpdate.setOnClickListener {
            // Only starts the request; the answer arrives later through liveAppVersion in
            // initViewObservable.
            mViewModel?.getAppVersion()
        }
        llModifyPassword.setOnClickListener {
            RouterUtil.navigation(
                "/setting/password")
        }
        llAbout.setOnClickListener {
            RouterUtil.navigation(
                H5UrlConstant.ABOUT
            )
        }
        llAgreement.setOnClickListener {
            RouterUtil.navigation(
                H5UrlConstant.USER_AGREEMENT
            )
        }
        tvLogout.setOnClickListener {
            showLogoutDialog()
        }
    }

    private fun showLogoutDialog() {
        PromptBoxDialog.DialogBuilder.create(this)
            .setContent(getString(R.string.setting_logout))
            .setTitle(getString(R.string.setting_tip))
            .setSure(getString(R.string.base_ok))
            .setCancel(getString(R.string.base_cancel))
            .setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                override fun sure() {
                    // Only the confirm button asks for logout; the session itself is cleared
                    // later, in the liveLogout observer.
                    mViewModel?.doLogout()
                }

                override fun cancel() {
                }
            })
            .build().show()
    }

    override fun initViewObservable() {
        mViewModel?.apply {
            liveLogout?.observe(this@SettingActivity, Observer {
                // A failed logout posts false and keeps the session
                if (it == false) {
                    return@Observer
                }
                // 清除登录状态
                AppServiceManager.instance.getUserService().logout()
                // The stack is cleared before navigating, so the login screen is not left above
                // old screens and back cannot return into the logged-out app.
                ActivityStackManager.getInstance().finishAll()
                RouterUtil.navigation("/login/main")
            })
            liveAppVersion?.observe(this@SettingActivity, Observer {
                if (null == it) {
                    return@Observer
                }
                if (UpdateUtils.isNewVersion(it.code ?: 0L)) {
                    // For a newer version, an update_type outside the three handled values shows
                    // nothing; only an older or equal version reaches the toast.
                    when (it.update_type) {
                        UpdateUtils.UPDATE_TYPE_RECOMMEND, UpdateUtils.UPDATE_TYPE_IGNORE -> {
                            // Recommend and ignore share the same dialog, separate from the forced
                            // one below; a missing url or description is passed as an empty
                            // string.
                            UpdateUtils.showUpdateDialog(
                                this@SettingActivity,
                                it.url ?: "", it.edition_desc ?: ""
                            )
                        }
                        UpdateUtils.UPDATE_TYPE_FORCE -> {
                            UpdateUtils.showForceUpdateDialog(
                                this@SettingActivity,
                                it.url ?: "", it.edition_desc ?: ""
                            )
                        }
                        else -> {

                        }
                    }

                } else {
                    ToastUtil.showShort(getString(R.string.setting_newest_version))
                }
            })
        }
    }

    override fun loadData() {

    }


    override fun onNetworkChange(isNetConnect: Boolean) {

    }

}
