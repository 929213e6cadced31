/*
 * Exercises the H5 web screens with the X5 WebView running on the system WebView, so Robolectric's
 * ShadowWebView records what the page sees. loaded completes a page load by hand, js posts a
 * bridge message as the page's script would, and toPage reads the last JavaScript the app
 * evaluated. openPage routes a URL, checks that it resolved to H5Activity and builds that
 * activity. Each activity built through open is recorded so closeScreens tears it down after the
 * test. Every permission flow is run first denied, with the result fed back by hand, and then
 * granted.
 */
package com.android.yunhu.cloud.cash.module.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.yunhu.cloud.cash.module.h5.view.GetLocationInformationActivity;
import com.android.yunhu.cloud.cash.module.h5.view.H5Activity;
import com.android.yunhu.cloud.cash.module.h5.view.H5Fragment;
import com.android.yunhu.cloud.cash.module.h5.view.PaySuccessActivity;
import com.android.yunhu.cloud.cash.module.login.view.LoginActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.app.greatmedicine.wxapi.WXPayEntryActivity;
import com.android.yunhu.health.module.core.bean.UserBean;
import com.android.yunhu.health.module.core.constant.H5UrlConstant;
import com.android.yunhu.health.module.core.constant.SPConstant;
import com.android.yunhu.health.module.core.manager.AppServiceManager;
import com.android.yunhu.health.module.core.utils.PayUtil;
import com.android.yunhu.health.module.core.utils.RouterUtil;
import com.android.yunhu.stub.backend.BackendServer;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class H5JobsTest extends AppTestBase {
    /**
     * The base page URL. openPage's load appends a query string to it, so tests compare prefixes
     * and fragments of the loaded URL rather than the whole string.
     */
    private static final String PAGE = "https://static.shop.example/mjkb-mall/index.html#/goods";
    /**
     * The script URL the mall tab loads when a pull should reload the page in place. It is
     * compared as the last loaded URL after a pull.
     */
    private static final String RELOAD = "javascript:window.location.reload( true )";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open, in build order, so that closeScreens can destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens left open would keep observing the app's shared LiveData in the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                // A screen the test already finished may throw while being driven through the
                // lifecycle. The exception is ignored so that the remaining screens still close.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so its views and
        // web view exist when it is returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The engine under the X5 view: without the X5 core the SDK runs on the system WebView. */
    private static WebView engine(com.tencent.smtt.sdk.WebView x5) {
        return (WebView) x5.getView();
    }

    private static ShadowWebView page(com.tencent.smtt.sdk.WebView x5) {
        return shadowOf(engine(x5));
    }

    /** The page finished loading url (the engine's callbacks). */
    private static void loaded(com.tencent.smtt.sdk.WebView x5, String url) {
        // The URL is pushed into the shadow's history first, which goBack and the back-button
        // checks read. Then onPageFinished is called directly on the page's client, because the
        // shadow never finishes a load by itself.
        page(x5).pushEntryToHistory(url);
        page(x5).getWebViewClient().onPageFinished(engine(x5), url);
        settle(100);
    }

    /** The page calls the app: YHJSBridge.callHandler(function, {function, parameters}). */
    private static void js(com.tencent.smtt.sdk.WebView x5, String function, String parameters) throws Exception {
        // The bridge object registered under YHBridgeNative exposes send. The method is found by
        // reflection and made accessible so it can be invoked whatever its class's visibility.
        Object bridge = page(x5).getJavascriptInterface("YHBridgeNative");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // parameters is spliced in raw, so it must already be JSON text. For example, goBack with
        // "null" gives {"function":"goBack","parameters":null}. The outer message then carries
        // this whole string as its data field, next to handlerName.
        String data = "{\"function\":\"" + function + "\",\"parameters\":" + parameters + "}";
        send.invoke(bridge, new JSONObject().put("handlerName", function).put("data", data).toString());
        settle(100);
    }

    /** What the app last sent to the page through the bridge. */
    private static String toPage(com.tencent.smtt.sdk.WebView x5) {
        String js = page(x5).getLastEvaluatedJavascript();
        // Slashes that JSON encoders escape as \/ are turned back into /, so URLs can be matched
        // as plain text. When nothing has been evaluated yet the result is an empty string, so
        // contains checks fail instead of throwing.
        return js == null ? "" : js.replace("\\/", "/");
    }

    private H5Activity openPage(String url) {
        RouterUtil.navigation(url, -1);
        // The route must start H5Activity through an intent, and that intent is then built into a
        // real activity.
        Intent intent = nextStarted();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        H5Activity h5 = open(H5Activity.class, intent);
        // The activity's own loadUrl is only recorded by the shadow. The load is completed by hand
        // with the URL the activity asked for.
        loaded(h5.getH5WebView(), page(h5.getH5WebView()).getLastLoadedUrl());
        return h5;
    }

    private String started() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started or the intent has no explicit component, instead
        // of throwing.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void opensAWebPageWithTheLoginParamsAndBackFollowsItsHistory() {
        login("13800000002", "sale1234");
        UserBean user = AppServiceManager.getInstance().getUserService().getUserInfo();
        H5Activity h5 = openPage(PAGE);
        String url = page(h5.getH5WebView()).getLastLoadedUrl();
        // The loaded URL is PAGE with a query that starts with device_type. It carries the
        // logged-in user's name and token, which come from the user service after login.
        assertTrue(url, url.startsWith(PAGE + "?device_type="));
        assertTrue(url, url.contains("&theme_id=1&source=1&app_key=") && url.contains("&login_id=" + user.getUsername()
                + "&token=" + user.getToken()));
        loaded(h5.getH5WebView(), "https://static.shop.example/mjkb-mall/index.html#/detail");
        // With a second page in history, the first back press goes back once in the web view and
        // keeps the screen. The next press, with that history used up, finishes the activity.
        h5.findViewById(R.id.imgBack).performClick();
        assertEquals(1, page(h5.getH5WebView()).getGoBackInvocations());
        assertFalse(h5.isFinishing());
        h5.findViewById(R.id.imgBack).performClick();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void telLinkAsksThenNeedsTheCallPermission() {
        H5Activity h5 = openPage(PAGE);
        WebView engine = engine(h5.getH5WebView());
        // Returning true means the app handles the tel: URL itself instead of letting the web view
        // load it.
        assertTrue(page(h5.getH5WebView()).getWebViewClient().shouldOverrideUrlLoading(engine, "tel:4001234567"));
        settle(100);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否允许拨打电话咨询？", ((TextView) ask.findViewById(R.id.tvContent)).getText().toString());
        ask.findViewById(R.id.tvOk).performClick();
        // Confirming the dialog requests CALL_PHONE. Robolectric does not answer the request, so
        // the result is fed back as -1, which is PERMISSION_DENIED.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(h5).getLastRequestedPermission().requestedPermissions[0]);
        h5.onRequestPermissionsResult(shadowOf(h5).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        // After the denial an alert appears. Its negative button leads to the toast checked below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(100);
        assertEquals("没有权限拨打电话，请授权后再试", ShadowToast.getTextOfLatestToast());

        // With the permission granted, confirming the same dialog starts an ACTION_CALL intent for
        // the number, with no further request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        page(h5.getH5WebView()).getWebViewClient().shouldOverrideUrlLoading(engine, "tel:4001234567");
        settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    @Test
    public void loadErrorShowsTheErrorViewWithRetryAndBack() {
        H5Activity h5 = openPage(PAGE);
        com.tencent.smtt.sdk.WebView x5 = h5.getH5WebView();
        loaded(x5, PAGE + "/detail");
        // -2 is WebViewClient's host-lookup error code. The screen then loads about:blank in place
        // of the failed page and shows its error view with retry and back.
        page(x5).getWebViewClient().onReceivedError(engine(x5), -2, "net::ERR_NAME_NOT_RESOLVED", PAGE + "/detail");
        assertEquals("about:blank", page(x5).getLastLoadedUrl());
        View reload = h5.findViewById(R.id.tvReload);
        assertTrue(reload.isShown());
        // Retry hides the error view and goes back once in history, leaving the blank page.
        reload.performClick();
        assertFalse(reload.isShown());
        assertEquals(1, page(x5).getGoBackInvocations());

        // A second failure, this time on PAGE itself with only about:blank pushed after it, makes
        // tvGoBack finish the screen rather than navigate.
        page(x5).getWebViewClient().onReceivedError(engine(x5), -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        page(x5).pushEntryToHistory("about:blank");
        h5.findViewById(R.id.tvGoBack).performClick();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void mallTabRefreshesByItsRulesAndTogglesTheTabBar() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("url", H5UrlConstant.Companion.getCLASSIFY());
        bundle.putString("title", "分类");
        // The tab is built through the /web/fragment route with its url and title. It is then
        // attached to a bare host so its views and web view exist.
        H5Fragment tab = (H5Fragment) RouterUtil.navigation("/web/fragment", bundle);
        FragmentActivity host = open(FragmentActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        com.tencent.smtt.sdk.WebView x5 = tab.getH5WebView();
        String root = H5UrlConstant.Companion.parseUrl(H5UrlConstant.Companion.getCLASSIFY());
        // parseUrl gives the tab's root URL. loadUrl records it as the last loaded URL before
        // loaded fires the page-finished callback.
        engine(x5).loadUrl(root);
        loaded(x5, root);
        // On the root page the tab bar is shown through the shared TOGGLE_TAB LiveData, and the
        // back arrow is hidden.
        assertEquals(Boolean.TRUE, SPConstant.LiveData.Companion.getTOGGLE_TAB().getValue());
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.imgBack).getVisibility());

        View refresh = tab.requireView().findViewById(R.id.refreshLayout);
        // The page reports through scrollTop whether it is at the top. With false, a pull loads
        // nothing new and the last URL stays the root. With true, a pull loads the reload script.
        js(x5, "scrollTop", "{\"status\":false}");
        pull(refresh);
        assertEquals(root, page(x5).getLastLoadedUrl());
        js(x5, "scrollTop", "{\"status\":true}");
        pull(refresh);
        assertEquals(RELOAD, page(x5).getLastLoadedUrl());

        engine(x5).loadUrl(PAGE);
        loaded(x5, PAGE);
        // A page other than the root sets TOGGLE_TAB to false and shows the back arrow.
        assertEquals(Boolean.FALSE, SPConstant.LiveData.Companion.getTOGGLE_TAB().getValue());
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.imgBack).getVisibility());
        // Hiding and then showing the tab, each committed at once, is the case checked below.
        host.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        // shown again on a sub-page: the root loads, with no script reload in the sub-page after it
        assertEquals(root, page(x5).getLastLoadedUrl());
    }

    /**
     * Synthesises a downward drag at half the layout's width: down at y=10, moves to 200 and then
     * 600 over 100 ms, then up at 600. That is a 590-pixel pull, and settle(300) then gives the
     * refresh time to run before the caller checks the loaded URL.
     */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 600, 0));
        settle(300);
    }

    @Test
    public void pageClosesItselfAndLogsOutThroughTheBridge() throws Exception {
        // Each of these bridge functions finishes the screen, so a fresh page is opened for each
        // one.
        for (String function : new String[]{"goBack", "isLastPage", "returnHomePage"}) {
            H5Activity h5 = openPage(PAGE);
            js(h5.getH5WebView(), function, "{}");
            assertTrue(function, h5.isFinishing());
        }
        // a call that sends no parameters object still runs
        H5Activity bare = openPage(PAGE);
        js(bare.getH5WebView(), "goBack", "null");
        assertTrue(bare.isFinishing());
        H5Activity h5 = openPage(PAGE);
        js(h5.getH5WebView(), "jumpAPP", "{\"nid\":\"shoppingCart\"}");
        // jumpAPP with nid shoppingCart posts 2 to the shared REDIRECT_TAB LiveData and closes the
        // page.
        assertEquals(Integer.valueOf(2), SPConstant.LiveData.Companion.getREDIRECT_TAB().getValue());
        assertTrue(h5.isFinishing());

        login("13800000002", "sale1234");
        h5 = openPage(PAGE);
        // isPaymentStatus with payment_status 1 turns on the flag that PayUtil reports.
        js(h5.getH5WebView(), "isPaymentStatus", "{\"payment_status\":1}");
        assertTrue(PayUtil.Companion.isPaymentStatus());
        // illegalLogin logs the user out, starts LoginActivity and finishes the page.
        js(h5.getH5WebView(), "illegalLogin", "{}");
        assertFalse(AppServiceManager.getInstance().getUserService().isLogin());
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(h5.isFinishing());
    }

    @Test
    public void wechatPayNeedsWechatThenThePaySuccessPageShowsThePrice() throws Exception {
        H5Activity h5 = openPage(PAGE);
        js(h5.getH5WebView(), "shop_wxPay", "{\"order_number\":\"M20261217001\",\"type\":1,\"payment_price\":\"128.50\","
                + "\"params\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n1\",\"timestamp\":\"1765929600\",\"sign\":\"s1\"}}");
        // WeChat is not installed in the test environment, so the pay request ends at this toast.
        assertEquals("亲，您还没有安装微信哦！", ShadowToast.getTextOfLatestToast());
        // paySuccess opens PaySuccessActivity. The price it shows is the earlier shop_wxPay call's
        // payment_price, 128.50.
        js(h5.getH5WebView(), "jumpAPP", "{\"nid\":\"paySuccess\"}");
        Intent next = nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        PaySuccessActivity done = open(PaySuccessActivity.class, next);
        assertEquals("128.50", ((TextView) done.findViewById(R.id.tvPrice)).getText().toString());
        done.findViewById(R.id.tvToOrder).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void wechatPayAnswerRefreshesThePageOnlyWhenPaid() throws Exception {
        H5Activity h5 = openPage(PAGE);
        // the WeChat app starts the entry activity with its answer through the SDK's channel: cancelled, then paid
        for (int errCode : new int[]{-2, 0}) {
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            MMessageActV2.Args answer = new MMessageActV2.Args();
            answer.targetPkgName = app.getPackageName();
            answer.targetClassName = WXPayEntryActivity.class.getName();
            answer.bundle = new Bundle();
            resp.toBundle(answer.bundle);
            // send starts the entry activity named in answer with the response's bundle. The token
            // extra is then added, as it would be on a message from WeChat, before the activity is
            // built.
            assertTrue(MMessageActV2.send(app, answer));
            Intent fromWechat = nextStarted().putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            // The entry activity finishes itself once it has handled the answer.
            assertTrue(launch(WXPayEntryActivity.class, fromWechat).isFinishing());
            settle(100);
            assertEquals(errCode == 0, toPage(h5.getH5WebView()).contains("shop_refJs"));
        }
    }

    @Test
    public void alipayAnswersNotPaidWithAToast() throws Exception {
        H5Activity h5 = openPage(PAGE);
        // Toasts are cleared first, so the wait below sees only a toast raised by this call.
        ShadowToast.reset();
        js(h5.getH5WebView(), "shop_aliPay", "{\"data\":{\"order_number\":\"M20261217002\",\"type\":2,"
                + "\"payment_price\":\"9.90\",\"params\":\"app_id=2021000000000000&biz_content=%7B%7D&sign=x\"}}");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // the SDK's memo: it takes a pay within 3 s of the device's boot clock for a repeat, and this clock starts at 0
        assertEquals("重复请求", ShadowToast.getTextOfLatestToast());
        assertFalse(toPage(h5.getH5WebView()).contains("shop_refJs"));
    }

    @Test
    public void pageUploadsAPhotoToTheUrlItGivesAndGetsItsUrlBack() throws Exception {
        login("13800000002", "sale1234");
        UserBean user = AppServiceManager.getInstance().getUserService().getUserInfo();
        H5Activity h5 = openPage(PAGE);
        // start() is used as the local backend's base URL, both for the upload target and for the
        // returned file URL.
        String upload = BackendServer.start() + "upload/image";
        js(h5.getH5WebView(), "UploaderImg", new JSONObject().put("url", upload).put("token", user.getToken())
                .put("time", user.getTime()).put("login_id", user.getUsername()).put("platform", 1).toString());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the chooser is the album, and both rounds pick it.
        assertEquals("相册", menu.getListView().getAdapter().getItem(1).toString());
        shadowOf(menu).clickOnItem(1);
        // Request code 100 is fed back with a denied result. The alert's negative button then
        // leads to the read-storage toast.
        h5.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(100);
        assertEquals("没有权限去读取照片文件，请允许权限再进行操作", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        js(h5.getH5WebView(), "UploaderImg", new JSONObject().put("url", upload).put("token", user.getToken())
                .put("time", user.getTime()).put("login_id", user.getUsername()).put("platform", 1).toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // With the permission granted, choosing the album starts ACTION_GET_CONTENT for a result.
        // A 40×30 PNG written to the cache directory is returned as a file URI.
        Intent pick = shadowOf(h5).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(app.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(h5).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload's answer reaches the page through the bridge. The wait keys on imgBack
        // appearing in the script, and the script must carry the server's files/upload/ URL.
        waitFor(() -> toPage(h5.getH5WebView()).contains("imgBack"));
        assertTrue(toPage(h5.getH5WebView()), toPage(h5.getH5WebView()).contains(BackendServer.start() + "files/upload/"));
    }

    @Test
    public void pageSavesAnImageToTheGallery() throws Exception {
        H5Activity h5 = openPage(PAGE);
        js(h5.getH5WebView(), "saveImageToLocal", "{\"image_url\":\"" + BackendServer.start() + "files/poster.png\"}");
        // The request is answered with 100 and a denied WRITE_EXTERNAL_STORAGE. The alert's
        // negative button then gives the write-permission toast.
        h5.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(100);
        assertEquals("没有权限写入文件，请允许权限再进行操作", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        js(h5.getH5WebView(), "saveImageToLocal", "{\"image_url\":\"" + BackendServer.start() + "files/poster.png\"}");
        // Once granted, the image is fetched from the local server and saved. The save leaves
        // exactly one file in the greatmedicine folder on external storage.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "greatmedicine");
        assertTrue(dir.list() != null && dir.list().length == 1);
    }

    @Test
    public void pagePicksALocationOnTheMap() throws Exception {
        H5Activity h5 = openPage(PAGE);
        js(h5.getH5WebView(), "getLocationInformation", "{}");
        // Both location permissions are fed back as denied, -1 each, and the alert's negative
        // button leads to the location toast.
        h5.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{-1, -1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(100);
        assertEquals("没有权限获取地理位置信息，请允许权限再进行操作", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        js(h5.getH5WebView(), "getLocationInformation", "{}");
        Intent next = nextStarted();
        assertEquals(GetLocationInformationActivity.class.getName(), next.getComponent().getClassName());
        GetLocationInformationActivity map = open(GetLocationInformationActivity.class, next);
        TextView address = map.findViewById(R.id.tvMapAddress);
        waitFor(() -> "北京市东城区东长安街".equals(address.getText().toString()));
        // While this system property is set, moving the map changes the address shown. It is
        // cleared in finally so later tests see the default address again.
        System.setProperty("stub.location.address", "北京市西城区西长安街");
        try {
            ((MapView) map.findViewById(R.id.viewMap)).getMap()
                    .setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(39.9, 116.38)).build()));
            waitFor(() -> "北京市西城区西长安街".equals(address.getText().toString()));
        } finally {
            System.clearProperty("stub.location.address");
        }
        // Confirming finishes the map screen and sends setLocationInformation to the page. The
        // message carries the address and the map centre, lng 116.38 and lat 39.9, set just above.
        map.findViewById(R.id.tvSure).performClick();
        assertTrue(map.isFinishing());
        waitFor(() -> toPage(h5.getH5WebView()).contains("setLocationInformation"));
        // Backslashes are stripped so the JSON escaped inside the script can be matched as plain
        // text.
        String sent = toPage(h5.getH5WebView()).replace("\\", "");
        assertTrue(sent, sent.contains("\"address\":\"北京市西城区西长安街\"") && sent.contains("\"lng\":116.38,\"lat\":39.9,"));
    }
}
