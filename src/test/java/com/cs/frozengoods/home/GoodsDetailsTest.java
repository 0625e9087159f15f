/*
 * Tests the goods details screen for goods 101 against the shop server's seeded data, with the Ui
 * helpers doing taps and reads the way a user would. Each test first changes the server store if
 * it needs to, then calls open(). open() builds the activity and waits until the title shows, so
 * every later read finds the details already loaded. The spec-sheet tests read the sheet through
 * latestDialog(), which is looked up again after each click. Results are checked two ways: as rows
 * in the server store, such as cart lines and favourites, and as intents that the screen starts.
 */
package com.cs.frozengoods.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cs.frozengoods.Bean.OrderBean;
import com.cs.frozengoods.FakeWeChat;
import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.my.order.ShoppingCarOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;
import shopserver.Store;

/** The goods details screen (ClassificationDetailsActivity) against the shop server's seed. */
public class GoodsDetailsTest extends ShopTestBase {

    /**
     * Set by open(). root(), chooseSpec() and the tests all read the screen through this field, so
     * open() must run before any of them.
     */
    private ClassificationDetailsActivity screen;

    /** Opens goods 101 (黑虎虾: specs 1001, 1002; in set meals 201, 203) and waits for its details. */
    private void open() {
        // setup() runs create, start and resume. The goods id goes in as a String extra, not an
        // int.
        screen = Robolectric.buildActivity(ClassificationDetailsActivity.class, new Intent().putExtra("goodsId", "101")).setup().get();
        // The title is the signal that the server's details have reached the views. Every other
        // field is read only after this wait.
        waitFor("details", () -> Ui.text(root(), R.id.title).equals("黑虎虾"));
        Ui.idleFor(500); // the screen loads the details twice (resume and refresh): let both land
    }

    /**
     * The activity window's root, used for text lookups on the screen itself. Dialog content is
     * read from latestDialog() instead.
     */
    private View root() {
        return screen.getWindow().getDecorView();
    }

    /**
     * The spec sheet, share sheet and customer-service dialog are all read through the most
     * recently shown dialog. It is looked up again on every call, so a reopened sheet is the one
     * that gets read.
     */
    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Checks for a favourite row of type 1 for user 1 and goods 101. MenuDetailsTest checks type 2
     * with set meal 201 instead.
     */
    private boolean favourite() {
        return server.store().favourites.stream().anyMatch(f -> f.userId == 1 && f.type == 1 && f.targetId == 101);
    }

    @Test
    public void showsTheServersFieldsSetMealsAndPreviewsImages() {
        server.store().goods(101).is_score = null; // details without the points flag
        open();
        assertEquals("个大肉厚，急冻锁鲜", Ui.text(root(), R.id.describe));
        assertEquals("39.90", Ui.text(root(), R.id.goods_price));
        assertEquals("原价:¥49.90", Ui.text(root(), R.id.yuan_price));
        assertEquals("销量：320", Ui.text(root(), R.id.salenum));
        assertEquals("运费：8.00", Ui.text(root(), R.id.transport));
        // The points line still shows its fixed text even though the flag was set to null before
        // open().
        assertEquals("可获得积分", Ui.text(root(), R.id.is_score));
        assertEquals("产地直采，-18℃冷链配送", Ui.text(root(), R.id.intro));
        RecyclerView menus = screen.findViewById(R.id.recyclerView_menu), images = screen.findViewById(R.id.recyclerView_image);
        // Both lists fill in asynchronously, after the title has appeared. Until a list has an
        // adapter, Ui.count returns 0.
        waitFor("set meals and images", () -> Ui.count(menus) == 2 && Ui.count(images) == 2);
        // Row 0 is set meal 201. The row shows the set meal's name with a suffix added.
        assertEquals("家常年夜饭套餐（套餐）", Ui.text(Ui.row(menus, 0), R.id.name));

        // Tapping the second image must start the preview at index 1, with the full list of image
        // URLs passed along.
        Ui.click(Ui.row(images, 1).findViewById(R.id.image));
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra(ImagePreviewActivity.EXTRA_INDEX, -1));
        assertTrue(preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES).get(1).endsWith("/img/goods_101_intro_2.png"));

        // Ui.tap sends a real down and up touch pair. Row 1 is set meal 203, and its id is passed
        // on as a String.
        Ui.tap(menus, 1);
        Intent menu = shadowOf(screen).getNextStartedActivity();
        assertEquals(MenuDetailsActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("203", menu.getStringExtra("goodsId"));
        assertNull(shadowOf(screen).getNextStartedActivity()); // one tap opens it once, though the details loaded twice
    }

    /** Opens the spec sheet with the given button, picks spec label i and taps + (count - 1) times (the count stops at the stock). */
    private void chooseSpec(int button, int i, int count) {
        // The same sheet opens from the add-to-cart button and from the buy-now button. The button
        // id decides what the sheet's addcar button does.
        Ui.click(screen.findViewById(button));
        ViewGroup labels = latestDialog().findViewById(R.id.labels);
        // The sheet offers both specs of goods 101, so i must be 0 or 1.
        assertEquals(2, labels.getChildCount());
        Ui.click(labels.getChildAt(i));
        // The count starts at 1, so count 5 means four taps on +. With a stock of 3, the shown
        // count stops at 3.
        for (int n = 1; n < count; n++) {
            Ui.click(latestDialog().findViewById(R.id.add));
        }
    }

    @Test
    public void specSheetAddsTheChosenSpecAndCountToTheServerCart() {
        loginAsSeededUser();
        // The stock is lowered so that the + taps in chooseSpec run into it.
        server.store().spec(server.store().goods(101), 1002).storage = 3;
        open();
        chooseSpec(R.id.button_jiarugouwuche, 1, 5);
        assertEquals("75.00", Ui.text(latestDialog(), R.id.tv_jiage));
        assertEquals("商品库存：3", Ui.text(latestDialog(), R.id.kucun));
        assertEquals("3", Ui.text(latestDialog(), R.id.tv_count));
        // Adding to the cart goes through the server. The toast marks the answer, and only after
        // it is the store's last cart line checked.
        Ui.click(latestDialog().findViewById(R.id.addcar));
        waitFor("cart toast", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.CartLine line = server.store().cart.get(server.store().cart.size() - 1);
        assertEquals(101, line.goodsId);
        assertEquals(1002, line.specId);
        assertEquals(3, line.num);
        // After adding, the screen's spec line shows the label of the chosen spec.
        assertEquals("1kg/盒", Ui.text(root(), R.id.select_tv));

        Ui.click(screen.findViewById(R.id.button_jiarugouwuche)); // the reopened sheet shows the kept count
        assertEquals("3", Ui.text(latestDialog(), R.id.tv_count));
    }

    @Test
    public void buyNowGoesToCheckoutWithTheChosenLine() {
        loginAsSeededUser();
        open();
        chooseSpec(R.id.lijigongmai, 0, 2);
        // In a sheet opened by buy-now, addcar starts checkout at once, with no server round trip.
        // That is why the intent is read without waiting.
        Ui.click(latestDialog().findViewById(R.id.addcar));
        Intent checkout = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShoppingCarOrderActivity.class.getName(), checkout.getComponent().getClassName());
        // The shipping fee passed on matches the transport fee shown on the details screen.
        assertEquals("8.00", checkout.getStringExtra("yunfei"));
        OrderBean line = ((List<OrderBean>) checkout.getSerializableExtra("beanList")).get(0);
        assertEquals("101", line.getGoods_id());
        assertEquals("1001", line.getSpec_id());
        assertEquals("2", line.getNum());
        assertEquals("39.90", line.getPrice());
        // Tag "1" marks a single goods line. MenuDetailsTest expects "2" for a set meal.
        assertEquals("1", line.getTag());
    }

    @Test
    public void guestIsSentToLoginInsteadOfTheSpecSheet() {
        // No login happens in this test, so the screen is opened as a guest.
        open();
        Ui.click(screen.findViewById(R.id.button_jiarugouwuche));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void favouriteTurnsOffAndOnOnTheServer() {
        loginAsSeededUser();
        open();
        // The seed already holds this favourite, so the first tap removes it and the second adds
        // it back.
        assertTrue(favourite());
        Ui.click(screen.findViewById(R.id.shoucang));
        waitFor("favourite removed", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(favourite());
        Ui.click(screen.findViewById(R.id.shoucang));
        waitFor("favourite added", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(favourite());
    }

    @Test
    public void shareHandsTheInviteLinkToWeChat() {
        // The fake is installed before the screen opens, so the share sheet uses it.
        FakeWeChat wechat = FakeWeChat.install();
        loginAsSeededUser();
        open();
        Ui.click(screen.findViewById(R.id.fenxiang));
        Ui.click(latestDialog().findViewById(R.id.weChat_friends));
        // The share ends with the invite path and a number. It is 0 for the friends button and 1
        // for the circle button.
        assertTrue(wechat.nextShare().endsWith("/invite/FG100001 0"));
        Ui.click(screen.findViewById(R.id.fenxiang));
        Ui.click(latestDialog().findViewById(R.id.circle_of_friends));
        assertTrue(wechat.nextShare().endsWith("/invite/FG100001 1"));
    }

    @Test
    public void customerServiceShowsTheServersPhoneAndDialsIt() {
        open();
        Ui.click(screen.findViewById(R.id.kefu));
        assertEquals("400-800-1234", Ui.text(latestDialog(), R.id.phone));
        // The call permission is granted before the tap, so the test reaches the ACTION_CALL
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Ui.click(latestDialog().findViewById(R.id.call));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }
}
