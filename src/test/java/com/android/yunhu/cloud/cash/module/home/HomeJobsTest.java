/*
 * Drives the cashier home fragment under Robolectric: each test logs in, opens the main shell so
 * the user's role codes are fetched, then attaches the fragment routed at /home/main to a bare
 * FragmentActivity and checks what it shows or starts. Assertions read live views, the LineChart's
 * data and marker, the shadow application's queue of started activities, toasts and a LiveData
 * flag. Some expected values are fetched through the server helper with the same request the
 * screen makes, so they follow whatever the backend returns. Every test calls openHome first, and
 * flowList waits for the flow RecyclerView to fill before its rows are used.
 */
package com.android.yunhu.cloud.cash.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.yunhu.cloud.cash.module.billing.view.BillingActivity;
import com.android.yunhu.cloud.cash.module.business.view.BusinessBillDetailActivity;
import com.android.yunhu.cloud.cash.module.main.view.MainActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.constant.SPConstant;
import com.android.yunhu.health.module.core.manager.AppServiceManager;
import com.android.yunhu.health.module.core.network.interceptor.NetParamConstant;
import com.android.yunhu.health.module.core.utils.RouterUtil;
import com.github.mikephil.charting.charts.LineChart;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The cashier home (/home/main): today's takings, the 30-day chart, today's flow, and the ways out of it. */
public class HomeJobsTest extends AppTestBase {

    /** Logs in, enters the main shell (which fetches the employee's roles), then shows /home/main as its route does. */
    static FragmentActivity openHome(String phone, String password) {
        login(phone, password);
        launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Blocks until the main shell has stored the user's role codes, so the home fragment
        // attached below finds them set; the two sale tests expect the bill button to differ by
        // account.
        waitFor(() -> AppServiceManager.getInstance().getUserService().getUserInfo().getRoleCodes() != null);
        settle(300);
        // Drops the activities that login and the main shell started, so nextStarted() in a test
        // sees only what the home itself opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // setup() takes the plain host through create, start and resume, so the commitNow below
        // can attach the fragment at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // RouterUtil resolves the path to a new object; the cast throws ClassCastException if the
        // route yields something other than a Fragment.
        Fragment home = (Fragment) RouterUtil.navigation("/home/main", new Bundle());
        // commitNow runs the transaction synchronously, so the fragment's views exist when
        // openHome returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return host;
    }

    private static RecyclerView flowList(FragmentActivity host) {
        // rvlist is the list of today's flow entries.
        RecyclerView list = host.findViewById(R.id.rvlist);
        // The extra settle lets the rows be laid out, so findViewHolderForAdapterPosition(0)
        // returns a holder rather than null.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        settle(100);
        return list;
    }

    @Test
    public void todaysCountAndAmount() {
        FragmentActivity host = openHome("13800000003", "cash1234");
        TextView count = host.findViewById(R.id.tvCashCount);
        // The count is matched by pattern because the number of takings depends on the server's
        // data.
        waitFor(() -> count.getText().toString().matches("今日收款\\d+笔，合计"));
        // The 800 ms settle gives the amount view time to be filled before it is read; it must
        // carry exactly two decimals, as in 15.80.
        settle(800);
        assertTrue(((TextView) host.findViewById(R.id.tvCashMoney)).getText().toString().matches("\\d+\\.\\d\\d"));
        assertEquals("示例门店", ((TextView) host.findViewById(R.id.tvShopName)).getText().toString());
    }

    @Test
    public void turnoverChartShowsMarkerForTappedDay() {
        FragmentActivity host = openHome("13800000003", "cash1234");
        LineChart chart = host.findViewById(R.id.lineChart);
        waitFor(() -> chart.getData() != null);
        // One entry per day of the 30-day range.
        assertEquals(30, chart.getData().getDataSetByIndex(0).getEntryCount());
        long t = SystemClock.uptimeMillis();
        // Two pixels inside the right edge lands on the last entry; half the height falls inside
        // the plot area.
        float x = chart.getWidth() - 2, y = chart.getHeight() / 2f;
        // A down and an up at the same point, 50 ms apart, make a tap that the chart turns into a
        // highlight of the nearest entry.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // MPAndroidChart refreshes the marker's content while it draws, so drawing onto an
        // off-screen bitmap of the chart's size fills tvContent before it is read.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        TextView mark = ((View) chart.getMarker()).findViewById(com.android.yunhu.health.module.core.R.id.tvContent);
        // the right edge is today, the last of the 30 days the server reports
        JsonArray days = server("", "order/query_turnover_list", new JsonObject()).getAsJsonObject().getAsJsonArray("turnover_list");
        JsonObject today = days.get(days.size() - 1).getAsJsonObject();
        // turnover is an integer count of hundredths: 158000 is expected as ￥1580.00, from 158000
        // / 100 and 158000 % 100 padded to two digits.
        long fen = today.get("turnover").getAsLong();
        String text = mark.getText().toString();
        // Requiring fen > 0 gives the check weight, since a day without takings would format as
        // ￥0.00.
        assertTrue(text, fen > 0 && text.endsWith(String.format("￥%d.%02d", fen / 100, fen % 100)));
        // date is epoch milliseconds; the marker must begin with its two-digit month and day in
        // the JVM's default time zone.
        assertTrue(text, text.startsWith(new SimpleDateFormat("MM-dd").format(new Date(today.get("date").getAsLong()))));
    }

    /** A cash sale of one 感冒灵颗粒 (15.80) that another till of the shop makes; its order number. */
    private static String saleOnTheServer() {
        // A single order line: stock_total_id picks the stock entry and num the quantity.
        JsonObject line = new JsonObject();
        line.addProperty("stock_total_id", "20002");
        line.addProperty("num", 1);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject sale = new JsonObject();
        sale.addProperty("seller_id", 10002);
        sale.add("item_add_request_list", lines);
        // The add call answers with the new order number as a JSON string.
        String orderNo = server("", "erp_saas/sales_record/add_cloud_cashier", sale).getAsString();
        JsonObject pay = new JsonObject();
        pay.addProperty("order_id", orderNo);
        pay.addProperty("payment_way", 5);
        // The price is in hundredths, so 1580 is the 15.80 the flow row later shows as +15.80.
        pay.addProperty("pay_price", 1580);
        server("", "order/saas/v1/pay", pay);
        return orderNo;
    }

    @Test
    public void todaysFlowListsAndRefreshes() {
        FragmentActivity host = openHome("13800000003", "cash1234");
        RecyclerView list = flowList(host);
        // Each flow row shows its order number after NO., so finding it in row 0 shows the list is
        // bound.
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("NO."));
        // The sale is made on the server only, so nothing but a refresh can bring it into the
        // list.
        String sale = saleOnTheServer();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) host.findViewById(R.id.refreshLayout)).autoRefresh();
        // The new sale must land at position 0; the null check covers the moment the refresh
        // rebinds the rows.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && texts(list.findViewHolderForAdapterPosition(0).itemView).contains("NO." + sale));
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("+15.80"));
    }

    @Test
    public void flowEntryOpensItsDetail() {
        FragmentActivity host = openHome("13800000003", "cash1234");
        flowList(host).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(BusinessBillDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets its data in a Bundle under the extra key bundle: an all-digit
        // orderno, a price_str with two decimals and a positive recept_create_time.
        Bundle b = next.getBundleExtra("bundle");
        assertTrue(b.getString("orderno").matches("\\d+"));
        assertTrue(b.getString("price_str").matches("\\d+\\.\\d\\d"));
        assertTrue(b.getLong("recept_create_time") > 0);
    }

    @Test
    public void cashierStartsASale() {
        FragmentActivity host = openHome("13800000003", "cash1234");
        // Full opacity for the cashier; the next test expects 0.5 for an employee without sales
        // roles.
        assertEquals(1f, host.findViewById(R.id.btnBill).getAlpha(), 0f);
        host.findViewById(R.id.btnBill).performClick();
        assertEquals(BillingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void employeeWithoutSalesRolesCannotStartASale() {
        FragmentActivity host = openHome("13800000005", "store123");
        assertEquals(0.5f, host.findViewById(R.id.btnBill).getAlpha(), 0f);
        host.findViewById(R.id.btnBill).performClick();
        // settle lets any posted start run; openHome cleared the queue, so a null here means the
        // tap started nothing.
        settle(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void businessDataAsksForTheBillsTab() {
        FragmentActivity host = openHome("13800000001", "admin123");
        host.findViewById(R.id.btnBusinessData).performClick();
        // Instead of starting an activity, the button sets the REDIRECT_TAB_BUSINESS_BILL LiveData
        // to true.
        assertEquals(Boolean.TRUE, SPConstant.LiveData.Companion.getREDIRECT_TAB_BUSINESS_BILL().getValue());
    }

    @Test
    public void failedFlowLoadSaysSo() {
        FragmentActivity host = openHome("13800000003", "cash1234");
        // A first load must succeed, so the toast below can only come from the refresh.
        flowList(host);
        // A token the server does not accept makes the refresh request come back refused.
        NetParamConstant.Companion.setToken("expired");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) host.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> ShadowToast.showedToast("获取流水失败！"));
    }

    private static String texts(View v) {
        // Joins the text of every TextView under v, depth first, each child's text followed by a
        // space; a lone TextView gives its text alone, and any other leaf view gives an empty
        // string.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                sb.append(texts(((android.view.ViewGroup) v).getChildAt(i))).append(' ');
        return sb.toString();
    }
}
