/*
 * Exercises the favourites list: paging by pulling up, deleting through a confirm dialog, and what
 * tapping a row, its image or its share button starts. open logs in, builds CollectionActivity and
 * waits for the first page, and it sets screen and list, which every helper after it uses.
 * favourite checks the server's store directly for a goods favourite of user 1.
 */
package com.cs.frozengoods.my;

import static com.cs.frozengoods.my.PersonTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.frozengoods.R;
import com.cs.frozengoods.FakeWeChat;
import com.cs.frozengoods.ShopTestBase;
import com.cs.frozengoods.home.ClassificationDetailsActivity;
import com.cs.frozengoods.home.MenuDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import shopserver.Store;

/** Favourites: CollectionActivity (seeded goods 101, 105 and set meal 201; the server pages by 10, newest first). */
public class CollectionTest extends ShopTestBase {

    private CollectionActivity screen;
    private RecyclerView list;

    private void open(int rows) {
        loginAsSeededUser();
        screen = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        list = screen.findViewById(R.id.recyclerView);
        waitFor(rows + " favourites", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    private View row(int position) {
        // Scrolls first because the RecyclerView lays out only visible rows, so positions such as
        // 9 or 11 would otherwise have no view.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.name)).getText().toString();
    }

    private boolean favourite(int goodsId) {
        // Matches only type 1 entries of user 1, the kind the first test adds for goods ids.
        return server.store().favourites.stream().anyMatch(f -> f.userId == 1 && f.type == 1 && f.targetId == goodsId);
    }

    /** A finger pulling the list up from near its bottom edge. */
    private static void pullUp(View layout) {
        // Starts at 90% of the height and moves up 15% per step in five MOVE events 10 ms apart,
        // then lifts at 15% of the height. With a 1000 px layout, for example, the finger goes
        // 900, 750, 600, 450, 300, 150, a 75% drag in 60 ms.
        float x = layout.getWidth() / 2f, from = layout.getHeight() * 0.9f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, from - i * layout.getHeight() * 0.15f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, from - layout.getHeight() * 0.75f, 0));
    }

    @Test
    public void pagesOnPullUpAndDeletesAfterTheConfirmDialog() {
        // Nine added favourites plus the three seeded make twelve, so the first page holds ten and
        // the pull loads the last two.
        for (int goodsId : new int[] {102, 103, 106, 107, 108, 109, 110, 111, 112}) {
            Store.Favourite f = new Store.Favourite();
            f.userId = 1;
            f.type = 1;
            f.targetId = goodsId;
            server.store().favourites.add(f);
        }
        open(10);
        // The list is newest first, so 112, added last, heads it.
        assertEquals("香草冰淇淋", name(0));
        assertEquals("黑猪五花肉", name(9));
        pullUp(screen.findViewById(R.id.refreshLayout));
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Appending the second page must not reset the list to its top.
        assertTrue("page 2 keeps the scroll", ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // The two oldest favourites, set meal 201 and goods 101, make up the second page.
        assertEquals("家常年夜饭套餐", name(10));
        assertEquals("黑虎虾", name(11));

        click(row(0).findViewById(R.id.delect));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认要删除该收藏吗？", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        click(confirm.findViewById(R.id.sure));
        // The row goes away only after the server has dropped 112, and the next-newest favourite
        // becomes row 0.
        waitFor("deleted on the server", () -> !favourite(112));
        waitFor("row removed", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("叉烧包", name(0));
    }

    @Test
    public void rowsOpenTheirGoodsOrSetMealAndShareHandsTheInviteLinkToWeChat() {
        FakeWeChat wechat = FakeWeChat.install();
        open(3);
        // Row 0 is goods 105 and opens ClassificationDetailsActivity, and row 1 is set meal 201
        // and opens MenuDetailsActivity. Both pass their id under goodsId.
        click(row(0).findViewById(R.id.linear));
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClassificationDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("105", goods.getStringExtra("goodsId"));
        click(row(1).findViewById(R.id.image));
        Intent menu = shadowOf(screen).getNextStartedActivity();
        assertEquals(MenuDetailsActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("201", menu.getStringExtra("goodsId"));

        click(row(2).findViewById(R.id.share_img));
        // The share hands WeChat the user's invite link followed by 0, the same suffix that
        // PersonTest's chat share produces, and the screen stays open.
        assertEquals("http://127.0.0.1:" + server.port() + "/invite/FG100001 0", wechat.nextShare());
        assertFalse(screen.isFinishing());
    }
}
