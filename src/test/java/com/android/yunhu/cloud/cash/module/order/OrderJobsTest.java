/*
 * Checks the order list tab and the order detail screen against seeded server orders. Order
 * numbers are rebuilt with seedOrder from the current date and a sequence. openOrders mounts the
 * list fragment, got from the router, in a bare FragmentActivity and waits for rows. openDetail
 * starts the detail through the router, launches the intent it produced and waits until the number
 * shows. orders reduces the adapter's mix of header and order items to order numbers in list
 * order.
 */
package com.android.yunhu.cloud.cash.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.yunhu.cloud.cash.module.order.bean.item.OrderMultiItemEntity;
import com.android.yunhu.cloud.cash.module.order.view.OrderDetailActivity;
import com.android.yunhu.cloud.cash.module.order.view.OrderFragment;
import com.android.yunhu.cloud.cash.module.recept.view.ReceptActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.utils.RouterUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The order list (/order/main) and the order detail. */
public class OrderJobsTest extends AppTestBase {

    /** A seed order's number: the date it was made (agoMin minutes before the seed reset) and its sequence. */
    static String seedOrder(int agoMin, int seq) {
        // The date part comes from this machine's clock, minus agoMin minutes, in the default time
        // zone; the sequence is padded to four digits. Example: seedOrder(150, 7) is today's
        // yyyyMMdd followed by 0007, unless 150 minutes ago fell on the previous day. 1500 minutes
        // lands one or two calendar days back. The 60000L keeps the product in long; in int it
        // would overflow past about 35791 minutes.
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - agoMin * 60000L))
                + String.format("%04d", seq);
    }

    /**
     * UNPAID is the order still awaiting payment, made 150 minutes back. NEWEST, made 30 minutes
     * back, heads the list.
     */
    static final String UNPAID = seedOrder(150, 7);
    static final String NEWEST = seedOrder(30, 9);

    private static OrderFragment openOrders() {
        login("13800000003", "cash1234");
        // For this path the router returns a fragment instead of starting a screen. It is mounted
        // in a plain FragmentActivity, and commitNow attaches it synchronously so getView works
        // straight after.
        OrderFragment f = (OrderFragment) RouterUtil.navigation("/order/main", -1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Returns only once at least one order row has arrived.
        waitFor(() -> !orders(f).isEmpty());
        return f;
    }

    /** The order numbers the list shows, in order. */
    private static List<String> orders(OrderFragment f) {
        List<String> out = new ArrayList<>();
        // The adapter data mixes header items without an order bean and order items. Headers are
        // skipped, so the list size counts orders only.
        for (Object o : f.getOrderAdapter().getData()) {
            OrderMultiItemEntity e = (OrderMultiItemEntity) o;
            if (e.getOrderBean() != null) out.add(e.getOrderBean().getOrder_no());
        }
        return out;
    }

    private static OrderDetailActivity openDetail(String no) {
        login("13800000003", "cash1234");
        Bundle b = new Bundle();
        b.putString("orderno", no);
        RouterUtil.navigation("/order/detail", b);
        // The detail is launched from the intent the router just started. The orderno therefore
        // arrives as the router packed it, inside the bundle extra that
        // scannedOrderCodeOpensItsDetail reads.
        OrderDetailActivity d = launch(OrderDetailActivity.class, nextStarted());
        // Waits until the screen shows the requested number.
        waitFor(() -> text(d, R.id.tvOrderNo).equals(no));
        return d;
    }

    @Test
    public void listsOrdersUnderDateHeaders() {
        OrderFragment f = openOrders();
        // Nine seeded orders. Item 0 is a header of type 2, so the newest order sits at adapter
        // position 1.
        assertEquals(9, orders(f).size());
        assertEquals(NEWEST, orders(f).get(0));
        assertEquals(2, ((OrderMultiItemEntity) f.getOrderAdapter().getData().get(0)).getType());
        // The pause lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition
        // returns null for positions not laid out.
        settle(200);
        RecyclerView list = f.getView().findViewById(R.id.listOfOrder);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("NO." + NEWEST, text(row, R.id.tvOrderNumber));
        // Amounts show the yen sign, a space and two decimals.
        assertEquals("¥ 31.60", text(row, R.id.tvOrderAmount));
        assertEquals("共2件商品", text(row, R.id.tvOrderCount));
        assertEquals("结算完成", text(row, R.id.tvOrderStatus));
        ArrayList<View> back = new ArrayList<>();
        f.getView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(back.isEmpty()); // the tab hides its title bar's back button with its word
    }

    @Test
    public void filtersByStatusAndSearchesByNumber() {
        OrderFragment f = openOrders();
        View root = f.getView();
        RecyclerView filters = root.findViewById(R.id.listOfFilter);
        // The filter list sits in a panel opened by filterLayout. The panel is reopened before
        // every choice, with a pause so its rows are laid out.
        root.findViewById(R.id.filterLayout).performClick();
        settle(100);
        filters.findViewHolderForAdapterPosition(2).itemView.performClick(); // 待支付
        assertEquals("待支付", text(root, R.id.tvFilterTitle));
        waitFor(() -> orders(f).size() == 1);
        assertEquals(UNPAID, orders(f).get(0));

        root.findViewById(R.id.filterLayout).performClick();
        settle(100);
        filters.findViewHolderForAdapterPosition(3).itemView.performClick(); // 作废
        // Only this wait identifies the void order: exactly one row, and not the unpaid one.
        waitFor(() -> orders(f).size() == 1 && !orders(f).get(0).equals(UNPAID));

        root.findViewById(R.id.filterLayout).performClick();
        settle(100);
        // The filter goes back to all orders first, so the search below runs over the full list of
        // 9.
        filters.findViewHolderForAdapterPosition(0).itemView.performClick(); // 全部
        waitFor(() -> orders(f).size() == 9);
        EditText search = root.findViewById(R.id.editSearchOrderNo);
        search.setText(UNPAID);
        // Calling onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key. The
        // list then narrows to the one matching number.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> orders(f).size() == 1);
        assertEquals(UNPAID, orders(f).get(0));
    }

    @Test
    public void scannedOrderCodeOpensItsDetail() {
        OrderFragment f = openOrders();
        ViewGroup topBar = f.getView().findViewById(R.id.topBar);
        // The scan button is reached by index, as the topBar's fourth child.
        topBar.getChildAt(3).performClick(); // the scan button
        ShadowActivity.IntentForResult scan = startedForResult(f.requireActivity());
        // The scanner is started for a result with request code 9030, the code the fragment
        // expects back.
        assertEquals(9030, scan.requestCode);
        // the host hands the scanner's answer on to this fragment, as MainFragment does
        f.onActivityResult(9030, 9001, new Intent());
        // Result code 9001 without a barcode extra ends in the failure toast. With a barcode, the
        // fragment opens that order's detail and passes the number as orderno inside the bundle
        // extra.
        assertEquals("扫描失败，请通过输入订单号尝试查询", ShadowToast.getTextOfLatestToast());
        f.onActivityResult(9030, 9001, new Intent().putExtra("barcode", NEWEST));
        Intent detail = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(NEWEST, detail.getBundleExtra("bundle").getString("orderno"));
    }

    @Test
    public void showsDetailAndGoods() {
        // An order from 1500 minutes back, completed and with a prescription attached; its
        // rlOrderOption action bar is hidden.
        String no = seedOrder(1500, 6);
        OrderDetailActivity d = openDetail(no);
        assertEquals("已完成", text(d, R.id.tvPayStatus));
        assertEquals("支付宝", text(d, R.id.tvReceptType));
        assertEquals("李营业", text(d, R.id.tvSalesPerson));
        assertEquals("赵收银", text(d, R.id.tvCashier));
        assertEquals("张三", text(d, R.id.tvName));
        assertEquals("男", text(d, R.id.tvSex));
        assertEquals("CF202612160001", text(d, R.id.tvOrdonnanceNo));
        assertEquals(View.GONE, d.findViewById(R.id.rlOrderOption).getVisibility());
        // The goods total is waited for on its own, because openDetail only waits for the order
        // number.
        waitFor(() -> text(d, R.id.tvGoodsSum).equals("共1件商品"));

        // An intent without an orderno makes the screen show an error toast instead of loading.
        OrderDetailActivity none = launch(OrderDetailActivity.class, new Intent(d, OrderDetailActivity.class));
        assertEquals("订单id为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectsAnUnpaidOrder() {
        OrderDetailActivity d = openDetail(UNPAID);
        assertEquals("待付款", text(d, R.id.tvPayStatus));
        // Collecting hands the order number to ReceptActivity in the bundle extra and finishes the
        // detail.
        d.findViewById(R.id.tvToReceipt).performClick();
        Intent recept = nextStarted();
        assertEquals(ReceptActivity.class.getName(), recept.getComponent().getClassName());
        assertEquals(UNPAID, recept.getBundleExtra("bundle").getString("orderno"));
        assertTrue(d.isFinishing());
    }

    @Test
    public void cancelsAnUnpaidOrderAfterConfirmOnlyOnce() {
        OrderDetailActivity d = openDetail(UNPAID);
        // A second detail screen for the same order, opened from a copy of the first intent before
        // the cancel, still shows its cancel button.
        OrderDetailActivity stale = launch(OrderDetailActivity.class, new Intent(d.getIntent()));
        waitFor(() -> text(stale, R.id.tvOrderNo).equals(UNPAID));

        // Cancel asks for confirmation in the core module's dialog, so its OK button is looked up
        // by the core module's R id, not this module's.
        d.findViewById(R.id.tvCancelOrder).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.android.yunhu.health.module.core.R.id.tvOk).performClick();
        waitFor(() -> "取消订单成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(d.isFinishing());
        // Reopening shows the order in its no-longer-valid state on the server.
        OrderDetailActivity again = openDetail(UNPAID);
        assertEquals("已失效", text(again, R.id.tvPayStatus));

        // a screen opened before still offers cancel: the server refuses it
        stale.findViewById(R.id.tvCancelOrder).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.android.yunhu.health.module.core.R.id.tvOk).performClick();
        // String.valueOf turns a missing toast into the text null, which matches no expected
        // message.
        waitFor(() -> "取消订单失败!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void linksAPrescription() {
        // An order from 21700 minutes back, about 15 days, with no prescription yet, so its bind
        // button shows.
        OrderDetailActivity d = openDetail(seedOrder(21700, 2));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tvBindOrdonnance).getVisibility());
        d.findViewById(R.id.tvBindOrdonnance).performClick();
        ShadowActivity.IntentForResult pick = startedForResult(d);
        // 9010 is the request code for the prescription picker.
        assertEquals(9010, pick.requestCode);

        // receiveResult delivers onActivityResult for the intent started above, here with result
        // code 9011. An unknown prescription number gets the failure toast, and the bind button
        // stays.
        shadowOf(d).receiveResult(pick.intent, 9011, new Intent().putExtra("prescription_number", "CF000000"));
        waitFor(() -> "关联失败，请稍后重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tvBindOrdonnance).getVisibility());

        // A number the server accepts shows the prescription row with that number and hides the
        // bind button.
        shadowOf(d).receiveResult(pick.intent, 9011, new Intent().putExtra("prescription_number", "CF202612170002"));
        waitFor(() -> d.findViewById(R.id.rlOrdonnanceNo).getVisibility() == View.VISIBLE);
        assertEquals("CF202612170002", text(d, R.id.tvOrdonnanceNo));
        assertEquals(View.GONE, d.findViewById(R.id.tvBindOrdonnance).getVisibility());
    }
}
