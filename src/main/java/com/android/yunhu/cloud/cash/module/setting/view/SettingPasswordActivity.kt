/*
 * Runs the change-password screen: initView styles the top and status bars, wires the eye toggle
 * and the submit button, and submit checks the old, new and repeated passwords in turn before
 * passing the trimmed old and new values to SettingViewModel.doModifyPassword. The view model is
 * built through settingFactory, which initInject fills, so injection must run before getViewModel.
 * initViewObservable listens on liveModifyPassword and closes the screen once it reports true.
 */
package com.android.yunhu.cloud.cash.module.setting.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.cloud.cash.module.setting.R
import com.android.yunhu.cloud.cash.module.setting.injection.component.DaggerSettingComponent
import com.android.yunhu.cloud.cash.module.setting.injection.module.SettingModule
import com.android.yunhu.cloud.cash.module.setting.viewmodel.SettingViewModel
import com.android.yunhu.cloud.cash.module.setting.viewmodel.SettingViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.VerifyNumberUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.jaeger.library.StatusBarUtil
import com.link.general_statelayout.StateLayoutManager
import com.mapleslong.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.setting_password_activity.*

import javax.inject.Inject

/**
 * 修改密码页面
 */
@Route(path = "/setting/password")
class SettingPasswordActivity(override var mLayoutId: Int = R.layout.setting_password_activity) : BaseMvvmActivity<SettingViewModel>() {


    /**
     * Lateinit, so reading it before initInject throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var settingFactory: SettingViewModelFactory

    override fun initView() {
        topBar.setActionBarBackgroundColor(resources.getColor(R.color.white))
        topBar.setTitleColor(resources.getColor(R.color.color_333333))
        topBar.setLeftImageButton(R.drawable.icon_left_arrow)
        topBar.setTitle("修改密码")

        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.white))

        // The selected state shows the new password as plain text; only editNewPwd is switched,
        // and the repeat field keeps its own transformation.
        btnEye.setOnClickListener {
            btnEye.isSelected = !btnEye.isSelected
            if (btnEye.isSelected) {
                editNewPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                editNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        tvOk.setOnClickListener {
            // Text is trimmed first, so an old password made only of spaces counts as empty.
            if (TextUtils.isEmpty(editOldPwd.text.toString().trim())) {
                ToastUtil.showShort("请输入旧密码")
                return@setOnClickListener
            }
            // The length rule itself lives in VerifyNumberUtil.verifyPassword, which checks the
            // trimmed new password.
            if (!VerifyNumberUtil.verifyPassword(editNewPwd.text.toString().trim())) {
                ToastUtil.showShort("密码为6-20位字符")
                return@setOnClickListener
            }
            // Compared as sent, trimmed; any difference blocks the request.
            if (editNewPwd.text.toString().trim() != editRepeatPwd.text.toString().trim()) {
                ToastUtil.showShort("两次输入密码不一致")
                return@setOnClickListener
            }
            // If mViewModel is null, the safe call skips the request and the tap does nothing.
            mViewModel?.doModifyPassword(editOldPwd.text.toString().trim(), editNewPwd.text.toString().trim())
        }
    }

    override fun initInject() {
        DaggerSettingComponent
            .builder()
            .settingModule(SettingModule())
            .build()
            .injectActivity(this)
    }

    /**
     * Goes through the injected factory so the view model receives its SettingRepository.
     */
    override fun getViewModel(): SettingViewModel {
        return ViewModelProviders.of(this, settingFactory).get(SettingViewModel::class.java)
    }

    override fun initViewObservable() {
        //密码修改成功
        mViewModel?.liveModifyPassword?.observe(this, Observer {
            // Only true closes the screen; the false posted on failure leaves the user on the page
            // to try again.
            if (it == true) {
                ToastUtil.showShort("修改密码成功！")
                finish()
            }
        })

    }

    /**
     * Network changes are ignored on this screen.
     */
    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    /**
     * The state layout holds only the content view and is stored in mStatusLayoutManager.
     */
    override fun initStatusLayout() {
        StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()
            .also { mStatusLayoutManager = it }
    }

    override fun loadData() {
        // There is nothing to fetch up front, so the content is shown at once.
        showContentAtOnce()
    }
}
