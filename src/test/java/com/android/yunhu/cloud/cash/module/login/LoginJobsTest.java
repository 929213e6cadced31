/*
 * Covers starting and logging in across SplashActivity, LoginActivity, VerifyPhoneActivity and
 * ResetPasswordActivity, and how a stored session outlasts a restart. Before each test loggedOut
 * removes the stored login, user name and cached splash ad from KVUtil and empties the in-memory
 * token. Tests set EditText values and click views, then read the next started activity, the
 * latest toast and the stored user; a screen reached by a start is launched from the captured
 * Intent so it gets the same extras. Server-side values such as the SMS code come from
 * BackendServer.
 */
package com.android.yunhu.cloud.cash.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.yunhu.cloud.cash.module.login.view.LoginActivity;
import com.android.yunhu.cloud.cash.module.login.view.ResetPasswordActivity;
import com.android.yunhu.cloud.cash.module.login.view.VerifyPhoneActivity;
import com.android.yunhu.cloud.cash.module.main.view.MainActivity;
import com.android.yunhu.cloud.cash.module.main.widget.HomeCouponsDialog;
import com.android.yunhu.cloud.cash.module.splash.view.SplashActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.bean.UserBean;
import com.android.yunhu.health.module.core.manager.AppServiceManager;
import com.android.yunhu.health.module.core.network.interceptor.NetParamConstant;
import com.android.yunhu.stub.backend.BackendServer;
import com.mapleslong.android.arch.lib.base.utils.KVUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start and log in: splash, login form, forgotten password, the session after a restart. */
public class LoginJobsTest extends AppTestBase {
    /**
     * The account most tests log in with.
     */
    private static final String PHONE = "13800000002";

    /** The key-value store outlives a test in this JVM: start each test logged out with no cached ad. */
    @Before
    public void loggedOut() {
        // Every key the tests rely on being absent: the login flag, the stored auth, the user name
        // and the splash ad with its link.
        for (String key : new String[]{"IS_LOGIN", "AUTH", "username", "SPLASH_PAGE_AD", "SPLASH_PAGE_LINK"}) {
            KVUtil.getInstance().remove(key);
        }
        // The token is held in NetParamConstant apart from the store, so it is emptied as well.
        NetParamConstant.Companion.setToken("");
    }

    private static String started() {
        // Takes the latest started activity off the shadow queue and gives its class name.
        return nextStarted().getComponent().getClassName();
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text null, so equals inside waitFor is
        // never called on null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text directly, with no key events or editor action, so only the screen's checks on
     * a button tap see it.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void splashLoggedOutOpensLoginAtOnceOrOnSkip() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // Logged out with no cached ad, the splash starts the login at once and finishes itself.
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(splash.isFinishing());

        // With a cached ad image under BackendServer's base URL, the splash waits instead.
        KVUtil.getInstance().putString("SPLASH_PAGE_AD", BackendServer.start() + "files/splash.png");
        splash = launch(SplashActivity.class, new Intent());
        // Idling the main looper runs the splash's posted work; still nothing is started until the
        // skip text tvTime is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        splash.findViewById(com.android.yunhu.cloud.cash.module.splash.R.id.tvTime).performClick();
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void splashLoggedInShowsAdCountdownTapsThroughAndFetchesNextAd() {
        login(PHONE, "sale1234");
        KVUtil.getInstance().putString("SPLASH_PAGE_AD", BackendServer.start() + "files/splash.png");
        KVUtil.getInstance().putString("SPLASH_PAGE_LINK", "/setting/main");
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = splash.findViewById(com.android.yunhu.cloud.cash.module.splash.R.id.tvTime);
        // Logged in with a cached ad, the countdown starts at 3.
        assertEquals("跳过 3", time.getText().toString());

        splash.findViewById(com.android.yunhu.cloud.cash.module.splash.R.id.imgAD).performClick();
        // nextStarted gives the latest first: main, then the ad's link
        assertTrue(started().endsWith(".SettingActivity"));
        assertEquals(MainActivity.class.getName(), started());
        // After the tap the splash fetches the next ad and stores its link, which must hold
        // activity?id=1.
        waitFor(() -> KVUtil.getInstance().getString("SPLASH_PAGE_LINK", "").contains("activity?id=1"));
    }

    @Test
    public void loginStoresUserAndOpensMain() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        View v = login.getWindow().getDecorView();
        type(v, R.id.editUserName, PHONE);
        type(v, R.id.editPassword, "sale1234");
        v.findViewById(R.id.tvLogin).performClick();
        assertEquals(MainActivity.class.getName(), started());
        UserBean user = AppServiceManager.getInstance().getUserService().getUserInfo();
        assertEquals(PHONE, user.getUsername());
        // The token and the user name are stored on success.
        assertFalse(user.getToken().isEmpty());
        assertEquals(PHONE, KVUtil.getString("username"));
    }

    @Test
    public void loginChecksAndRefusal() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        View v = login.getWindow().getDecorView();
        // Ten digits, one short of a mobile number, so the phone check refuses first.
        type(v, R.id.editUserName, "1380000000");
        type(v, R.id.editPassword, "sale1234");
        v.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入正确的手机号", toast());
        type(v, R.id.editUserName, PHONE);
        // Five characters, under the six the password check asks for.
        type(v, R.id.editPassword, "12345");
        v.findViewById(R.id.tvLogin).performClick();
        assertEquals("密码为6-20位字符", toast());
        type(v, R.id.editPassword, "wrong123");
        // The agreement box starts ticked; this tap unticks it, so the third check refuses, and
        // the second tap below ticks it again.
        v.findViewById(R.id.imgReadArgument).performClick();
        v.findViewById(R.id.tvLogin).performClick();
        assertEquals("请阅读并同意用户协议!", toast());

        v.findViewById(R.id.imgReadArgument).performClick();
        v.findViewById(R.id.tvLogin).performClick();
        // With every local check passed, the wrong password reaches the server, whose refusal
        // comes later, hence waitFor.
        waitFor(() -> toast().equals("账号或密码错误"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(AppServiceManager.getInstance().getUserService().isLogin());
    }

    @Test
    public void loginFormControlsAndDoubleBack() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        View v = login.getWindow().getDecorView();
        EditText phone = v.findViewById(R.id.editUserName);
        phone.setText("138");
        assertEquals(View.VISIBLE, v.findViewById(R.id.btnClearText).getVisibility());
        v.findViewById(R.id.btnClearText).performClick();
        assertEquals("", phone.getText().toString());
        // INVISIBLE, not GONE, once the field is empty.
        assertEquals(View.INVISIBLE, v.findViewById(R.id.btnClearText).getVisibility());

        EditText password = v.findViewById(R.id.editPassword);
        // The eye toggles between shown and masked password on each tap.
        v.findViewById(R.id.btnEye).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        v.findViewById(R.id.btnEye).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        v.findViewById(R.id.tvArgument).performClick();
        // Agreement and registration open web pages whose URLs end in their hash route.
        assertTrue(nextStarted().getStringExtra("url").endsWith("#/useragreement"));
        v.findViewById(R.id.tvRegister).performClick();
        assertTrue(nextStarted().getStringExtra("url").endsWith("#/register"));

        login.onBackPressed();
        // The first back only warns with a toast; a second back finishes the login.
        assertEquals("再按一次后退键退出程序！", toast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordBySmsCodeThenNewPassword() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.tvForget).performClick();
        // Launching from the captured intent carries any extras the login put in it.
        VerifyPhoneActivity verify = launch(VerifyPhoneActivity.class, nextStarted());
        View v = verify.getWindow().getDecorView();
        type(v, R.id.etPhoneNumber, PHONE);
        TextView getCode = v.findViewById(R.id.btnGetValideCode);
        getCode.performClick();
        waitFor(() -> toast().equals("发送验证码成功，请查看短信"));
        // After a successful send the button counts down in seconds and stays disabled.
        assertTrue(getCode.getText().toString().matches("\\d+s后获取"));
        assertFalse(getCode.isEnabled());
        // lastCaptcha gives the code the server made for this phone.
        type(v, R.id.etValideCode, BackendServer.lastCaptcha(PHONE));
        v.findViewById(R.id.tvNext).performClick();

        ResetPasswordActivity reset = launch(ResetPasswordActivity.class, nextStarted());
        // The verify screen finishes once the reset screen is started.
        assertTrue(verify.isFinishing());
        View r = reset.getWindow().getDecorView();
        type(r, R.id.etPassword, "newpass1");
        type(r, R.id.etRepeatPassword, "newpass1");
        r.findViewById(R.id.tvOk).performClick();
        // The reset screen closes itself after the server accepts the new password; the success
        // toast is then the latest.
        waitFor(reset::isFinishing);
        assertEquals("密码设置成功！", toast());
        // Logging in with the new password uses what the server stored.
        login(PHONE, "newpass1");
    }

    @Test
    public void forgottenPasswordChecksAndRefusals() {
        // Launched with an empty intent, so no phone comes in from the login.
        VerifyPhoneActivity verify = launch(VerifyPhoneActivity.class, new Intent());
        View v = verify.getWindow().getDecorView();
        TextView getCode = v.findViewById(R.id.btnGetValideCode);
        // Seven digits are refused before any request.
        type(v, R.id.etPhoneNumber, "1380000");
        getCode.performClick();
        assertEquals("请输入正确的手机号", toast());
        type(v, R.id.etPhoneNumber, PHONE);
        // A valid phone without a code is refused on the device.
        v.findViewById(R.id.tvNext).performClick();
        assertEquals("请输入正确的手机号或验证码", toast());
        type(v, R.id.etValideCode, "000000");
        v.findViewById(R.id.tvNext).performClick();
        // A wrong code is sent and refused by the server.
        waitFor(() -> toast().equals("验证码错误"));
        type(v, R.id.etPhoneNumber, "13900000009");
        getCode.performClick();
        waitFor(() -> toast().equals("该手机号未注册"));
        // For an unregistered phone the button is enabled again and reads 重新发送 instead of counting
        // down.
        assertTrue(getCode.isEnabled());
        assertEquals("重新发送", getCode.getText().toString());

        ResetPasswordActivity reset = launch(ResetPasswordActivity.class, new Intent());
        View r = reset.getWindow().getDecorView();
        type(r, R.id.etPassword, "12345");
        type(r, R.id.etRepeatPassword, "12345");
        r.findViewById(R.id.tvOk).performClick();
        // Both fields too short: the length check refuses first.
        assertEquals("请输入6-20位字符", toast());
        type(r, R.id.etRepeatPassword, "123456");
        type(r, R.id.etPassword, "654321");
        r.findViewById(R.id.tvOk).performClick();
        // Both lengths pass, so the mismatch is reported, and the screen stays open.
        assertEquals("两次输入密码不一致", toast());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void afterRestartRequestsCarryTheStoredToken() {
        login(PHONE, "sale1234");
        // a restart: the in-memory token is gone and ARouter creates its services anew
        NetParamConstant.Companion.setToken("");
        // destroy then init makes ARouter build its services again, dropping any user they held in
        // memory.
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());

        // Still logged in per the store, the splash goes on to MainActivity, launched from the
        // captured intent.
        launch(SplashActivity.class, new Intent());
        MainActivity main = launch(MainActivity.class, nextStarted());
        // the coupon popup comes from a medical request, which the backend answers only for a known token
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof HomeCouponsDialog));
        // No session-expired toast: the token read back from storage was accepted by the backend.
        assertFalse(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertFalse(main.isFinishing());
    }
}
