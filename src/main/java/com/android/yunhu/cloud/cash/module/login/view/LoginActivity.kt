/*
 * Login screen. initView wires the inputs, and a button's opacity reflects validity. Tapping login
 * checks phone, password and agreement, then calls mViewModel.doLogin. initViewObservable watches
 * liveLogin, then saves the typed username and opens /main/main. loadData skips this screen when a
 * stored user already has a non-empty token. initInject must run before getViewModel because the
 * factory is injected there.
 */
package com.android.yunhu.cloud.cash.module.login.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.cloud.cash.module.login.R
import com.android.yunhu.cloud.cash.module.login.injection.component.DaggerLoginComponent
import com.android.yunhu.cloud.cash.module.login.injection.module.LoginModule
import com.android.yunhu.cloud.cash.module.login.viewmodel.LoginViewModel
import com.android.yunhu.cloud.cash.module.login.viewmodel.LoginViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.base.manager.ActivityStackManager
import com.android.yunhu.health.lib.utils.VerifyNumberUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.jaeger.library.StatusBarUtil
import com.link.general_statelayout.StateLayoutManager
import com.mapleslong.android.arch.lib.base.utils.KVUtil
import javax.inject.Inject

@Route(path = "/login/main")
class LoginActivity(override var mLayoutId: Int = R.layout.login_activity) : BaseMvvmActivity<LoginViewModel>() {

    /**
     * This is assigned by initInject; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginFactory: LoginViewModelFactory

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private var mExitTime: Long = 0

    override fun initInject() {
        DaggerLoginComponent.builder().loginModule(LoginModule()).build().injectActivity(this)
    }

    override fun onBackPressed() {
        // Example: a press at t shows the toast and sets mExitTime to t. A second press at t+1500
        // gives 1500, which is not above 2000, so the app exits. A press at t+2500 shows the toast
        // again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtil.showShortSafe("再按一次后退键退出程序！");
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityStackManager.getInstance().exitApp()
        }
    }

    override fun initView() {

        // API 23 and above gets dark status bar icons on a white bar; older versions only make the
        // bar translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setLightMode(this)
            StatusBarUtil.setColorNoTranslucent(this, Color.WHITE)
        } else {
            //使用第三方沉浸栏
            StatusBarUtil.setTranslucent(this)

        }

        val reader_agree_wx = findViewById<ImageView>(R.id.imgReadArgument);
        // The agreement box starts selected, and the login tap is refused whenever it is
        // unselected.
        reader_agree_wx.isSelected = true;


        findViewById<TextView>(R.id.tvArgument).setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.USER_AGREEMENT)
        }

        val editUserName = findViewById<EditText>(R.id.editUserName)
        editUserName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The clear button shows only for non-empty text; INVISIBLE keeps its layout
                // space.
                if (p0 != null && p0.length > 0) {
                    findViewById<ImageView>(R.id.btnClearText).visibility = View.VISIBLE

                } else {
                    findViewById<ImageView>(R.id.btnClearText).visibility = View.INVISIBLE
                }

                enableLogin()
            }

            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        val editPassword = findViewById<EditText>(R.id.editPassword)
        editPassword.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {


                // Each password edit also re-evaluates the login button's opacity.
                enableLogin()
            }

            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        //清空用户名
        findViewById<ImageView>(R.id.btnClearText).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // Clearing fires the username watcher, which hides this button and dims login.
                findViewById<EditText>(R.id.editUserName).setText("")

            }

        })

        //密码控制
        findViewById<ImageView>(R.id.btnEye).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // Selected means the password is shown in plain text; unselected masks it again.
                findViewById<ImageView>(R.id.btnEye).isSelected =
                    !findViewById<ImageView>(R.id.btnEye).isSelected

                if (findViewById<ImageView>(R.id.btnEye).isSelected) {
                    findViewById<EditText>(R.id.editPassword).setTransformationMethod(
                        HideReturnsTransformationMethod.getInstance()
                    )
                } else {

                    findViewById<EditText>(R.id.editPassword).setTransformationMethod(
                        PasswordTransformationMethod.getInstance()
                    )
                }
            }

        })

        reader_agree_wx.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<ImageView>(R.id.imgReadArgument).isSelected =
                    !findViewById<ImageView>(R.id.imgReadArgument).isSelected

            }

        })

        findViewById<TextView>(R.id.tvLogin).setOnClickListener {

            // Checks run in order: phone, then password, then agreement, and the first failure
            // shows its toast and stops. The phone is validated untrimmed but sent trimmed, while
            // the password is trimmed for both.
            if (!VerifyNumberUtil.verifyPhone(findViewById<EditText>(R.id.editUserName).text.toString())) {
                showToast("请输入正确的手机号")
                return@setOnClickListener
            }

            if (!VerifyNumberUtil.verifyPassword(findViewById<EditText>(R.id.editPassword).text.toString().trim())) {
                showToast("密码为6-20位字符")
                return@setOnClickListener
            }


            if (!findViewById<ImageView>(R.id.imgReadArgument).isSelected) {
                showToast("请阅读并同意用户协议!")
                return@setOnClickListener
            }


            // A null ViewModel makes the tap do nothing after validation.
            mViewModel?.doLogin(
                findViewById<EditText>(R.id.editUserName).text.toString().trim(),
                findViewById<EditText>(R.id.editPassword).text.toString().trim()
            )
        }

        // This reads the username saved by the liveLogin observer after the last successful login.
        val userName = KVUtil.getString("username");

        // setText fires the username watcher, so the clear button and login opacity match the
        // prefilled text.
        findViewById<EditText>(R.id.editUserName).setText(userName)

        findViewById<TextView>(R.id.tvRegister).setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.REGISTER)
        }

        findViewById<TextView>(R.id.tvForget).setOnClickListener {
            RouterUtil.navigation("/login/verifyphone")
        }

    }

    private fun enableLogin(){
        // Only opacity changes, 1.0 when both fields pass and 0.4 otherwise; the button stays
        // clickable, and the click handler validates again.
        if (VerifyNumberUtil.verifyPhone(findViewById<EditText>(R.id.editUserName).text.toString()) && VerifyNumberUtil.verifyPassword(findViewById<EditText>(R.id.editPassword).text.toString().trim())){
            findViewById<TextView>(R.id.tvLogin).alpha = 1.0f;
        }else{
            findViewById<TextView>(R.id.tvLogin).alpha = 0.4f;
        }
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    override fun loadData() {
        var user = AppServiceManager.instance
            .getUserService()
            .getUserInfo()

        val token = user?.token
        // A null user or an empty token keeps the login screen; any other token goes straight to
        // the main screen.
        if (token.isNullOrEmpty()) {
        } else {
            RouterUtil.navigation("/main/main")
            finish()
        }


    }

    override fun getViewModel(): LoginViewModel {
        // The factory builds the ViewModel, which stays scoped to this activity across
        // configuration changes.
        return ViewModelProviders.of(this, loginFactory).get(LoginViewModel::class.java)
    }

    override fun initStatusLayout() {

        // The state layout here has only the content view, built from mLayoutId.
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }

    override fun initViewObservable() {
        mViewModel?.liveLogin?.observe(this, object : Observer<Boolean> {
            // The emitted value is not read; any update saves the username and navigates.
            override fun onChanged(data: Boolean?) {

                val userName = findViewById<EditText>(R.id.editUserName)

                KVUtil.put("username", userName.text.toString())

                RouterUtil.navigation("/main/main")


                // finish removes the login screen, so Back from the main screen does not return
                // here.
                finish()


            }
        })
    }
}
