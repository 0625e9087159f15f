/*
 * Tests the set-meal screen against the seeded menus 201, 202 and 203, which sit next to each
 * other in that order. open() waits until the wanted menu's name is on screen. pullTo() drags the
 * refresh layout from its top or bottom edge to move to the previous or next set meal. It then
 * waits past the screen's two-second delay until the wanted name shows. Cart, buy-now and
 * favourite results are checked in the server store and in the started checkout intent.
 */
package com.cs.frozengoods.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.frozengoods.Bean.OrderBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;
import com.cs.frozengoods.my.order.ShoppingCarOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.Store;

/** The set-meal screen (MenuDetailsActivity) against the shop server's seed (menus 201, 202, 203 in order). */
public class MenuDetailsTest extends ShopTestBase {

    /**
     * Set by open() and used by root(), pullTo() and the tests. It always refers to the most
     * recently built screen.
     */
    private MenuDetailsActivity screen;

    private void open(String menuId, String name) {
        screen = Robolectric.buildActivity(MenuDetailsActivity.class, new Intent().putExtra("goodsId", menuId)).setup().get();
        // The name doubles as the wait condition, so callers must pass the name the server has for
        // that menu id.
        waitFor(name, () -> name.equals(Ui.text(root(), R.id.goods_name)));
    }

    private View root() {
        return screen.getWindow().getDecorView();
    }

    private static String html(WebView view) {
        // Reads the HTML most recently passed to the WebView through loadDataWithBaseURL. Markup
        // checks therefore test what the screen loaded, not what was rendered.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /** Pulls the screen down (dy > 0) or up and waits out the screen's 2 s delay for the menu named. */
    private void pullTo(float dy, String name) {
        NestedScrollView content = screen.findViewById(R.id.nestedScrollView);
        // A downward pull starts at the top of the content, and an upward pull starts scrolled to
        // the bottom, so the gesture reaches the edge action.
        content.scrollTo(0, dy > 0 ? 0 : content.getChildAt(0).getHeight());
        Ui.idle();
        Ui.pull(screen.findViewById(R.id.refreshLayout), dy);
        // 2100 ms is just over the screen's two-second delay, so the move has been made before the
        // name check starts.
        Ui.idleFor(2100);
        waitFor(name, () -> name.equals(Ui.text(root(), R.id.goods_name)));
    }

    private boolean favourite() {
        // Checks for a type 2 favourite for user 1 and set meal 201. GoodsDetailsTest uses type 1
        // for goods 101.
        return server.store().favourites.stream().anyMatch(f -> f.userId == 1 && f.type == 2 && f.targetId == 201);
    }

    @Test
    public void showsItsDishesPriceAndHtmlTexts() {
        open("202", "火锅套餐");
        // The price is shown with two decimals after a fixed prefix.
        assertEquals("套餐参考价格¥128.00", Ui.text(root(), R.id.goods_price));
        RecyclerView dishes = screen.findViewById(R.id.recyclerView);
        assertEquals(3, Ui.count(dishes));
        assertEquals("涮羊肉", Ui.text(Ui.row(dishes, 0), R.id.name));
        // Each dish row shows its portion text in parentheses.
        assertEquals("(羊肉卷400g)", Ui.text(Ui.row(dishes, 0), R.id.use));
        assertTrue(html(screen.findViewById(R.id.webview)).contains("<p>涮锅三件套。</p>"));
        assertTrue(html(screen.findViewById(R.id.webview2)).contains("锅底煮沸后依次下入牛肉丸"));
    }

    @Test
    public void pullingMovesToThePreviousAndNextSetMealWithToastsAtTheEnds() {
        loginAsSeededUser();
        open("202", "火锅套餐");
        // Pulling down from 202 moves to 201. Since 201 is the first menu, the screen also shows
        // the first-item toast.
        pullTo(400, "家常年夜饭套餐");
        assertEquals("已是第一条", ShadowToast.getTextOfLatestToast());
        pullTo(-400, "火锅套餐");
        pullTo(-400, "海鲜宴");
        // Moving up from 202 reaches 203, the last menu, which raises the last-item toast.
        assertEquals("已是最后一条", ShadowToast.getTextOfLatestToast());
        pullTo(-400, "海鲜宴"); // nothing after the last: it stays, and the cart gets it
        Ui.click(screen.findViewById(R.id.containt2));
        waitFor("cart toast", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart line goes to the menu the screen stayed on after the extra pull.
        assertEquals(203, server.store().cart.get(server.store().cart.size() - 1).goodsId);
    }

    @Test
    public void addToCartAndBuyNowCarryTheSetMeal() {
        loginAsSeededUser();
        open("202", "火锅套餐");
        Ui.click(screen.findViewById(R.id.containt2));
        waitFor("cart toast", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.CartLine line = server.store().cart.get(server.store().cart.size() - 1);
        // Tag 2 marks a set-meal line, and a single add puts in a quantity of 1.
        assertEquals(2, line.tag);
        assertEquals(202, line.goodsId);
        assertEquals(1, line.num);

        // Buy-now does not wait on the server. It starts checkout at once with the menu's own
        // price and shipping fee.
        Ui.click(screen.findViewById(R.id.lijigongmai));
        Intent checkout = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShoppingCarOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("10.00", checkout.getStringExtra("yunfei"));
        OrderBean bought = ((List<OrderBean>) checkout.getSerializableExtra("beanList")).get(0);
        assertEquals("202", bought.getGoods_id());
        assertEquals("128.00", bought.getPrice());
        assertEquals("2", bought.getTag());
    }

    @Test
    public void favouriteTurnsOffAndOnOnTheServer() {
        loginAsSeededUser();
        open("201", "家常年夜饭套餐");
        assertTrue(favourite());
        Ui.click(screen.findViewById(R.id.shoucang));
        waitFor("favourite removed", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(favourite());
        Ui.click(screen.findViewById(R.id.shoucang));
        waitFor("favourite added", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(favourite());
    }
}
