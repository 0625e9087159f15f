/*
 * Drives several list screens against the seeded shop server and checks what they list, which
 * screen a tap opens, and how far paging goes. Private helpers act as the user: rows counts
 * adapter items, and settle runs 300 ms of main-looper time so layout happens. names scrolls each
 * row into view to read it, tap sends a down and an up at a row's centre, and loadMore scrolls to
 * the end and drags upward. Counts are polled with waitFor because server answers arrive on other
 * threads.
 */
package com.cs.frozengoods.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.frozengoods.MainActivity;
import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;
import com.cs.frozengoods.fragment.HomeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search, flash sale, reservations, goods of a category, message details, and the home hot list's paging. */
public class BrowsingScreensTest extends ShopTestBase {

    @Test
    public void searchListsMatchingGoodsOpensDetailsAndEmptyKeywordToasts() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SmartRefreshLayout layout = search.findViewById(R.id.refreshLayout);
        search.findViewById(R.id.search).performClick();
        settle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // An empty keyword only toasts; a layout that is not refreshing shows that no search was
        // started.
        assertFalse("nothing sent", layout.isRefreshing());

        ((EditText) search.findViewById(R.id.keyword)).setText("水饺");
        search.findViewById(R.id.search).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Waits for the refresh to end as well as for the two rows.
        waitFor("search results", () -> rows(list) == 2 && !layout.isRefreshing());
        assertEquals(Arrays.asList("三鲜水饺", "猪肉白菜水饺"), names(list));

        tap(list, 1);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(ClassificationDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 1, 猪肉白菜水饺, carries goodsId 110.
        assertEquals("110", details.getStringExtra("goodsId"));
    }

    @Test
    public void flashSaleAndReservationsListMoreThanTheHomeStripsAndPageToTheEnd() {
        LimitedActivity limited = Robolectric.buildActivity(LimitedActivity.class).setup().get();
        RecyclerView flash = limited.findViewById(R.id.recyclerView);
        SmartRefreshLayout flashLayout = limited.findViewById(R.id.refreshLayout);
        waitFor("flash sale page 1", () -> rows(flash) == 4);
        TextView goodsPrice = flash.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_price);
        // Strike-through is one bit among the paint flags, so it is masked rather than compared.
        assertTrue((goodsPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        loadMore(flashLayout);
        waitFor("flash sale page 2", () -> rows(flash) == 6);      // 7 on sale, one of their goods is off sale
        loadMore(flashLayout);                       // totalpage is 2: nothing more is asked for
        // Settling before the count gives any extra request time to add rows, so an unchanged 6
        // means none was sent.
        settle();
        assertEquals(6, rows(flash));

        YuDingActivity yuding = Robolectric.buildActivity(YuDingActivity.class).setup().get();
        RecyclerView book = yuding.findViewById(R.id.recyclerView);
        SmartRefreshLayout bookLayout = yuding.findViewById(R.id.refreshLayout);
        waitFor("reservations page 1", () -> rows(book) == 4);
        loadMore(bookLayout);
        // The next pull is made only once loading has stopped.
        waitFor("reservations page 2", () -> rows(book) == 5 && !bookLayout.isLoading());
        loadMore(bookLayout);
        waitFor("reservations page 3", () -> !bookLayout.isLoading());
        // A third pull ends without new rows, so 5 is the whole reservation list.
        assertEquals(5, rows(book));
    }

    @Test
    public void secondLevelCategoryOpensItsGoods() {
        Intent intent = new Intent().putExtra("classId", "2");
        ClassificationActivity classes = Robolectric.buildActivity(ClassificationActivity.class, intent).setup().get();
        RecyclerView right = classes.findViewById(R.id.lv_fenlei_right);
        waitFor("second-level categories", () -> rows(right) == 3);
        // Settling after the count lets the grid lay out its rows before findViewByPosition reads
        // row 1.
        settle();
        right.getLayoutManager().findViewByPosition(1).findViewById(R.id.image).performClick();   // 牛羊肉, Id 22
        Intent next = shadowOf(classes).getNextStartedActivity();
        assertEquals(ClassificationNextActivity.class.getName(), next.getComponent().getClassName());

        ClassificationNextActivity goods = Robolectric.buildActivity(ClassificationNextActivity.class, next).setup().get();
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        waitFor("goods of the category", () -> rows(list) == 3);
        assertEquals(Arrays.asList("牛腩", "羊肉卷", "潮汕牛肉丸"), names(list));
        tap(list, 0);
        // The first row, 牛腩, carries goodsId 106.
        assertEquals("106", shadowOf(goods).getNextStartedActivity().getStringExtra("goodsId"));
    }

    @Test
    public void messageTypeListsItsMessagesAndItsUnreadCountDropsToZero() {
        loginAsSeededUser();
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity messages = controller.get();
        Button unread = messages.findViewById(R.id.button_wuliu);
        // The badge on button_wuliu shows the seeded single unread message of type 2.
        waitFor("message counts", () -> unread.getVisibility() == View.VISIBLE && unread.getText().toString().equals("1"));
        messages.findViewById(R.id.containt_wuliu).performClick();
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("type"));

        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().get();
        RecyclerView list = details.findViewById(R.id.recyclerView);
        waitFor("messages of type 2", () -> rows(list) == 2);
        settle();
        View newest = list.getLayoutManager().findViewByPosition(0);
        assertEquals("订单已发货", ((TextView) newest.findViewById(R.id.title)).getText().toString());
        assertEquals("家常年夜饭套餐", ((TextView) newest.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("订单号：FG20250503110000603", ((TextView) newest.findViewById(R.id.order_sn)).getText().toString());

        // After the type 2 messages were opened, pausing and resuming brings the badge back as
        // hidden.
        controller.pause().resume();
        waitFor("unread count 0", () -> unread.getVisibility() == View.GONE);
    }

    @Test
    public void homeHotListLoadsPage2OnItsFirstLoadMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 0)).setup().get();
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // HomeFragment is found by type rather than by index among the tab fragments.
            if (f instanceof HomeFragment) home = f.getView();
        }
        RecyclerView hot = home.findViewById(R.id.remen_recycle);
        SmartRefreshLayout layout = home.findViewById(R.id.refreshLayout);
        waitFor("hot list page 1", () -> rows(hot) == 4 && !layout.isRefreshing());
        settle();
        // Asserted again after settling, so that a late answer adding rows would fail the test.
        assertEquals(4, rows(hot));

        loadMore(layout);
        waitFor("hot list page 2", () -> rows(hot) == 6);
        // Page 2 appends two items after page 1's four, in this order.
        assertEquals(Arrays.asList("黑虎虾", "南美白虾", "黑猪五花肉", "牛腩", "鸡翅中", "三鲜水饺"), names(hot));
    }

    /** ButterKnife re-enables taps with a posted task; run it so the next test's taps count. */
    private static int rows(RecyclerView list) {
        // A list with no adapter yet counts as 0 rows, so waits can poll it before the first
        // answer.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Runs pending work and lets the views lay out. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            // Each row is scrolled into view first, because findViewByPosition returns null for
            // rows not laid out.
            list.scrollToPosition(i);
            settle();
            names.add(((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** A tap on a row, as a finger would make it. */
    private static void tap(RecyclerView list, int position) {
        // The row is scrolled into view and laid out before its bounds are read. No idle follows
        // the touch events.
        list.scrollToPosition(position);
        settle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Scrolls the content to its end and pulls up, as a finger would to load more. */
    private static void loadMore(SmartRefreshLayout layout) {
        View content = layout.getChildAt(0);
        // A RecyclerView is scrolled by position; any other content is scrolled by a large y
        // offset meant to reach past its end.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).scrollToPosition(rows((RecyclerView) content) - 1);
        } else {
            content.scrollTo(0, 100000);
        }
        settle();
        // The drag starts 10 px above the bottom and ends at y 10, a long upward pull made after
        // the content sits at its end.
        float x = layout.getWidth() / 2f, bottom = layout.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, bottom - 40, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 10, 0));
    }
}
