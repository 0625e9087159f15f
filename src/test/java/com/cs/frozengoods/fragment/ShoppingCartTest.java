/*
 * Exercises the cart tab of MainActivity and the checkout after it against the seeded shop server,
 * checking both the screens and the server's stored cart and orders. Helpers open the tab, fetch
 * laid-out rows, click with a looper idle afterwards, and send real touch events so row touch
 * listeners hear a tap. checkout chooses lines and builds ShoppingCarOrderActivity, and submit
 * picks a delivery time and sends the order. submit is public static so it works on any checkout
 * screen. main is set by openCart and must be set before started activities are read from it.
 */
package com.cs.frozengoods.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cs.frozengoods.Bean.OrderBean;
import com.cs.frozengoods.MainActivity;
import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;
import com.cs.frozengoods.home.AvailableCouponsActivity;
import com.cs.frozengoods.my.order.PaymentResultActivity;
import com.cs.frozengoods.my.order.ShoppingCarOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import shopserver.Store;

/** The cart tab (seeded cart 501, 502 goods; 503 set meal; 504 off sale) and its checkout. */
public class ShoppingCartTest extends ShopTestBase {

    private MainActivity main;

    /** Opens MainActivity on the cart tab (type 1). */
    private ShoppingCartFragment openCart() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 1)).setup().get();
        ShoppingCartFragment cart = (ShoppingCartFragment) main.getSupportFragmentManager().getFragments().get(0);
        // A non-null adapter marks the first cart load as handled; guestSeesTheEmptyCart goes
        // through this wait too.
        waitFor("cart lines", () -> cart.recylerview.getAdapter() != null);
        return cart;
    }

    private static View row(RecyclerView list, int position) {
        // Idling 100 ms lets posted layout run so the row exists. findViewByPosition returns null
        // for a row not laid out, and the caller then fails on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks and lets ButterKnife's debouncing listener take clicks again. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean inCart(int cartId) {
        // Reads the server's stored cart directly, so it reflects what the app's requests changed
        // rather than what the screen shows.
        return server.store().cart.stream().anyMatch(c -> c.id == cartId);
    }

    /** Taps a row the way RecyclerItemClickListener hears it. */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // Row left and top are relative to the list, which is the frame the list's
        // dispatchTouchEvent uses, so this is the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartTabListsGoodsSetMealAndOffSaleLines() {
        loginAsSeededUser();
        ShoppingCartFragment cart = openCart();
        assertEquals(2, cart.recylerview.getAdapter().getItemCount());
        assertEquals("黑虎虾", text(row(cart.recylerview, 0), R.id.name));
        assertEquals("三鲜水饺", text(row(cart.recylerview, 1), R.id.name));
        View menu = row(cart.recylerview_menu, 0);
        assertTrue(text(menu, R.id.name).contains("家常年夜饭套餐"));
        // The set-meal row holds its own nested dish list; the seed gives it 3 dishes.
        assertEquals(3, ((RecyclerView) menu.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("三文鱼块", text(row(cart.recylerview2, 0), R.id.name));
        assertEquals(View.VISIBLE, cart.shixiao_linear.getVisibility());
        assertEquals(View.GONE, cart.wushopping.getVisibility());
    }

    @Test
    public void guestSeesTheEmptyCart() {
        ShoppingCartFragment cart = openCart();
        assertEquals(View.VISIBLE, cart.wushopping.getVisibility());
        assertEquals(View.GONE, cart.linear_gouwuche.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(cart.getView().findViewById(R.id.gogo));
        // gogo switches MainActivity to the home tab, which adds HomeFragment as the manager's
        // second fragment.
        assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof HomeFragment);
    }

    @Test
    public void removingAChosenLineAndClearingOffSaleLinesChangeTheServer() {
        loginAsSeededUser();
        ShoppingCartFragment cart = openCart();
        row(cart.recylerview, 1).findViewById(R.id.choose).performClick();
        click(cart.bianji);
        assertEquals("完成", cart.bianji.getText().toString());
        click(cart.tv_delect);
        // Checked on the server first, then the list is awaited until it drops to one goods line.
        waitFor("line 502 removed", () -> !inCart(502));
        assertTrue(inCart(501));
        waitFor("cart reloaded", () -> cart.recylerview.getAdapter().getItemCount() == 1);

        click(cart.getView().findViewById(R.id.clear_shixiao));
        waitFor("off-sale line 504 removed", () -> !inCart(504));
        waitFor("off-sale part hidden", () -> cart.shixiao_linear.getVisibility() == View.GONE);
        assertTrue(inCart(501) && inCart(503));
    }

    /** Chooses goods line 501 and set-meal line 503 (its first dish made) and settles; returns the checkout screen. */
    private ShoppingCarOrderActivity checkout() {
        ShoppingCartFragment cart = openCart();
        row(cart.recylerview, 0).findViewById(R.id.choose).performClick();
        View menu = row(cart.recylerview_menu, 0);
        menu.findViewById(R.id.choose).performClick();
        // Ticks make on the set meal's first dish; this is the 5.00 added to its price below.
        row(menu.findViewById(R.id.recyclerView), 0).findViewById(R.id.make).performClick();
        click(cart.getView().findViewById(R.id.cart_shopp_moular));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // car_id joins the chosen cart ids in list order, goods line first, then the set meal.
        assertEquals("10.00", intent.getStringExtra("yunfei"));
        assertEquals("501,503", intent.getStringExtra("car_id"));
        List<OrderBean> lines = (List<OrderBean>) intent.getSerializableExtra("beanList");
        assertEquals(2, lines.size());
        assertEquals("1001", lines.get(0).getSpec_id());
        // The set-meal line is tagged "2", while the goods line carries its spec id.
        assertEquals("2", lines.get(1).getTag());
        assertEquals("173.00", lines.get(1).getPrice()); // 168.00 + 5.00 for making the first dish
        // Robolectric only records started intents, so the checkout screen is built from the
        // captured one.
        ShoppingCarOrderActivity order = Robolectric.buildActivity(ShoppingCarOrderActivity.class, intent).setup().get();
        TextView name = order.findViewById(R.id.tv_name);
        // A filled tv_name shows that the default address answer has arrived.
        waitFor("default address", () -> name.getText().length() > 0);
        click(order.findViewById(R.id.zhifu_img));
        return order;
    }

    /**
     * Picks 1:00 tomorrow as the latest arrival and submits the checkout; returns the order the server created,
     * whose charge is the total the checkout showed.
     */
    public static Store.Order submit(ShoppingCarOrderActivity order) {
        click(order.findViewById(R.id.date_img));
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        // Tomorrow is computed from the device clock, so the chosen date stays ahead of now
        // whatever time the test runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens the hour picker as a plain Dialog; idling lets it show before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog hours = ShadowDialog.getLatestDialog();
        tap(hours.findViewById(R.id.recyclerView), 0); // 1:00 tomorrow
        assertEquals("1:00", ((TextView) order.findViewById(R.id.time_tv)).getText().toString());

        click(order.findViewById(R.id.tijiao));
        // peek leaves the intent queued, so a caller can still take it with
        // getNextStartedActivity.
        waitFor("payment result", () -> shadowOf(order).peekNextStartedActivity() != null);
        // The newest order is last in the server's list. Comparing its price with all_price ties
        // the shown total to the server's charge.
        Store.Order created = server.store().orders.get(server.store().orders.size() - 1);
        assertEquals(created.order_price, ((TextView) order.findViewById(R.id.all_price)).getText().toString());
        return created;
    }

    @Test
    public void checkoutOfTwoChosenLinesCreatesTheOrderAndEndsOnPaymentFailure() {
        loginAsSeededUser();
        ShoppingCarOrderActivity order = checkout();

        click(order.findViewById(R.id.select_youhuijuan));
        AvailableCouponsActivity coupons = Robolectric.buildActivity(AvailableCouponsActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        RecyclerView couponList = coupons.findViewById(R.id.recyclerView);
        // Exactly two seeded coupons qualify for this order. The pick made on the coupon screen
        // reaches the order screen's youhui text.
        waitFor("usable coupons", () -> couponList.getAdapter() != null && couponList.getAdapter().getItemCount() == 2);
        tap(couponList, 1); // 满100减20 (402)
        assertEquals("优惠券￥20.00", ((TextView) order.findViewById(R.id.youhui)).getText().toString());

        int before = server.store().orders.size();
        ((TextView) order.findViewById(R.id.info)).setText("放门口");
        Store.Order created = submit(order);
        assertEquals(before + 1, server.store().orders.size());
        assertEquals("放门口", created.mark);
        // The message shows the actual arrive_time on failure. The date part varies by day, so
        // only the separator and hour are fixed.
        assertTrue(created.arrive_time, created.arrive_time.endsWith("  1:00"));
        assertEquals(402, created.voucherId);
        assertEquals(2, created.lines.size());
        assertEquals(101, created.lines.get(0).goodsId);
        // The goods line was not made, so its make list is empty; only the set meal carries the
        // making charge.
        assertTrue(created.items.get(0).make.isEmpty());
        assertEquals(201, created.lines.get(1).goodsId);
        assertEquals("173.00", created.lines.get(1).price); // 168.00 + 5.00 for making the first dish
        assertEquals(10, created.status);
        // Ordered lines leave the server's cart while unchosen 502 stays.
        assertFalse(inCart(501) || inCart(503));
        assertTrue(inCart(502));

        Intent result = shadowOf(order).getNextStartedActivity();
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        // A new order in status 10 lands on the failure view of PaymentResultActivity.
        PaymentResultActivity failure = Robolectric.buildActivity(PaymentResultActivity.class, result).setup().get();
        assertEquals(View.VISIBLE, failure.findViewById(R.id.payment_failure).getVisibility());
        assertEquals(View.GONE, failure.findViewById(R.id.payment_success).getVisibility());
    }

    @Test
    public void submittingWithoutDeliveryTimeIsRefused() {
        loginAsSeededUser();
        ShoppingCarOrderActivity order = checkout();
        int before = server.store().orders.size();
        click(order.findViewById(R.id.tijiao));
        // Without a time the app only toasts; the unchanged order count and cart show that no
        // order was created.
        assertEquals("请输入选择最晚到货时间", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().orders.size());
        assertTrue(inCart(501));
    }
}
