/*
 * Lets a user set a new password after verification, using a mobile number and code passed in
 * through the launching intent's bundle. The base activity drives setup through the overridden
 * hooks: initInject fills the factory, getViewModel builds LoginViewModel from it, initView wires
 * the inputs, and initViewObservable listens for the result. The two password fields dim or
 * brighten the confirm button as they change. A tap submits the reset through the view model, and
 * a true result shows a toast and closes the screen.
 */
package com.android.yunhu.cloud.cash.module.login.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.cloud.cash.module.login.R
import com.android.yunhu.cloud.cash.module.login.injection.component.DaggerLoginComponent
import com.android.yunhu.cloud.cash.module.login.injection.module.LoginModule
import com.android.yunhu.cloud.cash.module.login.viewmodel.LoginViewModel
import com.android.yunhu.cloud.cash.module.login.viewmodel.LoginViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.VerifyNumberUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.jaeger.library.StatusBarUtil
import com.link.general_statelayout.StateLayoutManager
import com.mapleslong.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.login_reset_password_activity.*
import javax.inject.Inject

@Route(path = "/login/forgetpassword")
class ResetPasswordActivity(override var mLayoutId: Int = R.layout.login_reset_password_activity) :
    BaseMvvmActivity<LoginViewModel>() {

    @Inject
    lateinit var loginFactory: LoginViewModelFactory

    /**
     * Both default to empty and are forwarded unchanged to doResetPassword; nothing here checks
     * that they were supplied.
     */
    var mobile: String = ""
    var code: String = ""

    /**
     * getViewModel reads the lateinit loginFactory, so it throws if called before this injection
     * has run.
     */
    override fun initInject() {
        DaggerLoginComponent.builder().loginModule(LoginModule())
            .build().injectActivity(this)
    }

    override fun initParam() {
        val bundle = intent?.getBundleExtra("bundle")
        // A missing bundle or key becomes an empty string rather than null.
        mobile = bundle?.getString("mobile") ?: ""
        code = bundle?.getString("code") ?: ""
    }

    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(
            this,
            ContextCompat.getColor(ContextUtil.get(), R.color.white)
        )
        topBar.setTitleColor(resources.getColor(R.color.color_333333))
        topBar.setLeftImageButton(R.drawable.icon_left_arrow)
        topBar.setActionBarBackgroundColor(resources.getColor(R.color.white))
        topBar.setBtnBackPressClickListener {
            finish()
        }
        // Both fields call enableOk, so the button state follows whichever field changed last
        // against the other.
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableOk()
            }
        })

        etRepeatPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableOk()
            }
        })

        // The tap does not depend on the button's alpha: a dimmed button still runs these checks,
        // first the password rule and then the match.
        tvOk.setOnClickListener {
            val pw = etPassword.text.toString().trim()
            val repeatPw = etRepeatPassword.text.toString().trim()
            if (!VerifyNumberUtil.verifyPassword(pw)) {
                showToast("请输入6-20位字符")
                return@setOnClickListener
            }
            if (pw == repeatPw) {
                mViewModel?.doResetPassword(mobile, code, pw)
            } else {
                showToast("两次输入密码不一致")
            }
        }

    }

    private fun enableOk() {
        val pw = etPassword.text.toString().trim()
        val repeatPw = etRepeatPassword.text.toString().trim()
        // Both values are trimmed, so "abc123" and "abc123 " count as equal; if verifyPassword
        // accepts "abc123", alpha becomes 1.
        if (VerifyNumberUtil.verifyPassword(pw) && pw == repeatPw) {
            tvOk.alpha = 1f
        } else {
            tvOk.alpha = 0.4f
        }
    }

    override fun initStatusLayout() {
        mStatusLayoutManager =
            StateLayoutManager.newBuilder(this)
                .contentView(mLayoutId)
                .build()
    }

    override fun getViewModel(): LoginViewModel {
        return ViewModelProviders.of(this, loginFactory).get(LoginViewModel::class.java)
    }

    override fun initViewObservable() {
        // Only an exact true acts; false or null emissions are ignored and the screen stays open.
        mViewModel?.liveResetPassword?.observe(this, Observer {
            if (it != true) {
                return@Observer
            }
            ToastUtil.showShort("密码设置成功！")
            finish()
        })
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    override fun loadData() {

    }
}
