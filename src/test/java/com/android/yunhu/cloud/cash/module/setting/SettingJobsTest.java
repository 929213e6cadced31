/*
 * Covers the settings screen and the password screen. Each test logs in with a seeded account,
 * opens the screen by route, clicks views by id, and follows the started intents, dialogs and
 * toasts. Checks that wait on a request's answer use waitFor, while form checks made on the screen
 * read the toast right after the click. The version check is steered by changing the installed
 * versionCode in the shadow package manager.
 */
package com.android.yunhu.cloud.cash.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.yunhu.cloud.cash.module.h5.view.H5Activity;
import com.android.yunhu.cloud.cash.module.login.view.LoginActivity;
import com.android.yunhu.cloud.cash.module.setting.view.SettingActivity;
import com.android.yunhu.cloud.cash.module.setting.view.SettingPasswordActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.constant.H5UrlConstant;
import com.android.yunhu.health.module.core.manager.AppServiceManager;
import com.android.yunhu.health.module.core.utils.RouterUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class SettingJobsTest extends AppTestBase {

    /**
     * Routes to the settings screen and builds it from the queued intent.
     */
    private static SettingActivity openSettings() {
        RouterUtil.navigation("/setting/main", -1);
        return launch(SettingActivity.class, nextStarted());
    }

    /**
     * True only when the latest toast equals text; used inside waitFor.
     */
    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkUpdateSaysNewestOrOffersTheNewerVersion() {
        login("13800000001", "admin123");
        SettingActivity setting = openSettings();
        // installed 7, server's latest 7
        setting.findViewById(R.id.llUpdate).performClick();
        waitFor(() -> toastIs("当前已是最新版本"));

        Context app = RuntimeEnvironment.getApplication();
        // Lowering the installed versionCode to 6 makes the same latest version look newer, so an
        // update dialog appears instead of the toast.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 6;
        setting.findViewById(R.id.llUpdate).performClick();
        // Waits for a showing AppCompat AlertDialog, not just any dialog that was created.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.0.6：优化收银与商城体验",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void backWordOnTheTitleBarClosesTheScreen() {
        login("13800000001", "admin123");
        SettingActivity setting = openSettings();
        ArrayList<View> words = new ArrayList<>();
        // The back word is found by its text anywhere in the window, and exactly one view must
        // carry it.
        setting.getWindow().getDecorView().findViewsWithText(words, "返回", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, words.size());
        tap(words.get(0));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aboutAndAgreementOpenTheirPages() {
        login("13800000001", "admin123");
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.llAbout).performClick();
        Intent about = nextStarted();
        assertEquals(H5Activity.class.getName(), about.getComponent().getClassName());
        // The about link opens the H5 screen with the constant URL as is. The agreement URL is
        // expected trimmed.
        assertEquals(H5UrlConstant.Companion.getABOUT(), about.getStringExtra("url"));
        setting.findViewById(R.id.llAgreement).performClick();
        assertEquals(H5UrlConstant.Companion.getUSER_AGREEMENT().trim(), nextStarted().getStringExtra("url"));
    }

    @Test
    public void logoutClosesEveryScreenAndOpensLogin() {
        login("13800000001", "admin123");
        SettingActivity setting = openSettings();
        // A second screen is opened first, so the test can see logout close screens other than
        // settings.
        setting.findViewById(R.id.llModifyPassword).performClick();
        SettingPasswordActivity password = launch(SettingPasswordActivity.class, nextStarted());

        setting.findViewById(R.id.tvLogout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        // Confirming must start login, leave the user service without a session and finish both
        // open screens.
        confirm.findViewById(R.id.tvOk).performClick();

        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppServiceManager.getInstance().getUserService().isLogin());
        assertTrue(setting.isFinishing());
        assertTrue(password.isFinishing());
    }

    @Test
    public void changePasswordThenLoginWithTheNewOne() {
        login("13800000002", "sale1234");
        RouterUtil.navigation("/setting/password", -1);
        SettingPasswordActivity screen = launch(SettingPasswordActivity.class, nextStarted());
        // The correct old password and a matching new one of 8 characters.
        fill(screen, "sale1234", "newpass1", "newpass1");
        screen.findViewById(R.id.tvOk).performClick();
        waitFor(() -> toastIs("修改密码成功！"));
        assertTrue(screen.isFinishing());

        // Logs out directly; the next login must then succeed with the new password.
        AppServiceManager.getInstance().getUserService().logout();
        login("13800000002", "newpass1");
    }

    @Test
    public void passwordChecksAndServerRefusalKeepTheForm() {
        login("13800000002", "sale1234");
        RouterUtil.navigation("/setting/password", -1);
        SettingPasswordActivity screen = launch(SettingPasswordActivity.class, nextStarted());
        // Three form checks: an empty old password, a new one of 5 characters (below the 6
        // minimum), and a repeat that differs. Each toast is read right after its click.
        String[][] cases = {
                {"", "newpass1", "newpass1", "请输入旧密码"},
                {"sale1234", "12345", "12345", "密码为6-20位字符"},
                {"sale1234", "newpass1", "newpass2", "两次输入密码不一致"},
        };
        for (String[] c : cases) {
            fill(screen, c[0], c[1], c[2]);
            screen.findViewById(R.id.tvOk).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password passes the form checks and is refused only once the request
        // answers. The test therefore waits, and the screen stays open.
        fill(screen, "wrongold", "newpass1", "newpass1");
        screen.findViewById(R.id.tvOk).performClick();
        waitFor(() -> toastIs("旧密码错误"));
        assertFalse(screen.isFinishing());
    }

    /**
     * Sets all three fields every time, so no value from the previous case remains.
     */
    private static void fill(Activity screen, String old, String pwd, String repeat) {
        ((EditText) screen.findViewById(R.id.editOldPwd)).setText(old);
        ((EditText) screen.findViewById(R.id.editNewPwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.editRepeatPwd)).setText(repeat);
    }
}
