/*
 * Robolectric tests that drive the sale screen end to end. Each test logs a user in, lets the main
 * shell load the user's roles, and opens the sale screen through its route. Helpers chain the
 * steps: search launches the goods search, addToCart picks quantities and returns to the cart with
 * a cancelled result, and receptOrderNo checks that checkout opened payment. The tests then check
 * search results, cart arithmetic, the salesperson choice, and the registration dialogs some goods
 * require before checkout.
 */
package com.android.yunhu.cloud.cash.module.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.yunhu.cloud.cash.module.billing.view.BillingActivity;
import com.android.yunhu.cloud.cash.module.billing.view.RelateOtcActivity;
import com.android.yunhu.cloud.cash.module.billing.view.SearchGoodsActivity;
import com.android.yunhu.cloud.cash.module.main.view.MainActivity;
import com.android.yunhu.cloud.cash.module.recept.view.ReceptActivity;
import com.android.yunhu.cloud.cash.module.scancode.view.ScanCodeActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.manager.AppServiceManager;
import com.android.yunhu.health.module.core.utils.RouterUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Making a sale (/billing/main): goods search, cart, salesperson, checkout and the registrations it asks for. */
public class BillingJobsTest extends AppTestBase {
    /**
     * Kept so the teardown can pause, stop and destroy the same screen the test used. It stays
     * null when a test never opened the screen.
     */
    private ActivityController<BillingActivity> billingScreen;
    private BillingActivity billing;
    /**
     * Holds the intent the search was started with, so back() can deliver the result against the
     * request the sale screen made.
     */
    private Intent searchRequest;

    /** Logs in, enters the main shell (which fetches the roles) and opens the sale screen by its route. */
    private void openBilling(String phone, String password) {
        login(phone, password);
        launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waits until the main shell has stored the user's role codes, then lets queued work
        // settle.
        waitFor(() -> AppServiceManager.getInstance().getUserService().getUserInfo().getRoleCodes() != null);
        settle(300);
        // Drops the intents started so far, so the next one read is the sale screen's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RouterUtil.navigation("/billing/main", -1);
        // setup runs the create, start and resume steps, leaving the screen ready to take clicks.
        billingScreen = Robolectric.buildActivity(BillingActivity.class, nextStarted()).setup();
        billing = billingScreen.get();
    }

    /** Leaves the sale screen, which empties the cart it kept, so the next test starts with none. */
    @After
    public void leaveBilling() {
        if (billingScreen != null) billingScreen.pause().stop().destroy();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle(600);
    }

    /** Opens the search from the sale screen and searches the key. */
    private SearchGoodsActivity search(String key) {
        settle(600);
        billing.findViewById(R.id.searchBar).performClick();
        searchRequest = nextStarted();
        SearchGoodsActivity s = launch(SearchGoodsActivity.class, searchRequest);
        EditText edit = s.findViewById(R.id.editSearch);
        edit.setText(key);
        // Submits the search the way the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = s.findViewById(R.id.listOfBilling);
        // Results load asynchronously, so rows are read only after the list fills, and settle then
        // lets the rows lay out.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        settle(100);
        return s;
    }

    private static View row(Activity a, int listId, int pos) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here, so callers settle first.
        return ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Leaves the search as the back key does; the sale screen takes the cart (request 9020). */
    private void back(SearchGoodsActivity s) {
        s.onBackPressed();
        // The sale screen receives RESULT_CANCELED with no data and still takes the cart.
        shadowOf(billing).receiveResult(searchRequest, Activity.RESULT_CANCELED, null);
    }

    /** Puts n of the first goods found for the key into the cart and waits for the server's sum. */
    private void addToCart(String key, int n) {
        SearchGoodsActivity s = search(key);
        // Each click on the first result's plus adds one unit, so n clicks put n of that goods
        // item in the cart.
        for (int i = 0; i < n; i++) row(s, R.id.listOfBilling, 0).findViewById(R.id.increaseLayout).performClick();
        back(s);
        // The checkout label shows the item count, for example 结算(2) for two units, once the cart
        // total is back.
        waitFor(() -> text(billing, R.id.tvBilling).startsWith("结算("));
    }

    /** Checks out and returns the order number handed to the payment screen. */
    private String receptOrderNo() {
        Intent next = nextStarted();
        assertEquals(ReceptActivity.class.getName(), next.getComponent().getClassName());
        // The order number travels in the bundle extra under orderno and must be all digits. The
        // sale screen finishes once payment opens.
        String no = next.getBundleExtra("bundle").getString("orderno");
        assertTrue(no, no.matches("\\d+"));
        assertTrue(billing.isFinishing());
        return no;
    }

    private static Dialog dialog() {
        settle(300);
        // The most recent dialog must already be visible, and tests then click inside it.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private static void toastIs(String msg) {
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        waitFor(() -> msg.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void findGoodsByNameCodeOrBarcode() {
        openBilling("13800000002", "sale1234");
        SearchGoodsActivity s = search("感冒");
        View first = row(s, R.id.listOfBilling, 0);
        assertEquals("感冒灵颗粒 复方感冒灵颗粒", text(first, R.id.tvTitle));
        assertEquals("¥ 15.80", text(first, R.id.tvPrice));
        assertEquals("库存：74", text(first, R.id.tvMedicineStock));
        assertEquals("¥ 35.80", text(row(search("YP0005"), R.id.listOfBilling, 0), R.id.tvPrice));
        View vc = row(search("6920000000066"), R.id.listOfBilling, 0);
        assertEquals("无库存", text(vc, R.id.tvMedicineStock));
    }

    @Test
    public void pickQuantitiesInSearch() {
        openBilling("13800000002", "sale1234");
        SearchGoodsActivity s = search("维生素C");
        row(s, R.id.listOfBilling, 0).findViewById(R.id.increaseLayout).performClick();
        // The first plus on this goods item already reports the sellable-stock limit.
        toastIs("已到达最大可销库存");
        s = search("布洛芬");
        View r = row(s, R.id.listOfBilling, 0);
        r.findViewById(R.id.increaseLayout).performClick();
        r.findViewById(R.id.increaseLayout).performClick();
        assertEquals("2", text(r, R.id.tvMedicineCount));
        back(s);
        waitFor(() -> "结算(2)".equals(text(billing, R.id.tvBilling)));
        // Two units totalling ¥25.80 means ¥12.90 each.
        assertEquals("¥ 25.80", text(billing, R.id.tvOrderReceivable));
        assertEquals("布洛芬缓释胶囊 布洛芬缓释胶囊", text(row(billing, R.id.listOfBilling, 0), R.id.tvTitle));
    }

    @Test
    public void scanGoodsFromTheSaleScreen() {
        openBilling("13800000002", "sale1234");
        billing.findViewById(R.id.imgScan).performClick();
        Intent scan = nextStarted();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(billing).receiveResult(scan, 9001, new Intent().putExtra("barcode", "6920000000028"));
        SearchGoodsActivity s = launch(SearchGoodsActivity.class, nextStarted());
        RecyclerView list = s.findViewById(R.id.listOfBilling);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        settle(100);
        assertEquals("6920000000028", text(row(s, R.id.listOfBilling, 0), R.id.tvBarcode));
        shadowOf(billing).receiveResult(scan, 9001, new Intent());
        toastIs("扫描失败，请通过商品名称尝试查询");
    }

    @Test
    public void editTheCartWithServerRecalculation() {
        openBilling("13800000002", "sale1234");
        addToCart("感冒灵", 2);
        View r = row(billing, R.id.listOfBilling, 0);
        r.findViewById(R.id.increaseLayout).performClick();
        waitFor(() -> "结算(3)".equals(text(billing, R.id.tvBilling)));
        // Three units at ¥15.80 each make 3 × 15.80 = 47.40, recomputed after the row's plus.
        assertEquals("¥ 47.40", text(billing, R.id.tvOrderReceivable));
        EditText discount = r.findViewById(R.id.editMedicineDiscount);
        discount.setText("50");
        discount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // With 50 entered the amount due halves, 47.40 × 50% = 23.70, and the discount total shows
        // the same 23.70 taken off.
        waitFor(() -> "¥ 23.70".equals(text(billing, R.id.tvOrderReceivable)));
        assertEquals("折扣总额：¥ 23.70", text(billing, R.id.tvOrderDiscount));
        r.findViewById(R.id.deleteLayout).performClick();
        settle(300);
        // After the only goods row is deleted, the adapter still reports one item.
        assertEquals(1, billing.<RecyclerView>findViewById(R.id.listOfBilling).getAdapter().getItemCount());
    }

    @Test
    public void cartChecksQuantityAndDiscount() {
        openBilling("13800000002", "sale1234");
        addToCart("感冒灵", 1);
        View r = row(billing, R.id.listOfBilling, 0);
        // Decreasing below one unit is refused with the toast saying the quantity cannot be less
        // than 1.
        r.findViewById(R.id.decreaseLayout).performClick();
        toastIs("数量不能小于 1");
        EditText discount = r.findViewById(R.id.editMedicineDiscount);
        discount.setText("10");
        discount.setSelection(2);
        // Typing 1 after 10 would make 101, which is outside 0 to 100, so the edit is refused with
        // a toast and 10 stays.
        discount.getText().insert(2, "1");
        toastIs("请输入0～100的数字");
        assertEquals("10", discount.getText().toString());
        discount.getText().insert(2, "123456789012"); // pasted, past the int range
        assertEquals("10", discount.getText().toString());
        discount.setText("");
        discount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An empty field committed with Done reads as 0. The expected totals show that 0 charges
        // nothing, just as 50 charged half.
        assertEquals("0", discount.getText().toString());
        waitFor(() -> "¥ 0.00".equals(text(billing, R.id.tvOrderReceivable)));
    }

    @Test
    public void aRecycledRowEditsOnlyItsNewGoods() {
        openBilling("13800000002", "sale1234");
        addToCart("感冒灵", 1);
        addToCart("布洛芬", 1);
        RecyclerView list = billing.findViewById(R.id.listOfBilling);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        list.getAdapter().bindViewHolder(holder, 1); // the row scrolled out and bound to the other goods
        EditText discount = holder.itemView.findViewById(R.id.editMedicineDiscount);
        discount.setText("50");
        discount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // ¥6.45 is half of the ¥12.90 item, and 22.25 = 15.80 + 6.45. So only the goods now bound
        // to the row was discounted, not the ¥15.80 one.
        waitFor(() -> "折扣总额：¥ 6.45".equals(text(billing, R.id.tvOrderDiscount)));
        assertEquals("¥ 22.25", text(billing, R.id.tvOrderReceivable));
    }

    @Test
    public void chooseTheSalesperson() {
        openBilling("13800000003", "cash1234");
        // No salesperson is chosen yet for this user, which shows as a half-transparent checkout
        // button.
        assertEquals(0.5f, billing.findViewById(R.id.tvBilling).getAlpha(), 0f);
        click(billing, R.id.selectStaffLayout);
        RecyclerView staff = billing.findViewById(R.id.listOfStaff);
        // The staff list loads asynchronously and holds two people for this user.
        waitFor(() -> staff.getAdapter().getItemCount() == 2);
        settle(100);
        assertEquals("孙药师", text(row(billing, R.id.listOfStaff, 1), R.id.tvStaffName));
        row(billing, R.id.listOfStaff, 1).performClick();
        assertEquals("孙药师", text(billing, R.id.tvCurrentStaff));
        // Picking a row sets the current name, hides the picker, and restores full opacity on the
        // checkout button.
        assertEquals(View.GONE, billing.findViewById(R.id.staffLayout).getVisibility());
        assertEquals(1f, billing.findViewById(R.id.tvBilling).getAlpha(), 0f);
    }

    @Test
    public void checkoutCreatesTheOrderAndOpensPayment() {
        openBilling("13800000002", "sale1234");
        // This user starts with a salesperson already set, so checkout can go ahead.
        assertEquals("李营业", text(billing, R.id.tvCurrentStaff));
        addToCart("感冒灵", 2);
        billing.findViewById(R.id.tvBilling).performClick();
        while (!billing.isRequestBill()) shadowOf(Looper.getMainLooper()).runOneTask();
        // The second click comes one second later, while the order request is still in flight. The
        // request flag must stay set, and checkout must still end in payment.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        billing.findViewById(R.id.tvBilling).performClick(); // again while the order is being created
        assertTrue(billing.isRequestBill());
        receptOrderNo();
    }

    @Test
    public void checkoutNeedsASalesman() {
        openBilling("13800000003", "cash1234");
        addToCart("感冒灵", 1);
        click(billing, R.id.tvBilling);
        // No salesperson is set for this user, so checkout starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void ephedrineSaleRegistersThePurchaser() {
        openBilling("13800000002", "sale1234");
        addToCart("伪麻黄碱", 1);
        click(billing, R.id.tvBilling);
        // Ephedrine goods make checkout show a purchaser registration dialog first.
        Dialog d = dialog();
        d.findViewById(R.id.tvOk).performClick();
        // Pressing OK with empty fields gives the required-fields toast.
        toastIs("带 * 号的必填项不能为空");
        ((EditText) d.findViewById(R.id.editName)).setText("张三");
        ((EditText) d.findViewById(R.id.editPhone)).setText("13700000001");
        ((EditText) d.findViewById(R.id.editDesc)).setText("咳嗽");
        ((EditText) d.findViewById(R.id.editIdNum)).setText("110105194912310021");
        d.findViewById(R.id.tvOk).performClick();
        // This ID number fails validation. The next one differs only in its last character,
        // passes, and lets the dialog close.
        toastIs("身份证无效，不是合法的身份证号码。");
        ((EditText) d.findViewById(R.id.editIdNum)).setText("11010519491231002X");
        d.findViewById(R.id.tvOk).performClick();
        settle(300);
        assertFalse(d.isShowing());
        receptOrderNo();
    }

    @Test
    public void dualTrackSaleRegistersThePurchaser() {
        openBilling("13800000002", "sale1234");
        addToCart("硝苯地平", 1);
        click(billing, R.id.tvBilling);
        Dialog d = dialog();
        View man = d.findViewById(R.id.radioMan), woman = d.findViewById(R.id.radioFeman);
        // Clicking the selected option again keeps it selected, and selecting one option clears
        // the other.
        woman.performClick();
        woman.performClick();
        assertTrue(woman.isSelected());
        assertFalse(man.isSelected());
        man.performClick();
        man.performClick();
        assertTrue(man.isSelected());
        assertFalse(woman.isSelected());
        ((EditText) d.findViewById(R.id.editName)).setText("王五");
        d.findViewById(R.id.tvOk).performClick();
        // A name alone is not enough, because the description is also required here.
        toastIs("带 * 号的必填项不能为空");
        ((EditText) d.findViewById(R.id.editDesc)).setText("高血压复诊");
        d.findViewById(R.id.tvOk).performClick();
        receptOrderNo();
    }

    @Test
    public void rxSaleLinksAPrescription() {
        openBilling("13800000002", "sale1234");
        addToCart("阿莫西林", 1);
        click(billing, R.id.tvBilling);
        // Prescription goods offer to link an existing prescription, which opens the prescription
        // picker.
        dialog().findViewById(R.id.relateOtcLayout).performClick();
        Intent request = nextStarted();
        RelateOtcActivity otc = launch(RelateOtcActivity.class, request);
        RecyclerView list = otc.findViewById(R.id.listOfOtcInfo);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        settle(100);
        row(otc, R.id.listOfOtcInfo, 1).performClick();
        // Picking the second of three prescriptions returns result code 9011 together with its
        // prescription number.
        assertEquals(9011, shadowOf(otc).getResultCode());
        assertEquals("CF202612170001", shadowOf(otc).getResultIntent().getStringExtra("prescription_number"));
        // Feeding that result back to the sale screen completes checkout.
        shadowOf(billing).receiveResult(request, 9011, shadowOf(otc).getResultIntent());
        receptOrderNo();
    }

    @Test
    public void prescriptionLinkChecksAndPaperOrCancel() {
        openBilling("13800000004", "pharm123");
        addToCart("伪麻黄碱", 1);
        addToCart("阿莫西林", 1);
        click(billing, R.id.tvBilling);
        // With both kinds of goods in the cart, the purchaser registration comes first and the
        // prescription dialog follows.
        Dialog ma = dialog();
        ((EditText) ma.findViewById(R.id.editName)).setText("张三");
        ((EditText) ma.findViewById(R.id.editPhone)).setText("13700000001");
        ((EditText) ma.findViewById(R.id.editDesc)).setText("咳嗽");
        ((EditText) ma.findViewById(R.id.editIdNum)).setText("11010519491231002X");
        ma.findViewById(R.id.tvOk).performClick();
        Dialog rx = dialog();
        rx.findViewById(R.id.relateOtcLayout).performClick();
        Intent request = nextStarted();
        RelateOtcActivity otc = launch(RelateOtcActivity.class, request);
        RecyclerView list = otc.findViewById(R.id.listOfOtcInfo);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        settle(100);
        row(otc, R.id.listOfOtcInfo, 1).performClick();
        // The chosen prescription's patient differs from the registered purchaser, so the picker
        // refuses the choice and stays open.
        toastIs("购买人姓名和处方单患者姓名不一致");
        assertFalse(otc.isFinishing());
        shadowOf(billing).receiveResult(request, 9011, new Intent());
        // A 9011 result without a prescription number counts as a failed link, and the
        // prescription dialog shows again.
        toastIs("关联失败，请稍后重试");
        Dialog again = dialog();
        // Choosing a paper prescription instead lets checkout continue to payment.
        again.findViewById(R.id.paperOtcLayout).performClick();
        receptOrderNo();
    }

    @Test
    public void closingARegistrationStopsCheckout() {
        openBilling("13800000002", "sale1234");
        addToCart("硝苯地平", 1);
        click(billing, R.id.tvBilling);
        Dialog d = dialog();
        // Closing the registration dismisses it and starts nothing, so checkout stops.
        d.findViewById(R.id.imgClose).performClick();
        settle(300);
        assertFalse(d.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
