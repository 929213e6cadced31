/*
 * Tests the mall home page that tab 0 of MainActivity's shell shows, with native graphics so taps
 * meet what is drawn. startHome logs in, opens the shell, waits until goods and coupons show and
 * clears the started activities. Tests then find cards by their exact visible text through texts,
 * collect and item, tap them, and check the url extra of the started page, toasts, dialogs and the
 * cart amounts the server reports through serverCartNum. Tests that move the server clock through
 * the BackendServer.CLOCK system property clear it in finally, because a system property outlives
 * a test in the JVM.
 */
package com.android.yunhu.cloud.cash.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.yunhu.cloud.cash.module.home.utils.CartHelper;
import com.android.yunhu.cloud.cash.module.main.view.MainActivity;
import com.android.yunhu.cloud.cash.module.main.view.MainFragment;
import com.android.yunhu.cloud.cash.module.scancode.view.ScanCodeActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.constant.H5UrlConstant;
import com.android.yunhu.health.module.core.manager.AppServiceManager;
import com.android.yunhu.health.module.core.network.interceptor.NetParamConstant;
import com.android.yunhu.health.module.core.widget.MedicalTipDialog;
import com.android.yunhu.stub.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Jobs of the mall home (tab 0 of the main shell) against the backend stand-in; real text sizes, so taps meet what shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MedicalHomeJobsTest extends AppTestBase {
    /**
     * Prefix of the mall's web page URLs; expected URLs append a hash route such as goods?id=P1001
     * or firstCamp.
     */
    private static final String MALL = "https://static.shop.example/mjkb-mall/index.html#/";
    /**
     * Product names as their cards show them; texts matches the whole text, so the pack size must
     * be part of the name.
     */
    private static final String COLD = "感冒灵颗粒 10g*9袋", VITC = "维生素C片 0.1g*100片";
    /**
     * main and home are set by startHome and set again by the second start in the refresh test;
     * texts, item and both card finders search only under home.
     */
    private MainActivity main;
    private View home;

    /** Logs in, opens the main shell and waits for the home page with its goods. */
    private void startHome() {
        login("13800000001", "admin123");
        main = openMain();
        // The shell creates its home fragment later than itself, hence the wait for both the
        // fragment and its view.
        MainFragment shell = (MainFragment) main.getMFragment().get();
        waitFor(() -> shell.getHomeFragment() != null && shell.getHomeFragment().getView() != null);
        home = shell.getHomeFragment().requireView();
        // A product card and a coupon must both show before any test looks for either.
        waitFor(() -> texts(COLD).size() > 0 && texts("满200减20").size() > 0);
        settle(500);
        // Clears what login and the shell started, so nextStarted() gives only pages the home
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private List<TextView> texts(String text) {
        List<TextView> out = new ArrayList<>();
        // Matches come back in depth-first order, the order in which item counts n.
        collect(home, text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        // Exact match only: a TextView showing more text around the name is not found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** The list item (child of a RecyclerView) holding the n-th view with this text. */
    private View item(String text, int n) {
        // get(n) throws IndexOutOfBoundsException once n reaches the number of matches.
        View v = texts(text).get(n);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static String url(Intent intent) {
        // Web pages are started with their URL in the string extra url.
        return intent.getStringExtra("url");
    }

    private static void type(EditText edit, String value) {
        // Focus, then text, then the DONE editor action, as a user finishing with the keyboard
        // would; the tests rely on this action to have a typed amount acted on.
        edit.requestFocus();
        edit.setText(value);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void homePageShowsItsSectionsAndRefreshes() {
        // the server's page (its seckill countdown) changes only when its clock is moved
        long now = System.currentTimeMillis();
        // Fixing the server clock at now keeps the page the same until the test moves it.
        System.setProperty(BackendServer.CLOCK, String.valueOf(now));
        try {
            startHome();
            assertFalse(texts("领券中心").isEmpty());
            assertFalse(texts("感冒发烧").isEmpty());
            assertFalse(texts("12月22日起商城年末结算，请及时确认收货").isEmpty());
            SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
            // the banner keeps the height of its images (180dp) after a refresh and on the next start
            int tall = Math.round(180 * home.getResources().getDisplayMetrics().density);
            // The adapter before the refresh is kept, so the wait can tell that a new one was set.
            Object before = ((ViewPager) home.findViewById(R.id.giftBanner)).getAdapter();
            // Moving the clock by a second gives the refresh a changed page to load.
            System.setProperty(BackendServer.CLOCK, String.valueOf(now + 1000));
            refresh.autoRefresh();
            waitFor(() -> ((ViewPager) home.findViewById(R.id.giftBanner)).getAdapter() != before
                    && home.findViewById(R.id.giftBanner).getHeight() == tall && !texts(COLD).isEmpty());
            // the next start meets the page it cached: its cached sections show
            main = openMain();
            MainFragment shell = (MainFragment) main.getMFragment().get();
            waitFor(() -> shell.getHomeFragment() != null && shell.getHomeFragment().getView() != null);
            home = shell.getHomeFragment().requireView();
            // The second start must show goods and a banner of the same 180dp height, as the
            // comment above says it keeps.
            waitFor(() -> texts(COLD).size() > 0 && home.findViewById(R.id.giftBanner).getHeight() == tall);
        } finally {
            // Cleared even when an assertion throws, so the fixed clock does not reach other tests
            // in this JVM.
            System.clearProperty(BackendServer.CLOCK);
        }
    }

    @Test
    public void hotKeywordsShowAndOpenTheSearch() {
        startHome();
        RecyclerView words = home.findViewById(R.id.listOfHotKeyword);
        // The server's page holds five hot keywords.
        assertEquals(5, words.getAdapter().getItemCount());
        item("布洛芬", 0).performClick();
        // The search page takes the tapped keyword, Uri-encoded, as its key query.
        assertEquals(H5UrlConstant.Companion.getSHOP_SEARCH() + "?key=" + Uri.encode("布洛芬"), url(nextStarted()));
    }

    @Test
    public void searchAndScanOpenTheShopSearch() {
        startHome();
        home.findViewById(R.id.tvSearch).performClick();
        assertEquals(H5UrlConstant.Companion.getSHOP_SEARCH(), url(nextStarted()));
        home.findViewById(R.id.imgScan).performClick();
        Intent scan = nextStarted();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());

        // receiveResult hands a result to MainActivity as if ScanCodeActivity had returned it;
        // digits become a search key, a mall URL opens as it is, and an empty barcode gives a
        // toast.
        shadowOf(main).receiveResult(scan, 9001, new Intent().putExtra("barcode", "6920000000011"));
        assertEquals(H5UrlConstant.Companion.getSHOP_SEARCH() + "?key=6920000000011", url(nextStarted()));
        shadowOf(main).receiveResult(scan, 9001, new Intent().putExtra("barcode", MALL + "goods?id=P1001"));
        assertEquals(MALL + "goods?id=P1001", url(nextStarted()));
        shadowOf(main).receiveResult(scan, 9001, new Intent().putExtra("barcode", ""));
        assertEquals("扫描失败，请通过商品名称尝试查询", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceOpensTheOnlineService() {
        startHome();
        home.findViewById(R.id.callCenterLayout).performClick();
        // Only the start is compared, since more follows the online service base in the started
        // URL.
        assertTrue(url(nextStarted()).startsWith(H5UrlConstant.Companion.getONLINE_SERVICE()));
    }

    /** The 为你推荐 card of this product. */
    private View recommendCard(String name) {
        // Walks the matches in view order and returns the first item that has a tvSubPrice view,
        // the mark these tests use for a 为你推荐 card; past the last match item throws.
        for (int n = 0; ; n++) if (item(name, n).findViewById(R.id.tvSubPrice) != null) return item(name, n);
    }

    /** The 限时秒杀 card of this product. */
    private View seckillCard(String name) {
        // item stops just below a RecyclerView, so an item whose parent is listOfSeckill is a
        // seckill card.
        for (int n = 0; ; n++) if (item(name, n).getParent() == home.findViewById(R.id.listOfSeckill)) return item(name, n);
    }

    @Test
    public void recommendCardKeepsTheTypedAmountAndANewHomeSendsNoOldChange() {
        startHome();
        View card = recommendCard("布洛芬缓释胶囊 0.3g*20粒");
        EditText count = card.findViewById(R.id.editCount);
        // This card steps by one, so a single increase puts 1 of P1002 in the server's cart.
        tap(card.findViewById(R.id.imgIncrease));
        waitFor(() -> serverCartNum("P1002") == 1);
        // The typed amount goes through tap, setText and DONE, where type() uses requestFocus
        // instead of a tap.
        tap(count);
        count.setText("15");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> serverCartNum("P1002") == 15);
        // The settle lets a late rebind show; the field must still read 15.
        settle(300);
        assertEquals("15", count.getText().toString());
        // the cart changes are events: a new home does not send the last one again
        openMain();
        // 3000 ms gives a repeated cart change time to reach the server; the amount must still be
        // 15.
        settle(3000);
        assertEquals(15, serverCartNum("P1002"));
    }

    @Test
    public void plusAndMinusChangeTheCart() {
        startHome();
        View card = item(COLD, 0);
        EditText count = card.findViewById(R.id.editCount);
        // This COLD card steps by a 10-pack, so one increase makes 10 on the card and on the
        // server.
        card.findViewById(R.id.imgIncrease).performClick();
        waitFor(() -> "10".equals(count.getText().toString()));
        assertEquals(10, serverCartNum("P1001"));
        // A typed amount is rounded up to the next whole step: 13 becomes 20 on the card and on
        // the server.
        type(count, "13");
        waitFor(() -> "20".equals(count.getText().toString()));
        assertEquals(20, serverCartNum("P1001"));
        // One decrease takes one step off: 20 becomes 10.
        card.findViewById(R.id.imgDecrease).performClick();
        waitFor(() -> "10".equals(count.getText().toString()));
        assertEquals(10, serverCartNum("P1001"));
    }

    @Test
    public void cartChecksRefuseWithTheirMessages() {
        startHome();
        // the other card of the same product still shows 0: the server refuses more than its stock
        waitFor(() -> texts(VITC).size() > 1);
        type(item(VITC, 0).findViewById(R.id.editCount), "20");
        waitFor(() -> serverCartNum("P1003") == 20);
        EditText second = item(VITC, 1).findViewById(R.id.editCount);
        // With 20 already in the cart, one more from the second card is refused by the server with
        // the general failure toast.
        item(VITC, 1).findViewById(R.id.imgIncrease).performClick();
        waitFor(() -> "添加失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", second.getText().toString());
        assertEquals(20, serverCartNum("P1003"));

        type(second, "25");
        // The toast is read without waiting, so this refusal of 25 is made on the device before
        // any request.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // goods of the second recommend type: sold out and controlled
        RecyclerView types = home.findViewById(R.id.listOfTypes);
        // getChildAt(1) is the second recommend type shown; its goods replace those shown before.
        types.getChildAt(1).performClick();
        waitFor(() -> !texts("硝苯地平控释片 30mg*7片").isEmpty());
        item("阿莫西林胶囊 0.25g*24粒", 0).findViewById(R.id.imgIncrease).performClick();
        // A sold-out product is refused at once with the stock toast.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        item("硝苯地平控释片 30mg*7片", 0).findViewById(R.id.imgIncrease).performClick();
        // A controlled product gets its own refusal message.
        assertEquals("该商品已被控销，无法购买", ShadowToast.getTextOfLatestToast());

        // not yet approved for first business: the tip dialog leads to the application page
        CartHelper.first_business_status = 0;
        // first_business_status is a static field shared by every test in the JVM, so the finally
        // restores 1, the status shopStatusUnlocksPrices expects.
        try {
            item(COLD, 0).findViewById(R.id.imgIncrease).performClick();
            // The increase shows the tip dialog instead of changing the cart.
            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(tip instanceof MedicalTipDialog);
            // Its OK button opens the firstCamp page, and P1001 stays out of the cart.
            tip.findViewById(R.id.tvOk).performClick();
            assertEquals(MALL + "firstCamp", url(nextStarted()));
            assertEquals(0, serverCartNum("P1001"));
            // Dismissed, so the next dialog can be told apart from this one.
            tip.dismiss();
            // a 为你推荐 card of the shown type asks the same before its other checks
            recommendCard("硝苯地平控释片 30mg*7片").findViewById(R.id.imgIncrease).performClick();
            // A different instance shows that the second tap showed its own tip dialog.
            assertTrue(ShadowDialog.getLatestDialog() instanceof MedicalTipDialog && ShadowDialog.getLatestDialog() != tip);
        } finally {
            CartHelper.first_business_status = 1;
        }
    }

    @Test
    public void clearedCountStepsFromTheCartAmount() {
        startHome();
        // a seckill card (steps of 1) and a 为你推荐 card (steps of a 10-pack)
        View[] cards = {seckillCard("布洛芬缓释胶囊 0.3g*20粒"), recommendCard(COLD)};
        // products[i] is the product behind cards[i]; step is what one tap adds on that card.
        String[] products = {"P1002", "P1001"};
        for (int i = 0; i < 2; i++) {
            View card = cards[i];
            String product = products[i];
            long step = i == 0 ? 1 : 10;
            EditText count = card.findViewById(R.id.editCount);
            card.findViewById(R.id.imgIncrease).performClick();
            waitFor(() -> serverCartNum(product) == step);
            // An emptied field holds no number, so the next tap must step from the cart's amount:
            // on the 为你推荐 card 10 in the cart and an empty field give 20, not 10.
            count.setText("");
            card.findViewById(R.id.imgIncrease).performClick();
            waitFor(() -> serverCartNum(product) == 2 * step);
            count.setText("");
            // Likewise a decrease from an empty field goes one step down from the cart's amount:
            // 20 becomes 10 for the pack card, 2 becomes 1 for the seckill card.
            card.findViewById(R.id.imgDecrease).performClick();
            waitFor(() -> serverCartNum(product) == step);
        }
    }

    @Test
    public void controlledGoodsStayWithinTheirBuyingLimit() {
        startHome();
        // 氯雷他定片: controlled, at most 3 a shop, 100 in stock
        String lora = "氯雷他定片 10mg*6片";
        ((RecyclerView) home.findViewById(R.id.listOfSeckill)).scrollToPosition(3);
        // Scrolling the seckill list to position 3 binds the lora card, which is off screen at
        // first.
        waitFor(() -> !texts(lora).isEmpty());
        // 5 is over the limit of 3 a shop, so the card refuses with the limit toast.
        type(seckillCard(lora).findViewById(R.id.editCount), "5");
        assertEquals("超出限购数量", ShadowToast.getTextOfLatestToast());
        // Reset, so the next assertion can only see a toast from the 为你推荐 card.
        ShadowToast.reset();
        ((RecyclerView) home.findViewById(R.id.listOfTypes)).getChildAt(1).performClick();
        // More than one match, since the seckill card still shows lora.
        waitFor(() -> texts(lora).size() > 1);
        type(recommendCard(lora).findViewById(R.id.editCount), "5");
        assertEquals("超出限购数量", ShadowToast.getTextOfLatestToast());
        settle(300);
        // Neither refusal reached the server: P1006 stays at 0 in the cart.
        assertEquals(0, serverCartNum("P1006"));
    }

    @Test
    public void seckillCountsItsRunFromTheStartAndStopsAtTheEnd() {
        login("13800000001", "admin123");
        JsonObject body = new JsonObject();
        body.addProperty("page_code", "APP_INDEX_PAGE");
        JsonObject seckill = null;
        // Asks the server for the page with the same page_code and picks the
        // INDEX_SECKILL_ACTIVITY section.
        for (JsonElement e : server("medical", "app/get/page", body).getAsJsonArray()) {
            if ("INDEX_SECKILL_ACTIVITY".equals(e.getAsJsonObject().get("code").getAsString())) seckill = e.getAsJsonObject();
        }
        // start_time and end_time are in seconds, as the * 1000 that turns them into clock
        // milliseconds below shows.
        long start = seckill.get("start_time").getAsLong(), end = seckill.get("end_time").getAsLong();
        // Three seconds before the start.
        System.setProperty(BackendServer.CLOCK, String.valueOf((start - 3) * 1000));
        try {
            startHome();
            // The title must reach 正在疯抢 although the clock was set three seconds before the start.
            waitFor(() -> "正在疯抢".equals(text(home, R.id.tv_title)));
            // the run is end - start, four hours
            assertTrue(text(home, R.id.tv_hour), text(home, R.id.tv_hour).matches("0[34]"));
            // a page in the last seconds of the run: the countdown ends, once
            System.setProperty(BackendServer.CLOCK, String.valueOf((end - 3) * 1000));
            ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
            // After the refresh only three seconds of the run are left; the title must reach 已结束.
            waitFor(() -> "已结束".equals(text(home, R.id.tv_title)));
        } finally {
            System.clearProperty(BackendServer.CLOCK);
        }
    }

    @Test
    public void couponsAreCollectedUpToTheirLimit() {
        startHome();
        // Each get button is found through its coupon's list item, found by title.
        TextView onlyOne = item("满200减20", 0).findViewById(R.id.tvGet);
        TextView twoAllowed = item("满100减8", 0).findViewById(R.id.tvGet);
        TextView soldOut = item("满50减5", 0).findViewById(R.id.tvGet);
        // A coupon with none left starts as 已领完 and disabled.
        assertEquals("已领完", soldOut.getText().toString());
        assertFalse(soldOut.isEnabled());

        tap(onlyOne);
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // A one-per-shop coupon turns to 已领取 and is disabled after the first success.
        assertEquals("已领取", onlyOne.getText().toString());
        assertFalse(onlyOne.isEnabled());

        // Reset, so the wait below sees a new success toast, not the one before.
        ShadowToast.reset();
        tap(twoAllowed);
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Still 立即领取 after one success: this coupon allows two.
        assertEquals("立即领取", twoAllowed.getText().toString());
        // its last one is gone now: the server refuses
        tap(twoAllowed);
        waitFor(() -> "优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
        // After the server's refusal the button is disabled.
        assertFalse(twoAllowed.isEnabled());
    }

    @Test
    public void licenceWarningShowsCountsAndOpensTheApplication() {
        startHome();
        View warning = home.findViewById(R.id.warningLayout);
        assertEquals(View.VISIBLE, warning.getVisibility());
        // The warning line counts licences about to expire and those already expired, one of each
        // here.
        assertEquals("1个证照即将过期，1证照已过期，请及时处理", ((TextView) home.findViewById(R.id.tvWarning)).getText().toString());
        warning.performClick();
        // The warning leads to the same firstCamp page as the tip dialog.
        assertEquals(MALL + "firstCamp", url(nextStarted()));
    }

    @Test
    public void shopStatusUnlocksPrices() {
        startHome();
        // The logged-in user's first business status is 1, the state in which prices show.
        assertEquals(Integer.valueOf(1), AppServiceManager.getInstance().getUserService().getUserInfo().getFirstBusinessStatus());
        View card = item(COLD, 0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.tvPrice).getVisibility());
        assertEquals("¥ 11.80", ((TextView) card.findViewById(R.id.tvPrice)).getText().toString());
        // tvTip is gone while the price shows.
        assertEquals(View.GONE, card.findViewById(R.id.tvTip).getVisibility());
        // The margin is the retail price less the shown price, over the retail price: (15.80 -
        // 11.80) / 15.80 = 0.2532, shown as 25.3%.
        assertEquals("零售价 ¥15.80 | 毛利25.3%", ((TextView) recommendCard(COLD).findViewById(R.id.tvSubPrice)).getText().toString());
    }

    @Test
    public void tapsOpenTheirPages() {
        startHome();
        item("感冒发烧", 0).performClick();
        assertEquals(MALL + "classify?id=1", url(nextStarted()));

        ViewPager banner = home.findViewById(R.id.giftBanner);
        Set<String> opened = new HashSet<>();
        // Each round taps the current page, records the URL it opened, then moves one page on
        // without animation; a set is compared, so the starting page does not matter.
        for (int i = 0; i < 2; i++) {
            tap(banner);
            opened.add(url(nextStarted()));
            banner.setCurrentItem(banner.getCurrentItem() + 1, false);
            settle(100);
        }
        assertTrue(opened.contains(MALL + "activity?id=1") && opened.contains(MALL + "activity?id=2"));

        View notice = texts("12月22日起商城年末结算，请及时确认收货").get(0);
        while (notice.getParent().getParent() != home.findViewById(R.id.allContainer)) notice = (View) notice.getParent();
        notice.performClick();
        assertEquals(H5UrlConstant.Companion.getMESSAGE_LIST(), url(nextStarted()));

        item("电子处方", 0).performClick();
        // 电子处方 opens nothing and only shows a toast.
        assertEquals("该服务为增值服务，联系业务员开通", ShadowToast.getTextOfLatestToast());
        // main was set by startHome.
        assertNotNull(main);
    }
}
