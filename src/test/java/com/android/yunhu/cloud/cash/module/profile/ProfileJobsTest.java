/*
 * Exercises the profile tab of the main screen. openProfile logs in, opens the main screen through
 * the router, selects tab 3 and waits until the account header and three sections are built; it
 * keeps the fragment's view in profile. section and grid reach a section by its index in the
 * container and then its entry list. Tests click entries and read the url extra of the next
 * started intent to see which page opened. The call tests chain a confirm dialog, a CALL_PHONE
 * permission request and the activity's permission callback, which grantLastRequest drives by
 * hand.
 */
package com.android.yunhu.cloud.cash.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.yunhu.cloud.cash.module.main.view.MainActivity;
import com.android.yunhu.cloud.cash.module.profile.bean.ProfileTemplateBean;
import com.android.yunhu.cloud.cash.module.profile.view.ProfileFragment;
import com.android.yunhu.cloud.cash.module.profile.view.template.ProfileCategoryHolder;
import com.android.yunhu.cloud.cash.module.setting.view.SettingActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.bean.UserBean;
import com.android.yunhu.health.module.core.constant.H5UrlConstant;
import com.android.yunhu.health.module.core.manager.AppServiceManager;
import com.android.yunhu.health.module.core.service.IUserService;
import com.android.yunhu.health.module.core.utils.RouterUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class ProfileJobsTest extends AppTestBase {
    /**
     * Both fields are set by openProfile, which each test calls first.
     */
    private MainActivity main;
    private View profile;

    /** Main screen after login, tab 3 ("我的") with its account and three sections loaded. */
    private void openProfile() {
        login("13800000001", "admin123");
        RouterUtil.navigation("/main/main", -1);
        // The router only starts an intent; the activity itself is built from that intent with
        // launch.
        main = launch(MainActivity.class, nextStarted());
        ((TabLayout) main.findViewById(com.android.yunhu.cloud.cash.module.main.R.id.tabLayout)).getTabAt(3).select();
        // A one-element array lets the wait lambda, which may only capture effectively final
        // locals, hand out the fragment it found.
        Fragment[] f = new Fragment[1];
        // The profile fragment is a child of the main fragment, found by its tag. Its view must
        // also exist before it can be read.
        waitFor(() -> (f[0] = main.getMFragment().get().getChildFragmentManager()
                .findFragmentByTag("profileFragmentTag")) instanceof ProfileFragment && f[0].getView() != null);
        profile = f[0].getView();
        // Six children in the third section's entry list mark the end of loading. The pause then
        // lets the other grids lay out.
        waitFor(() -> section(2) != null && grid(2).getChildCount() == 6);
        settle(300);
        // Drops intents started while opening, such as the MainActivity launch, so openedUrl sees
        // only the intents the clicks start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private View section(int i) {
        // Sections are the container's children in order: 0 orders, 1 tools, 2 help, as the tests
        // use them.
        return ((ViewGroup) profile.findViewById(R.id.container)).getChildAt(i);
    }

    private RecyclerView grid(int i) {
        return section(i).findViewById(R.id.listCategory);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String openedUrl() {
        // Read right after each click, so each click is paired with the intent it started.
        return nextStarted().getStringExtra("url");
    }

    @Test
    public void showsTheShopAccountAndOrderCounts() {
        openProfile();
        assertEquals("示例门店", text(profile, R.id.tvShopName));
        assertEquals("王店长", text(profile, R.id.tvName));
        assertEquals("1288.50", text(profile, R.id.tvBalance));
        assertEquals("6", text(profile, R.id.tvCollection));
        assertEquals("陈经理", text(profile, R.id.tvSalesMan));
        assertEquals("我的订单", text(section(0), R.id.tvTitle));
        // Expected badge text for the first five order entries; null means the badge must be
        // hidden, as for the last two.
        String[] counts = {"1", "2", "1", null, null};
        for (int i = 0; i < 5; i++) {
            View badge = grid(0).getChildAt(i).findViewById(R.id.tvUnread);
            assertEquals(counts[i] == null ? View.GONE : View.VISIBLE, badge.getVisibility());
            if (counts[i] != null) assertEquals(counts[i], ((TextView) badge).getText().toString());
        }
        // Child 6 of the second grid and child 4 of the third are the supplier and customer
        // service entries used again below.
        assertEquals("供应商资料", text(grid(1).getChildAt(6), R.id.tvTitle));
        assertEquals("联系客服", text(grid(2).getChildAt(4), R.id.tvTitle));
    }

    @Test
    public void accountOrderToolAndHelpEntriesOpenTheirMallPages() {
        openProfile();
        profile.findViewById(R.id.llCoupon).performClick();
        assertEquals(H5UrlConstant.Companion.getMY_COUPON(), openedUrl());
        grid(0).getChildAt(1).performClick();
        // This entry appends its status, 2, to the order list address. The section's subtitle
        // opens the list without one.
        assertEquals(H5UrlConstant.Companion.getORDER_LIST() + "2", openedUrl());
        section(0).findViewById(R.id.tvSubTitle).performClick();
        assertEquals(H5UrlConstant.Companion.getORDER_LIST(), openedUrl());
        grid(1).getChildAt(1).performClick();
        assertEquals(H5UrlConstant.Companion.getMY_ADDRESS(), openedUrl());
        grid(1).getChildAt(6).performClick();
        assertEquals(H5UrlConstant.Companion.getSUPPLIER_DATA(), openedUrl());
        grid(2).getChildAt(4).performClick();
        // Only the prefix is fixed, because more is appended to the service address.
        assertTrue(openedUrl().startsWith(H5UrlConstant.Companion.getONLINE_SERVICE()));
    }

    @Test
    public void expiredFirstBusinessBlocksSupplierPagesAndOffersANewOne() {
        openProfile();
        IUserService users = AppServiceManager.getInstance().getUserService();
        UserBean user = users.getUserInfo();
        // The status is written back through the user service, so the screen reads 0 at click time
        // without any reload.
        user.setFirstBusinessStatus(0);
        users.setUserInfo(user);
        // 历史浏览 is no supplier page: it opens
        grid(1).getChildAt(7).performClick();
        assertEquals(H5UrlConstant.Companion.getHISTORY_VIEW(), openedUrl());
        // A supplier page is blocked: a tip dialog shows and no activity starts until OK is
        // pressed, which opens the page for a new relationship.
        grid(1).getChildAt(6).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("需重新建立首营关系", ((TextView) tip.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tip.findViewById(R.id.tvOk).performClick();
        assertEquals(H5UrlConstant.Companion.getFIRST_CAMP_NEW(), openedUrl());
    }

    @Test
    public void anEntryWithoutLinkSaysComingSoon() {
        openProfile();
        // A fourth section is built by hand and appended to the container. It becomes child 3, so
        // grid(3) is its list, and clicking its one entry must raise the coming-soon toast.
        ProfileCategoryHolder holder = new ProfileCategoryHolder(main, (ViewGroup) profile.findViewById(R.id.container), 4);
        ((ViewGroup) profile.findViewById(R.id.container)).addView(holder.createView());
        holder.setData(new ProfileTemplateBean<>("9", "其他", "0", "", "", "", Collections.singletonList(
                new ProfileTemplateBean.CategoryBean(99, "", R.drawable.icon_util_1, " ", "", "新功能", 0))));
        waitFor(() -> grid(3).getChildCount() == 1);
        grid(3).getChildAt(0).performClick();
        waitFor(() -> "敬请期待".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callTheAccountManagerAfterConfirmAndPermission() {
        openProfile();
        // The salesman row asks for confirmation first. Only OK leads to the permission request
        // that grantLastRequest answers.
        confirmCall();
        grantLastRequest(PackageManager.PERMISSION_GRANTED);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes out directly with ACTION_CALL and a tel: address.
        assertEquals("tel:13900000009", call.getDataString());
    }

    @Test
    public void refusedCallPermissionOffersTheSystemSettings() {
        openProfile();
        confirmCall();
        grantLastRequest(PackageManager.PERMISSION_DENIED);
        // The settings offer is a framework AlertDialog, so it is read through ShadowAlertDialog
        // rather than the dialog helpers used above.
        android.app.AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        // the dialog keeps its text escaped; compared in the same form
        assertEquals("\u5df2\u7981\u7528\u6743\u9650\uff0c\u8bf7\u624b\u52a8\u6388\u4e88", shadowOf(settings).getMessage().toString());
        // The negative button declines the settings and ends with a toast.
        settings.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "没有拨打电话的权限，请在设置中开启".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every intent started so far and checks that none placed a call.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, i.getAction());
        }
    }

    @Test
    public void settingIconOpensSettings() {
        openProfile();
        profile.findViewById(R.id.ivSetting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private void confirmCall() {
        profile.findViewById(R.id.llSalesman).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定拨打业务员电话吗？", ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        confirm.findViewById(R.id.tvOk).performClick();
    }

    /** The system's answer to the permission request the screen made. */
    private void grantLastRequest(int result) {
        // Checks the screen asked for CALL_PHONE alone before answering.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(request.requestedPermissions));
        if (result == PackageManager.PERMISSION_GRANTED) {
            // A grant is also recorded in Robolectric's application, so later checkSelfPermission
            // calls agree with the callback; a denial leaves it unset.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        // The answer goes to the activity's onRequestPermissionsResult as the system would deliver
        // it, with one result for the one requested permission.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }
}
