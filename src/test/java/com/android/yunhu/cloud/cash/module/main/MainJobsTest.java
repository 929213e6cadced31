/*
 * Drives the main screen through Robolectric. Each test first runs startMain, which logs in, opens
 * the main activity and waits for the shell fragment and its entry popups; the test then works the
 * tab bar, the back key, the version check or one of the popups. Screen state is shared through
 * the main and shell fields, which stay null until startMain fills them. Popups are found with
 * dialog, which keeps only dialogs still showing, so a dismissed popup reads as null. Opened pages
 * are read from the url extra of started intents or from a tab fragment's nested arguments.
 */
package com.android.yunhu.cloud.cash.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.yunhu.cloud.cash.module.home.view.MedicalHomeFragment;
import com.android.yunhu.cloud.cash.module.main.bean.AppVersionBean;
import com.android.yunhu.cloud.cash.module.main.view.MainActivity;
import com.android.yunhu.cloud.cash.module.main.view.MainFragment;
import com.android.yunhu.cloud.cash.module.main.widget.CashPacketDialog;
import com.android.yunhu.cloud.cash.module.main.widget.CouponsPackageDialog618;
import com.android.yunhu.cloud.cash.module.main.widget.HomeAdDialog;
import com.android.yunhu.cloud.cash.module.main.widget.HomeCouponsDialog;
import com.android.yunhu.cloud.cash.module.main.widget.HomeCouponsDialog2;
import com.android.yunhu.cloud.cash.module.profile.view.ProfileFragment;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.constant.H5UrlConstant;
import com.android.yunhu.health.module.core.constant.SPConstant;
import com.android.yunhu.health.module.core.network.interceptor.NetParamConstant;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs of the main shell: tabs, back key, update check and the popups on entry (real text sizes, so taps meet what shows). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainJobsTest extends AppTestBase {
    /**
     * Both fields are filled by startMain, which every test calls;
     * newerVersionOffersUpdateAndDownloadsIt first changes the installed version and then calls
     * it.
     */
    private MainActivity main;
    private MainFragment shell;

    private void startMain() {
        login("13800000001", "admin123");
        Application app = RuntimeEnvironment.getApplication();
        main = openMain();
        shell = (MainFragment) main.getMFragment().get();
        // The wait covers the home tab and three entry popups, so tests can use those at once.
        // HomeCouponsDialog, HomeAdDialog and the update dialog are not part of this condition.
        waitFor(() -> shell.getHomeFragment() != null && dialog(CashPacketDialog.class) != null
                && dialog(HomeCouponsDialog2.class) != null && dialog(CouponsPackageDialog618.class) != null);
    }

    /**
     * Returns the first dialog of the given class or a subclass that is still showing, or null.
     * ShadowDialog.getShownDialogs keeps dialogs after they are dismissed, so the isShowing check
     * is what lets callers assert that a popup closed.
     */
    private static <T extends Dialog> T dialog(Class<T> cls) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) return cls.cast(d);
        return null;
    }

    /**
     * Pages are opened by starting an activity whose intent carries the address under the url
     * extra; the result is null if that extra is absent.
     */
    private static String url(Intent intent) {
        return intent.getStringExtra("url");
    }

    /**
     * A tab page keeps its address one level down, in a Bundle stored under bundle inside the
     * fragment's arguments. requireArguments throws if the fragment has no arguments.
     */
    private static String tabUrl(Fragment f) {
        return f.requireArguments().getBundle("bundle").getString("url");
    }

    @Test
    public void tabsSwitchAndFollowLiveSwitches() {
        // Tab order used below: 0 home, 1 the CLASSIFY page, 2 the SHOP_CAR page, 3 profile. The
        // shell hides and shows tab fragments rather than replacing them, which is why the tab
        // left behind is checked with isHidden.
        startMain();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertTrue(shell.getHomeFragment() instanceof MedicalHomeFragment && shell.getHomeFragment().isVisible());

        // The pause after select lets the tab switch's fragment transaction run before visibility
        // is read.
        tabs.getTabAt(3).select();
        settle(100);
        assertTrue(shell.getProfileFragment() instanceof ProfileFragment && shell.getProfileFragment().isVisible());
        assertTrue(shell.getHomeFragment().isHidden());

        // The shell observes these shared LiveData switches. REDIRECT_TAB selects a tab by index;
        // here 1, whose fragment loads the CLASSIFY address.
        SPConstant.LiveData.Companion.getREDIRECT_TAB().setValue(1);
        settle(100);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(H5UrlConstant.Companion.getCLASSIFY(), tabUrl(shell.getOrderFragment()));
        assertTrue(shell.getProfileFragment().isHidden());

        // A separate Boolean switch lands on tab 2, the cart page.
        SPConstant.LiveData.Companion.getREDIRECT_TAB_BUSINESS_BILL().setValue(true);
        settle(100);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(H5UrlConstant.Companion.getSHOP_CAR(), tabUrl(shell.getCartFragment()));

        // No pause before this check: LiveData.setValue on the main thread calls active observers
        // at once, so the tab bar is already gone.
        SPConstant.LiveData.Companion.getTOGGLE_TAB().setValue(false);
        assertEquals(View.GONE, tabs.getVisibility());
        // Redirecting to tab 0 also brings the tab bar back, and it hides the cart tab that was
        // selected before.
        SPConstant.LiveData.Companion.getREDIRECT_TAB().setValue(0);
        settle(100);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertTrue(shell.getHomeFragment().isVisible() && shell.getCartFragment().isHidden());
    }

    @Test
    public void backTwiceExits() {
        startMain();
        // The key goes straight to onKeyDown. The first press only shows the double-press tip
        // toast and keeps the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(50);
        assertEquals(main.getString(R.string.main_double_click_exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press, 50 ms after the first, finishes the activity. isFinishing turns true
        // as soon as finish runs, so it is checked without a pause.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionOffersUpdateAndDownloadsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The installed versionCode is changed in Robolectric's package manager before startMain,
        // because the version check runs on entry. With the default value no update dialog
        // appears, as updateDialogsFollowUpdateType checks.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 6;
        startMain();
        AlertDialog update = dialog(AlertDialog.class);
        assertNotNull(update);
        assertEquals("1.0.6：优化收银与商城体验", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        // Accepting downloads the package, then starts an ACTION_VIEW intent typed as an Android
        // package archive, which is the install request.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void updateDialogsFollowUpdateType() {
        startMain();
        assertNull("the installed version is the latest", dialog(AlertDialog.class));
        // Posting a bean to the view model's LiveData opens the update dialog without a server
        // round trip. The assertions tie the second constructor argument to the mode. With 1 the
        // negative button is hidden and the dialog cannot be cancelled; with 2 it offers a button
        // that dismisses it.
        shell.getMViewModel().getLiveAppVersion().setValue(new AppVersionBean(1, 1, 8L, "", ""));
        AlertDialog force = dialog(AlertDialog.class);
        assertEquals("发现新版本", ((TextView) force.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, force.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(force).isCancelable());
        // The forced dialog has no button to close it, so it is dismissed by hand. Otherwise the
        // next dialog lookup would find this one again, not the new dialog.
        force.dismiss();
        shell.getMViewModel().getLiveAppVersion().setValue(new AppVersionBean(1, 2, 8L, "x", ""));
        AlertDialog recommend = dialog(AlertDialog.class);
        assertEquals("暂不更新", recommend.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        recommend.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(50);
        assertFalse(recommend.isShowing());
    }

    @Test
    public void failedUpdateDownloadClosesItsProgress() {
        startMain();
        // The download address is the loopback address on port 1, where the download fails to
        // connect.
        shell.getMViewModel().getLiveAppVersion().setValue(new AppVersionBean(1, 2, 8L, "", "http://127.0.0.1:1/app-release.apk"));
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Once the failure toast appears, no AlertDialog may still be showing; this covers the
        // download's progress dialog.
        assertNull(dialog(AlertDialog.class));
    }

    @Test
    public void couponPopupCollectsThenAdOpensItsPage() {
        startMain();
        // HomeCouponsDialog is not in startMain's wait, but it is used here directly. It must
        // therefore be showing by the time the other three popups are.
        HomeCouponsDialog coupons = dialog(HomeCouponsDialog.class);
        assertEquals(2, coupons.getCouponDialogVos().size());
        tap(coupons.findViewById(R.id.tvOk));
        assertFalse(coupons.isShowing());
        // collected on the server: the next entry shows the ad instead
        settle(300);
        MainActivity again = openMain();
        waitFor(() -> dialog(HomeAdDialog.class) != null);
        // Clears the intents queued so far, including the second main screen's launch, so
        // nextStarted returns the one started by the ad click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        dialog(HomeAdDialog.class).findViewById(R.id.imgAdView).performClick();
        assertEquals("https://static.shop.example/mjkb-mall/index.html#/activity?id=5", url(nextStarted()));
        assertNull(dialog(HomeAdDialog.class));
        assertNotNull(again);
    }

    @Test
    public void packagePopupOpensToItsCoupons() {
        startMain();
        CouponsPackageDialog618 pack = dialog(CouponsPackageDialog618.class);
        // The gift part starts hidden. Tapping the package swaps it for the content view, and the
        // gift with its two coupons only shows after the one-second pause.
        assertTrue(pack.findViewById(R.id.dialogGift).getVisibility() != View.VISIBLE);
        pack.findViewById(R.id.dialogPackage).performClick();
        assertEquals(View.GONE, pack.findViewById(R.id.dialogPackage).getVisibility());
        assertEquals(View.VISIBLE, pack.findViewById(R.id.dialogContent).getVisibility());
        settle(1000);
        assertEquals(View.VISIBLE, pack.findViewById(R.id.dialogGift).getVisibility());
        assertEquals(2, pack.getCouponDialogVos().size());
    }

    @Test
    public void giftPackagePutsItsGoodsInTheCart() {
        startMain();
        // The cart count for P1003 starts at 0, so reaching 5 after the tap can only come from the
        // gift package. The wait covers the time the request takes.
        assertEquals(0, serverCartNum("P1003"));
        dialog(HomeCouponsDialog2.class).findViewById(R.id.imgPackage).performClick();
        assertNull(dialog(HomeCouponsDialog2.class));
        waitFor(() -> serverCartNum("P1003") == 5);
    }

    @Test
    public void cashPacketOpensItsPage() {
        startMain();
        // The red packet image opens its page and dismisses the dialog in the same click.
        dialog(CashPacketDialog.class).findViewById(R.id.imgRedPacket).performClick();
        assertEquals("https://static.shop.example/mjkb-mall/index.html#/redPacket", url(nextStarted()));
        assertNull(dialog(CashPacketDialog.class));
    }
}
