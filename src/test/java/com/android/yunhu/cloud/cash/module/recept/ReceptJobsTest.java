/*
 * Drives the payment screen under Robolectric against seeded orders. Each test logs in as the
 * cashier, opens the receipt screen by route for an order number, and acts on the rows of its
 * payment-type list. It then follows the intents the screen queues, to the status screen and to
 * the order detail. Robolectric records started intents without launching them, so nextStarted
 * hands back the queued one and launch builds the next activity from it. Every step of the chain
 * is therefore opened by the test itself, and waits go through waitFor or settle.
 */
package com.android.yunhu.cloud.cash.module.recept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.yunhu.cloud.cash.module.main.view.MainActivity;
import com.android.yunhu.cloud.cash.module.order.view.OrderDetailActivity;
import com.android.yunhu.cloud.cash.module.recept.adapter.ReceptTypeAdapter;
import com.android.yunhu.cloud.cash.module.recept.view.ReceptActivity;
import com.android.yunhu.cloud.cash.module.recept.view.ReceptStatusActivity;
import com.android.yunhu.cloud.cash.module.recept.view.ReceptSuccessFragment;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.utils.RouterUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Taking payment for an order: cash, other, scanned code, the result screens, the checks and leaving. */
public class ReceptJobsTest extends AppTestBase {

    /** A seed order's number: the date it was made (agoMin minutes before the seed reset) and its sequence. */
    static String seedOrder(int agoMin, int seq) {
        // Formats the clock minus agoMin minutes as yyyyMMdd, then appends the sequence padded to
        // four digits. For example, seedOrder(150, 7) run at 01:00 takes 22:30 of the previous
        // day, giving that day's date followed by 0007. The L suffix keeps agoMin * 60000 in long
        // arithmetic.
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - agoMin * 60000L))
                + String.format("%04d", seq);
    }

    static final String UNPAID = seedOrder(150, 7); // one 阿莫西林胶囊, 18.50 due
    /**
     * Thirty minutes old with sequence 9. The tests treat it as an order no longer awaiting
     * payment: the receipt screen refuses it and the status screen finds it paid.
     */
    static final String PAID_CASH = seedOrder(30, 9);

    /**
     * Asks the router to open path with bundle and returns the intent it queued, unstarted, so the
     * caller picks the activity class to launch it with.
     */
    private static Intent route(String path, Bundle bundle) {
        RouterUtil.navigation(path, bundle);
        return nextStarted();
    }

    private static Bundle order(String no) {
        Bundle b = new Bundle();
        b.putString("orderno", no);
        return b;
    }

    /**
     * Logs in with the cashier account and opens the receipt screen for the order. It then waits
     * until the list holds four payment types and the last row has a bound holder, so row(a, 3)
     * works at once.
     */
    private static ReceptActivity openRecept(String no) {
        login("13800000003", "cash1234");
        ReceptActivity a = launch(ReceptActivity.class, route("/recept/main", order(no)));
        RecyclerView types = a.findViewById(R.id.rcvReceiptsType);
        waitFor(() -> types.getAdapter().getItemCount() == 4 && types.findViewHolderForAdapterPosition(3) != null);
        return a;
    }

    /**
     * Settles the looper before each lookup and fetches the holder anew, so a row changed by the
     * previous click or text is read as it is now. A row that was never laid out makes this line
     * throw NullPointerException.
     */
    private static View row(Activity a, int position) {
        RecyclerView types = a.findViewById(R.id.rcvReceiptsType);
        settle(100);
        return types.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void takesCashWithChangeAndShowsSuccess() {
        ReceptActivity a = openRecept(UNPAID);
        assertEquals(UNPAID, text(a, R.id.tvOrderNo));
        assertEquals("18.50", text(a, R.id.tvReceivable));
        assertEquals("18.50", text(a, R.id.etActualReceipts));

        row(a, 2).performClick(); // 现金
        ((EditText) row(a, 2).findViewById(R.id.etReceipts)).setText("50");
        // Change is tendered minus due: 50 - 18.50 = 31.50, shown on the cash row before
        // confirming.
        assertEquals("31.50", text(row(a, 2), R.id.tvChange));
        a.findViewById(R.id.tvConfirm).performClick();

        Intent status = nextStarted();
        assertEquals(ReceptStatusActivity.class.getName(), status.getComponent().getClassName());
        // Cash is settled on the spot, so the status screen is told not to poll for payment,
        // unlike the scan path.
        assertFalse(status.getBundleExtra("bundle").getBoolean("need_loop_pay_status"));
        // The receipt screen closes itself once it hands over to the status screen.
        assertTrue(a.isFinishing());
        ReceptStatusActivity s = launch(ReceptStatusActivity.class, status);
        settle(200);
        assertTrue(s.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ReceptSuccessFragment);
        assertEquals("￥18.50", text(s, R.id.tvReceptPrice));
        assertEquals("【现金】", text(s, R.id.tvReceptType));

        // The success screen leads to the order detail, which must read completed and show the
        // same change and actual amount.
        s.findViewById(R.id.tvToOrder).performClick();
        OrderDetailActivity d = launch(OrderDetailActivity.class, nextStarted());
        waitFor(() -> "已完成".equals(text(d, R.id.tvPayStatus)));
        assertEquals("￥31.50", text(d, R.id.tvChange));
        assertEquals("￥18.50", text(d, R.id.tvActualPrice));
    }

    @Test
    public void cashTenderedCountsToTheFen() {
        ReceptActivity a = openRecept(UNPAID);
        row(a, 2).performClick(); // 现金
        EditText cash = row(a, 2).findViewById(R.id.etReceipts);
        // A lone decimal point must read as 0 tendered.
        cash.setText("."); // typing has only begun
        ReceptTypeAdapter types = (ReceptTypeAdapter) a.<RecyclerView>findViewById(R.id.rcvReceiptsType).getAdapter();
        assertEquals(0L, types.getXianJjin());
        // 19.99 - 18.50 = 1.49, and the order detail must show exactly that, down to the last fen.
        cash.setText("19.99");
        a.findViewById(R.id.tvConfirm).performClick();
        launch(ReceptStatusActivity.class, nextStarted()).findViewById(R.id.tvToOrder).performClick();
        OrderDetailActivity d = launch(OrderDetailActivity.class, nextStarted());
        waitFor(() -> "已完成".equals(text(d, R.id.tvPayStatus)));
        assertEquals("￥1.49", text(d, R.id.tvChange));
    }

    @Test
    public void recordsOtherPaymentWithRemark() {
        ReceptActivity a = openRecept(UNPAID);
        // Row 3 takes a free-text remark instead of a tendered amount. The status bundle then
        // carries the type label and the order number.
        row(a, 3).performClick(); // 其他
        ((EditText) row(a, 3).findViewById(R.id.etRemarks)).setText("医保卡");
        a.findViewById(R.id.tvConfirm).performClick();

        Bundle status = nextStarted().getBundleExtra("bundle");
        assertEquals("其他", status.getString("recept_type_str"));
        assertEquals(UNPAID, status.getString("orderno"));
    }

    @Test
    public void scanPayWaitsForStatusAndShowsFailure() {
        ReceptActivity a = openRecept(UNPAID); // 微信 is preselected
        // Confirming with the preselected scan type opens the scanner for a result with request
        // code 9000.
        a.findViewById(R.id.tvConfirm).performClick();
        ShadowActivity.IntentForResult scan = startedForResult(a);
        assertEquals(9000, scan.requestCode);
        // Replies as the scanner does on success: result code 9001 with the code in the barcode
        // extra.
        shadowOf(a).receiveResult(scan.intent, 9001, new Intent().putExtra("barcode", "134567890123456789"));

        Intent status = nextStarted();
        // A scan payment is not known to be paid yet, so the status screen is asked to poll.
        assertTrue(status.getBundleExtra("bundle").getBoolean("need_loop_pay_status"));
        ReceptStatusActivity s = launch(ReceptStatusActivity.class, status);
        assertEquals("【微信】扫码成功", text(s, R.id.tvReceptType));
        // the stand-in has no payment service: the scanned code is never paid
        waitFor(() -> "收款失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void waitingTurnsToSuccessWhenPaidAndGoesHome() {
        login("13800000003", "cash1234");
        // Builds by hand the bundle the receipt screen would send, for the already-paid order, so
        // polling finds it paid and swaps in the success fragment.
        Bundle b = order(PAID_CASH);
        b.putString("recept_type_str", "支付宝");
        b.putString("price_str", "31.60");
        b.putBoolean("need_loop_pay_status", true);
        ReceptStatusActivity s = launch(ReceptStatusActivity.class, route("/recept/status", b));
        waitFor(() -> s.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ReceptSuccessFragment);
        settle(100);
        assertEquals("【支付宝】", text(s, R.id.tvReceptType));

        // The back button on the success screen opens the main screen and closes the status
        // screen.
        s.findViewById(R.id.tvBack).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void confirmChecksBlockPayment() {
        ReceptActivity a = openRecept(UNPAID);
        EditText actual = a.findViewById(R.id.etActualReceipts);
        actual.setText("18.70"); // above 18.50 + 0.10: refused while typing
        assertEquals("输入金额不能大于应收金额0.1元", ShadowToast.getTextOfLatestToast());
        // The refused input is put back to the due amount, not left as typed.
        assertEquals("18.50", actual.getText().toString());
        actual.setText("17.40"); // below 18.50 - 1.00
        a.findViewById(R.id.tvConfirm).performClick();
        assertEquals("实收金额不能低于最低限额", ShadowToast.getTextOfLatestToast());
        // 17.50 is exactly the lower bound 18.50 - 1.00, so the later confirms pass this check and
        // reach the row checks.
        actual.setText("17.50");

        row(a, 2).performClick(); // 现金 with nothing tendered
        a.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入收取的现金金额", ShadowToast.getTextOfLatestToast());
        row(a, 3).performClick(); // 其他 without a remark
        a.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());

        row(a, 0).performClick(); // 微信, the scanner answers with no code
        a.findViewById(R.id.tvConfirm).performClick();
        ShadowActivity.IntentForResult scan = startedForResult(a);
        // A success code with no barcode extra is refused before any payment.
        shadowOf(a).receiveResult(scan.intent, 9001, new Intent());
        assertEquals("付款码不能为空", ShadowToast.getTextOfLatestToast());
        settle(200);
        // After every refusal above, no screen has been started.
        assertEquals(null, shadowOf(a.getApplication()).getNextStartedActivity());
    }

    @Test
    public void settledOrderIsRefusedAndNothingCanBeConfirmed() {
        login("13800000003", "cash1234");
        // Opened without openRecept, whose wait for four bound payment rows this order is not
        // expected to meet.
        ReceptActivity a = launch(ReceptActivity.class, route("/recept/main", order(PAID_CASH)));
        waitFor(() -> "该订单不是待支付订单".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        a.findViewById(R.id.tvConfirm).performClick();
        // With the order refused, confirm stops at asking for a payment type.
        assertEquals("请选择收款方式", ShadowToast.getTextOfLatestToast());

        // An intent with no order number makes the screen complain and finish at once.
        ReceptActivity none = launch(ReceptActivity.class, new Intent(a, ReceptActivity.class));
        assertEquals("订单号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void leavingAsksThenOpensTheOrder() {
        ReceptActivity a = openRecept(UNPAID);
        // Back does not leave directly; it raises a confirm dialog whose OK button comes from the
        // core module's layout.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(com.android.yunhu.health.module.core.R.id.tvOk).performClick();
        // Confirming opens the detail for the same order number and closes the receipt screen.
        Intent detail = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(UNPAID, detail.getBundleExtra("bundle").getString("orderno"));
        assertTrue(a.isFinishing());
    }
}
