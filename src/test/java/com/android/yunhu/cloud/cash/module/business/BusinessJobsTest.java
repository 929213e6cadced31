/*
 * Drives the takings screens under Robolectric. Each test logs in, or deliberately doesn't, then
 * opens a routed fragment inside a bare FragmentActivity through open. It then clicks views with
 * tap and compares the shown texts with the seeded backend data. tap pairs every click with idle,
 * so the next step reads the new period's figures and not the previous period's. seedOrder
 * rebuilds the expected bill number from the clock, so the assertions hold on any day. The detail
 * tests follow the started intents from a bill row into BusinessBillDetailActivity and on to
 * OrderDetailActivity.
 */
package com.android.yunhu.cloud.cash.module.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.yunhu.cloud.cash.module.business.view.BusinessBillDetailActivity;
import com.android.yunhu.cloud.cash.module.business.view.BusinessFragment;
import com.android.yunhu.cloud.cash.module.order.view.OrderDetailActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.lib.utils.SmartTimeUtils;
import com.android.yunhu.health.module.core.constant.SPConstant;
import com.android.yunhu.health.module.core.utils.RouterUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The takings reports (/business/main): summary by period, the bill flow and a bill's detail. */
public class BusinessJobsTest extends AppTestBase {
    /**
     * One day in milliseconds, 86,400,000. The multiplication switches to long at the 1000L
     * factor, and 24 * 3600 = 86,400 fits an int before that. Subtracting DAY from the current
     * time gives the label the screens show after one step back.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** A seed order's number (also its id): the date it was made (agoMin minutes before the reset) and its sequence. */
    static String seedOrder(int agoMin, int seq) {
        // The date is taken from the current clock in the default time zone. An order made 30
        // minutes back therefore carries today's date unless the test runs in the first half hour
        // after midnight. For example, seq 9 gives that date followed by 0009. agoMin is widened
        // to long by the 60000L factor, so 2900 minutes, about two days, is computed without int
        // overflow.
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - agoMin * 60000L))
                + String.format("%04d", seq);
    }

    /**
     * Resolves the route to a Fragment and attaches it to the content view of a freshly set-up
     * host activity. commitNow runs the transaction synchronously, so getView() is already
     * non-null when the caller reads it.
     */
    private static Fragment open(String route) {
        Fragment f = (Fragment) RouterUtil.navigation(route, -1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /**
     * Clicks the view with the given id, then waits until the refresh header is back in place.
     * This gives each tap its own load instead of one swallowed by a refresh still running.
     */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle(root);
    }

    /** Waits until the screen's refresh has ended and its header slid back (500 ms after its answer): only then does a new one start. */
    private static void idle(View root) {
        // r is null on a screen with no refreshLayout. The loop then runs zero times and the wait
        // ends at once.
        SmartRefreshLayout r = root.findViewById(R.id.refreshLayout);
        waitFor(() -> {
            for (int i = 0; r != null && i < r.getChildCount(); i++) {
                // A child still offset vertically means the header or content is mid-animation, so
                // the wait continues.
                if (r.getChildAt(i).getTranslationY() != 0) return false;
            }
            return true;
        });
    }

    private static boolean shown(Fragment f) {
        // A fragment not found by its tag comes back as null and counts as not shown, so the check
        // never throws.
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void switchesBetweenSummaryAndBills() {
        login("13800000001", "admin123");
        BusinessFragment f = (BusinessFragment) open("/business/main");
        settle(100);
        Fragment summary = f.getChildFragmentManager().findFragmentByTag(f.getSummaryFragmentTag());
        assertTrue(shown(summary));
        tap(f.getView(), R.id.tvTradeBills);
        Fragment bills = f.getChildFragmentManager().findFragmentByTag(f.getBillsFragmentTag());
        // Switching tabs hides the other child fragment rather than removing it. That is why the
        // summary reference taken earlier still answers isHidden.
        assertTrue(shown(bills) && summary.isHidden());
        tap(f.getView(), R.id.tvTradeSummary);
        assertTrue(shown(summary) && bills.isHidden());

        // Setting the shared redirect LiveData to true selects the bills tab even while the
        // summary is shown. It is set back to null so that later screens observing the same
        // LiveData are not redirected. The final check shows the bills tab stays selected after
        // the reset.
        SPConstant.LiveData.Companion.getREDIRECT_TAB_BUSINESS_BILL().setValue(true);
        settle(100);
        SPConstant.LiveData.Companion.getREDIRECT_TAB_BUSINESS_BILL().setValue(null);
        assertTrue(shown(bills) && summary.isHidden());
    }

    @Test
    public void summarisesTakingsByDayWeekAndMonth() {
        login("13800000001", "admin123");
        View v = open("/business/summary").getView();
        // today: 31.60 cash and 27.41 WeChat received, nothing refunded
        waitFor(() -> text(v, R.id.tvOrderNumValue).equals("2"));
        idle(v);
        assertEquals("同日比昨日", text(v, R.id.tvCompareTime));
        // The received total is the sum of the two payments: 31.60 + 27.41 = 59.01. It appears
        // without the currency sign here and with it in the flow sum below.
        assertEquals("59.01", text(v, R.id.tvOrderPriceValue));
        assertEquals("0", text(v, R.id.tvOrderRefundNumValue));
        assertEquals("￥59.01", text(v, R.id.tvReceptFlowPriceSum));
        assertEquals("共2笔", text(v, R.id.tvReceptFlowNum));
        // The summary list has one row per payment method, so two rows for the cash and WeChat
        // payments.
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.rcvReceptSummary)).getAdapter().getItemCount());
        String today = SmartTimeUtils.Companion.getTimeMMDD2(System.currentTimeMillis());
        assertEquals(today, text(v, R.id.tvSelectTime));

        // One step back shows yesterday's day label. The two forward taps that follow show the
        // period stops at today.
        tap(v, R.id.ivPreTime);
        assertEquals(SmartTimeUtils.Companion.getTimeMMDD2(System.currentTimeMillis() - DAY), text(v, R.id.tvSelectTime));
        tap(v, R.id.ivNextTime);
        tap(v, R.id.ivNextTime); // not past today
        assertEquals(today, text(v, R.id.tvSelectTime));

        // the day picker: choose another day of this month
        v.findViewById(R.id.tvSelectTime).performClick();
        ViewGroup decor = (ViewGroup) v.getRootView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(decor, NumberPicker.class, wheels);
        // Chooses the 1st, or the 2nd when today is the 1st, so the picked day always differs from
        // today. The third NumberPicker found in view order is set as the day wheel.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        wheels.get(2).setValue(day);
        decor.findViewById(R.id.tv_finish).performClick();
        // Only the day suffix is checked: the day as two digits followed by 日, so day 1 gives 01日.
        assertTrue(text(v, R.id.tvSelectTime).endsWith(String.format("%02d日", day)));
        idle(v);

        tap(v, R.id.tvWeek);
        waitFor(() -> text(v, R.id.tvCompareTime).equals("同比上一周"));
        tap(v, R.id.tvMonth);
        assertEquals(SmartTimeUtils.Companion.getTimeYYYYMM2(System.currentTimeMillis()), text(v, R.id.tvSelectTime));
        waitFor(() -> text(v, R.id.tvCompareTime).equals("同比上一月"));
        // The month's totals include today's two orders, so the count is at least 2.
        assertTrue(Integer.parseInt(text(v, R.id.tvOrderNumValue)) >= 2);
        tap(v, R.id.ivNextTime); // no future month
        assertEquals(SmartTimeUtils.Companion.getTimeYYYYMM2(System.currentTimeMillis()), text(v, R.id.tvSelectTime));
    }

    @Test
    public void reportsShowFailureWithoutSession() {
        // Without a login both requests fail, and each screen reports the failure with its own
        // toast. String.valueOf turns a missing toast into "null", so the comparison never throws
        // while waiting.
        open("/business/summary");
        waitFor(() -> "数据获取失败!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        open("/business/bills");
        waitFor(() -> "获取交易流水失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void listsTheDaysBillsByTypeAndDay() throws Exception {
        login("13800000001", "admin123");
        Fragment f = open("/business/bills");
        View v = f.getView();
        RecyclerView bills = v.findViewById(R.id.rcvBill);
        // Waits for both the two rows and a bound view holder at row 0, because the layout pass
        // can lag behind the adapter's count.
        waitFor(() -> bills.getAdapter().getItemCount() == 2 && bills.findViewHolderForAdapterPosition(0) != null);
        idle(v);
        View first = bills.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("现金收款", text(first, R.id.tvBillReceptType));
        assertEquals("+31.60", text(first, R.id.tvBillPrice));
        // The first row is the cash order made 30 minutes back with sequence 9. The list shows its
        // number with an NO. prefix.
        assertEquals("NO." + seedOrder(30, 9), text(first, R.id.tvBillNo));

        // the receipt/refund drop-down
        v.findViewById(R.id.tvBillType).performClick();
        // The drop-down window is a private field, so it is read by reflection. Renaming
        // yhDropDownMenu makes getDeclaredField throw here.
        Field menu = f.getClass().getDeclaredField("yhDropDownMenu");
        menu.setAccessible(true);
        PopupWindow popup = (PopupWindow) menu.get(f);
        assertTrue(popup.isShowing());
        RecyclerView types = popup.getContentView().findViewById(R.id.rcv_single_drop_menu);
        settle(100);
        types.findViewHolderForAdapterPosition(2).itemView.performClick(); // 退款
        assertEquals("退款", text(v, R.id.tvBillType));
        assertFalse(popup.isShowing());
        // With the refund filter and no refunds today, the list holds a single row carrying
        // tvEmpty. A count of 1 here therefore means an empty list, not one refund.
        waitFor(() -> bills.getAdapter().getItemCount() == 1 && bills.findViewById(R.id.tvEmpty) != null);
        idle(v);

        String today = SmartTimeUtils.Companion.getTimeMMDD2(System.currentTimeMillis());
        tap(v, R.id.ivPreTime);
        assertEquals(SmartTimeUtils.Companion.getTimeMMDD2(System.currentTimeMillis() - DAY), text(v, R.id.tvSelectTime));
        tap(v, R.id.ivNextTime);
        tap(v, R.id.ivNextTime); // not past today
        assertEquals(today, text(v, R.id.tvSelectTime));
    }

    @Test
    public void showsABillsDetailAndItsOrder() {
        login("13800000001", "admin123");
        RecyclerView bills = open("/business/bills").getView().findViewById(R.id.rcvBill);
        waitFor(() -> bills.getAdapter().getItemCount() == 2 && bills.findViewHolderForAdapterPosition(0) != null);
        bills.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click only starts an intent. launch builds the detail activity from that intent
        // so its views can be read.
        BusinessBillDetailActivity d = launch(BusinessBillDetailActivity.class, nextStarted());
        String no = seedOrder(30, 9);
        assertEquals("现金收款", text(d, R.id.tvBillReceptType));
        assertEquals("+31.60", text(d, R.id.tvBillPrice));
        assertEquals("交易成功", text(d, R.id.tvTradeStatus));
        assertEquals(no, text(d, R.id.tvBillOrderNo));
        waitFor(() -> text(d, R.id.tvBillGoodName).equals("感冒灵颗粒"));
        // For this cash receipt the account line is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.tvBillAccount).getVisibility());

        d.findViewById(R.id.tvToOrderDetail).performClick();
        Intent order = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order number travels inside a nested Bundle stored under the key bundle, keyed
        // orderno.
        assertEquals(no, order.getBundleExtra("bundle").getString("orderno"));
    }

    @Test
    public void refundDetailHasNoOrderLinkAndUnknownBillFails() {
        login("13800000001", "admin123");
        // These are the extras the detail route reads. The order is the one made 2900 minutes
        // back, about two days earlier, with sequence 5. With these values the screen shows a cash
        // refund of -12.90 and no link to its order.
        Bundle b = new Bundle();
        b.putInt("recept_opt_type", 2);
        b.putString("orderno", seedOrder(2900, 5));
        b.putString("order_refundno", "90001");
        b.putInt("recept_type", 5);
        b.putString("price_str", "12.90");
        RouterUtil.navigation("/business/detail", b);
        BusinessBillDetailActivity d = launch(BusinessBillDetailActivity.class, nextStarted());
        assertEquals("现金退款", text(d, R.id.tvBillReceptType));
        assertEquals("-12.90", text(d, R.id.tvBillPrice));
        assertEquals("退款成功", text(d, R.id.tvTradeStatus));
        assertEquals(View.GONE, d.findViewById(R.id.tvToOrderDetail).getVisibility());
        waitFor(() -> text(d, R.id.tvBillGoodName).equals("布洛芬缓释胶囊"));

        b.remove("order_refundno"); // a refund handed over without its number
        RouterUtil.navigation("/business/detail", b);
        BusinessBillDetailActivity noRefundNo = launch(BusinessBillDetailActivity.class, nextStarted());
        waitFor(() -> text(noRefundNo, R.id.tvBillGoodName).equals("布洛芬缓释胶囊"));

        // A refund number the backend does not know makes the detail request fail, which the
        // screen reports with a toast.
        b.putString("order_refundno", "99999");
        RouterUtil.navigation("/business/detail", b);
        launch(BusinessBillDetailActivity.class, nextStarted());
        waitFor(() -> "获取交易详情失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * A depth-first, pre-order walk: a matching ViewGroup is added before its children. The list
     * therefore follows hierarchy order, which the wheel index above depends on.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
    }
}
