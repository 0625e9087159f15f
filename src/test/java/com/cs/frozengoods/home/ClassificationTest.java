/*
 * Checks ClassificationActivity's two lists against the seeded categories: the left list of five
 * top categories and the right grid of the selected one's children. open builds the screen for a
 * classId extra and waits until both lists hold data, and it sets screen, left and right, so every
 * test calls it first. One test adds categories to the server's store to force a second grid page.
 * Another holds the server's monitor so two selections are both sent before either is answered.
 */
package com.cs.frozengoods.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.Store;

/** The categories screen (ClassificationActivity) against the shop server's seed. */
public class ClassificationTest extends ShopTestBase {

    private ClassificationActivity screen;
    private RecyclerView left, right;

    private void open(String classId) {
        screen = Robolectric.buildActivity(ClassificationActivity.class, new Intent().putExtra("classId", classId)).setup().get();
        left = screen.findViewById(R.id.lv_fenlei_left);
        right = screen.findViewById(R.id.lv_fenlei_right);
        // Five is the seeded number of top categories.
        waitFor("both lists", () -> Ui.count(left) == 5 && Ui.count(right) > 0);
    }

    private View root() {
        return screen.getWindow().getDecorView();
    }

    /** The left row's selection mark (the bar beside the selected category). */
    private static boolean marked(View leftRow) {
        return leftRow.findViewById(R.id.image).getVisibility() == View.VISIBLE;
    }

    @Test
    public void preselectsTheCategoryPassedAndShowsItsSecondLevelGrid() {
        open("2");
        assertEquals("肉禽蛋品", Ui.text(root(), R.id.taocan));
        assertFalse(marked(Ui.row(left, 0)));
        // classId 2 selects left row 1, not row 0.
        assertTrue(marked(Ui.row(left, 1)));
        assertEquals(3, Ui.count(right));
        assertEquals("猪肉", Ui.text(Ui.row(right, 0), R.id.name));

        Ui.tap(left, 0);
        waitFor("seafood grid", () -> Ui.count(right) == 2);
        assertEquals("海鲜水产", Ui.text(root(), R.id.taocan));
        assertTrue(marked(Ui.row(left, 0)));
        Ui.click(Ui.row(right, 1).findViewById(R.id.image));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClassificationNextActivity.class.getName(), next.getComponent().getClassName());
        // Seafood's second child sends its id 12 under the goodsId extra.
        assertEquals("12", next.getStringExtra("goodsId"));
    }

    @Test
    public void rightGridLoadsTheNextPageOnPullUp() {
        for (int i = 0; i < 9; i++) {
            Store.Category c = new Store.Category();
            c.id = 2100 + i;
            c.parentId = 2;
            c.name = "肉类" + i;
            c.image = "class_21";
            server.store().categories.add(c);
        }
        open("2");
        assertEquals(9, Ui.count(right));
        RecyclerView.Adapter<?> grid = right.getAdapter();
        Ui.row(right, 8);
        Ui.pull(screen.findViewById(R.id.refreshLayout), -400);
        waitFor("page 2", () -> Ui.count(right) == 12);
        assertEquals("肉类8", Ui.text(Ui.row(right, 11), R.id.name));
        // The same adapter shows that page 2 was appended rather than a new list being set.
        assertSame(grid, right.getAdapter());
    }

    @Test
    public void aCategoryLeftBeforeItsGridArrivesDoesNotMixIntoTheNextOne() {
        open("2");
        // The seafood answer is the stale one; 速冻面点 was tapped last and must win.
        synchronized (server) { // the server answers neither request until both are sent
            Ui.tap(left, 0);
            Ui.tap(left, 2);
        }
        waitFor("速冻面点 grid", () -> "速冻面点".equals(Ui.text(root(), R.id.taocan)) && Ui.count(right) >= 2);
        Ui.idleFor(300);
        // After extra idle time the grid still has exactly 2 rows, so the stale seafood answer
        // added nothing.
        assertEquals(2, Ui.count(right));
        assertEquals("水饺", Ui.text(Ui.row(right, 0), R.id.name));
    }

    @Test
    public void searchOpensTheSearchScreen() {
        // With an empty classId the screen selects the first category, 海鲜水产.
        open("");
        assertEquals("海鲜水产", Ui.text(root(), R.id.taocan));
        Ui.click(screen.findViewById(R.id.search));
        assertEquals(SearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
