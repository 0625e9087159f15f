/*
 * Drives the order screens under Robolectric against the seeded test server from ShopTestBase,
 * logging in before each test. Each test builds the activities itself, taps their views and then
 * reads the outcome back from server.store(). Because the screens fill in and the store changes
 * only after their requests finish, every check that depends on them polls with waitFor. The
 * helpers build on one another: details() opens an order and waits until it is shown, and
 * confirm() presses a job button and then the dialog's R.id.sure. reorder() and submitCheckout()
 * carry a finished order through checkout to a newly created one. Each test works on its own
 * seeded order, and reorder() writes the status straight into the shared store.
 */
package com.cs.frozengoods.my.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cs.frozengoods.Bean.OrderBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;
import com.cs.frozengoods.fragment.ShoppingCartTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import shopserver.Store;

/** The order list and the jobs of the order details (seeded orders 601 unpaid .. 605 cancelled). */
public class OrdersTest extends ShopTestBase {

    @Before
    public void login() {
        loginAsSeededUser();
    }

    /**
     * The view is cast to TextView, so an id that names another kind of view throws
     * ClassCastException, and an id not found throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private OrderDetailsActivity details(int orderId) {
        // The id goes in as a String such as "601", the same form the order list puts in its
        // intent.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("id", "" + orderId)).setup().get();
        // order() gives null for an order not in the store (the delete test waits for exactly
        // that), so this throws for an unknown id.
        String sn = server.store().order(orderId).order_sn;
        // The screen counts as loaded once R.id.order_sn shows the store's order_sn, which proves
        // the details request has come back.
        waitFor("order " + orderId, () -> text(details.getWindow().getDecorView(), R.id.order_sn).equals(sn));
        return details;
    }

    /** Clicks and lets ButterKnife's debouncing listener take clicks again. */
    private static void click(View view) {
        view.performClick();
        // Without this idle, a second click() straight after, as in the tab loop or in
        // submitCheckout, would be swallowed by the debounce.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses an order job's button and confirms its dialog. */
    private void confirm(OrderDetailsActivity details, int button) {
        click(details.findViewById(button));
        // The dialog must already be open when the button's click returns. No idle follows this
        // click, so callers wait on the store instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
    }

    @Test
    public void orderListShowsTheOrdersPerStateAndOpensTheRightDetails() {
        // setup() takes the activity through create, start and resume, which starts the first
        // load.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitFor("all orders", () -> !orders.refreshLayout.isRefreshing());
        // The five seeded orders 601 to 605 all appear under the default view.
        assertEquals(5, orders.recyclerView.getAdapter().getItemCount());
        int[] tabs = {R.id.tab10, R.id.tab20, R.id.tab30, R.id.tab40};
        // tabs[i] pairs with ids[i]: each state tab lists exactly one seeded order, and the
        // cancelled 605 has no tab here.
        int[] ids = {601, 602, 603, 604};
        for (int i = 0; i < tabs.length; i++) {
            click(orders.findViewById(tabs[i]));
            waitFor("state tab", () -> !orders.refreshLayout.isRefreshing());
            assertEquals(1, orders.recyclerView.getAdapter().getItemCount());
            // This gives the new rows looper time to be laid out, so findViewByPosition(0) finds
            // the row for the current tab.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View row = orders.recyclerView.getLayoutManager().findViewByPosition(0);
            // The row shows the label prefix before order_sn, and the whole text is compared
            // literally.
            assertEquals("订单号：" + server.store().order(ids[i]).order_sn, text(row, R.id.order_sn));
        }
        // The loop ends on tab40, so row 0 is order 604, which is why the extra must be "604".
        orders.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("604", intent.getStringExtra("id"));
        // Opening 604 this way checks that the details screen loads the order that the intent
        // named.
        details(604);
    }

    @Test
    public void cancelTurnsTheUnpaidOrderCancelled() {
        confirm(details(601), R.id.quxiao);
        // The test passes when the store shows status 0 for 601.
        waitFor("cancelled", () -> server.store().order(601).status == 0);
    }

    @Test
    public void confirmReceiptTurnsTheShippedOrderDone() {
        confirm(details(603), R.id.queren_shouhuo);
        // Order 603, shipped in the seed, must reach status 40.
        waitFor("done", () -> server.store().order(603).status == 40);
    }

    @Test
    public void deleteRemovesTheCancelledOrder() {
        confirm(details(605), R.id.delect);
        // Success is the order being gone from the store, not merely marked.
        waitFor("deleted", () -> server.store().order(605) == null);
    }

    /** Marks the order done, opens its details and taps 再来一单; returns the intent of the checkout it opens. */
    private Intent reorder(int orderId) {
        // This writes to the shared store before the details are loaded, so the screen sees the
        // order as done. Later reads in the same test, such as the transport check, see status 40
        // as well.
        server.store().order(orderId).status = 40;
        OrderDetailsActivity details = details(orderId);
        click(details.findViewById(R.id.zaici));
        // The result is null if the tap started no activity.
        return shadowOf(details).getNextStartedActivity();
    }

    /** Opens the reorder's checkout and submits it to the default address; returns the order created. */
    private static Store.Order submitCheckout(Intent intent) {
        ShoppingCarOrderActivity checkout = Robolectric.buildActivity(ShoppingCarOrderActivity.class, intent).setup().get();
        RecyclerView list = checkout.findViewById(R.id.recyclerView);
        // The checkout must show one row for each OrderBean passed in "beanList"; for order 601
        // that is 2.
        assertEquals(((List<?>) intent.getSerializableExtra("beanList")).size(), list.getAdapter().getItemCount());
        TextView name = checkout.findViewById(R.id.tv_name);
        // Submitting needs the default address, so the test waits until tv_name is filled.
        waitFor("default address", () -> name.getText().length() > 0);
        click(checkout.findViewById(R.id.zhifu_img));
        Store.Order created = ShoppingCartTest.submit(checkout);
        // The started activity is taken from the queue but not checked.
        shadowOf(checkout).getNextStartedActivity(); // the payment result
        return created;
    }

    @Test
    public void reorderOfATwoLineOrderAndOfASetMealOrderChecksOutAtTheChargeOfTheOrderCreated() {
        Intent intent = reorder(601);
        // The cast is unchecked; a non-OrderBean element would fail only when its getter is
        // called.
        List<OrderBean> lines = (List<OrderBean>) intent.getSerializableExtra("beanList");
        assertEquals(2, lines.size());
        assertEquals("101", lines.get(0).getGoods_id());
        assertEquals("109", lines.get(1).getGoods_id());
        assertEquals("1", lines.get(0).getTag());
        assertEquals("1", lines.get(1).getTag());
        // The new order must keep the original order's transport value.
        assertEquals(server.store().order(601).transport, submitCheckout(intent).transport);
        // 家常年夜饭套餐 was bought with 黑虎虾 代加工; the reorder sends no processing choice: 168.00 + 10.0
        assertEquals("178.00", submitCheckout(reorder(603)).order_price);
    }

    @Test
    public void payingEndsOnTheFailureScreenAndTheOrderStaysUnpaid() {
        OrderDetailsActivity details = details(601);
        // R.id.liji_fukuan starts PaymentOrderActivity, and that started intent is used to build
        // the payment screen.
        click(details.findViewById(R.id.liji_fukuan));
        PaymentOrderActivity payment = Robolectric.buildActivity(PaymentOrderActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        click(payment.findViewById(R.id.zhifu_img));
        click(payment.findViewById(R.id.sure));
        // The result screen starts only after the server answers, so the test polls with peek and
        // does not take the intent until it is there.
        waitFor("payment result", () -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent result = shadowOf(payment).getNextStartedActivity();
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        // Type "1" is the one that must show R.id.payment_failure.
        assertEquals("1", result.getStringExtra("type"));
        PaymentResultActivity failure = Robolectric.buildActivity(PaymentResultActivity.class, result).setup().get();
        assertEquals(View.VISIBLE, failure.findViewById(R.id.payment_failure).getVisibility());
        // A failed payment leaves 601 at status 10, the unpaid state it was seeded with.
        assertEquals(10, server.store().order(601).status);
        click(failure.findViewById(R.id.see_order));
        assertEquals(MyOrderActivity.class.getName(), shadowOf(failure).getNextStartedActivity().getComponent().getClassName());
    }
}
