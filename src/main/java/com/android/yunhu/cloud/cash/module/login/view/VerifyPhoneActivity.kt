/*
 * Lets the user prove they own a phone number by SMS code, then opens the forget-password screen
 * with that number and code. initView wires the input checks and buttons, which call the
 * LoginViewModel to send or check the code. initViewObservable reacts to the two LiveData results.
 * The send button and the send-result observer share the countdown timer in time, so a failed send
 * can stop the countdown early. onDestroy cancels that timer.
 */
package com.android.yunhu.cloud.cash.module.login.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View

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
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.jaeger.library.StatusBarUtil
import com.link.general_statelayout.StateLayoutManager
import com.mapleslong.android.arch.lib.utils.ContextUtil

import javax.inject.Inject

import kotlinx.android.synthetic.main.login_verify_phone_activity.*

@Route(path = "/login/verifyphone")
class VerifyPhoneActivity @JvmOverloads constructor(layoutId: Int = R.layout.login_verify_phone_activity) :
    BaseMvvmActivity<LoginViewModel>() {

    @Inject
    lateinit var loginFactory: LoginViewModelFactory
    // Holds the running send-again countdown. It is null until the first valid send.
    var time : CountDownTimer? = null
    // The default constructor argument, together with @JvmOverloads, gives the no-argument
    // constructor that Android needs to create the activity.
    override var mLayoutId: Int = layoutId

    override fun initInject() {
        // Fills loginFactory. Because it is lateinit, getViewModel throws if it runs before this
        // injection.
        DaggerLoginComponent
                .builder()
                .loginModule(LoginModule())
                .build()
                .injectActivity(this)
    }

    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(
                this, ContextCompat.getColor(ContextUtil.get(), R.color.white)
        )

        topBar.setTitleColor(resources.getColor(R.color.color_333333))
        topBar.setLeftImageButton(R.drawable.icon_left_arrow)
        topBar.setActionBarBackgroundColor(resources.getColor(R.color.white))
        topBar.setBtnBackPressClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Both fields call enableOk on every edit, so the Next button's look always matches the
        // current phone and code.
        etPhoneNumber.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableOk()
            }

        })
        etValideCode.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableOk()
            }

        })
        // The local phone check runs first, so an invalid number shows a toast and never reaches
        // the view model.
        btnGetValideCode.setOnClickListener {
            var flag = VerifyNumberUtil.verifyPhone(etPhoneNumber.text.toString())
            if (flag) {
                // Disabling the button before the request means repeated taps cannot start a
                // second send or a second timer. Only onFinish or a failed send turns it back on.
                btnGetValideCode.isEnabled = false
                // The counter is decremented before it is formatted, so the first tick shows 59
                // and the count falls by one each second of the 60000 ms timer.
                var i = 60
                mViewModel?.doSendCaptcha(etPhoneNumber?.text.toString().trim())
                // 60 s countdown before the code can be requested again
                time = object  : CountDownTimer(60000,1000){
                    override fun onFinish() {
                        btnGetValideCode?.isEnabled = true
                        btnGetValideCode?.text = "重新发送"
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        i--
                        btnGetValideCode?.text = String.format("%ds后获取",i)
                    }

                }

                time?.start()
            } else {
                showToast("请输入正确的手机号")
            }
        }
        // Next is only dimmed, never disabled, so this handler checks the inputs again before
        // asking the view model to check the code.
        tvNext.setOnClickListener {
            var flag = VerifyNumberUtil.verifyPhone(etPhoneNumber.text.toString())
            if (!flag || etValideCode.text.trim().isEmpty()) {
                showToast("请输入正确的手机号或验证码")
                return@setOnClickListener
            }
            mViewModel?.doCheckCaptcha(etPhoneNumber?.text.toString().trim(), etValideCode?.text.toString().trim())

        }
    }

    // Changes only alpha: 1 when the phone passes VerifyNumberUtil and the trimmed code is
    // non-empty, otherwise 0.4.
    private fun enableOk() {
        var flag = VerifyNumberUtil.verifyPhone(etPhoneNumber.text.toString())
        if (flag && etValideCode.text.trim().isNotEmpty()) {
            tvNext.alpha = 1f
        } else {
            tvNext.alpha = 0.4f
        }
    }

    override fun getViewModel(): LoginViewModel {
        return ViewModelProviders.of(this, loginFactory).get(LoginViewModel::class.java)
    }

    // Builds the state layout around the same layout id the activity was constructed with.
    override fun initStatusLayout() {
        mStatusLayoutManager =
                StateLayoutManager.newBuilder(this).contentView(mLayoutId).build()
    }

    override fun initViewObservable() {
        mViewModel?.liveSendCaptcha?.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                // A null value counts as failure. That branch cancels the countdown and restores
                // the resend text, so the user can retry at once.
                if (it == true) {
                    ToastUtil.showShort("发送验证码成功，请查看短信")
                } else {
                    time?.cancel()
                    btnGetValideCode?.isEnabled = true
                    btnGetValideCode?.text = "重新发送"
                }
            }

        })
        mViewModel?.liveCheckCaptcha?.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                // Only a true result moves on. Nothing here handles false or null.
                if (it == true) {
                    var bundle:Bundle = Bundle()
                    // The trimmed phone and code go to the next screen under the keys mobile and
                    // code.
                    bundle.putString("mobile",etPhoneNumber?.text.toString().trim())
                    bundle.putString("code",etValideCode?.text.toString().trim())
                    RouterUtil.navigation("/login/forgetpassword",bundle)
                    // Finishing removes this screen, so Back from the next screen does not return
                    // here.
                    finish()
                }
            }

        })
    }

    override fun loadData() {

    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // destroyed.
        time?.cancel()
    }
}
