/*
 * Checks the two coupon tabs of MyCardActivity against the server's coupons, and checks that a
 * refresh after an empty reply shows rows again. coupons waits for a tab's adapter to reach the
 * given size, then flattens each row's title, price and time into one line, so a whole tab
 * compares as one string. The tabs are the fragment manager's fragments in order: 0 is usable and
 * 1 is expired. The seeded used coupon 404 shows in neither tab.
 */
package com.cs.frozengoods.my;

import static com.cs.frozengoods.my.PersonTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** Coupons: MyCardActivity's tabs (seeded 401 5.00 and 402 20.00 usable, 403 expired, 404 used). */
public class CouponsTest extends ShopTestBase {

    /** The tab's coupons as "title price validity" lines, once its list has the expected size. */
    private static String coupons(Fragment tab, int count) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        waitFor(count + " coupons", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Idles 100 ms so the rows are laid out; before that, findViewByPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            for (int id : new int[] {R.id.title, R.id.price, R.id.time}) {
                // Fields are joined by spaces and each row ends with a newline, for example
                // "满50减10 10.00 有效期:2024-01-01-2024-12-31\n".
                out.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.time ? "\n" : " ");
            }
        }
        return out.toString();
    }

    @Test
    public void usableAndExpiredTabsShowTheServersCouponsWithAmountAndValidity() {
        loginAsSeededUser();
        MyCardActivity screen = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        ViewGroup tabs = screen.findViewById(R.id.tabLayout);
        assertEquals("可用优惠券", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("失效优惠券", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Amounts come back with two decimals, and validity joins the start and end dates with a
        // hyphen.
        assertEquals("无门槛券 5.00 有效期:2025-01-01-2099-12-31\n满100减20 20.00 有效期:2025-01-01-2099-12-31\n",
                coupons(screen.getSupportFragmentManager().getFragments().get(0), 2));

        // Tapping the second tab label switches the pager to page 1.
        click(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_information)).getCurrentItem());
        assertEquals("满50减10 10.00 有效期:2024-01-01-2024-12-31\n",
                coupons(screen.getSupportFragmentManager().getFragments().get(1), 1));
    }

    @Test
    public void aRefreshWithCouponsHidesTheEmptyViewAnEarlierEmptyReplyShowed() {
        loginAsSeededUser();
        List<Store.Coupon> seeded = new ArrayList<>(server.store().coupons);
        // Empties the store before the screen opens, so both tabs' first load gets no coupons. The
        // seeded list is kept so it can be put back.
        server.store().coupons.clear();
        MyCardActivity screen = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        for (Fragment tab : tabs) {
            waitFor("empty view", () -> tab.getView().findViewById(R.id.zanwushuju).getVisibility() == View.VISIBLE);
        }
        server.store().coupons.addAll(seeded);
        // autoRefresh reloads each tab. The expected counts 2 - i, that is 2 then 1, match the
        // usable and expired tabs, and each tab's empty view must hide again once rows arrive.
        for (int i = 0; i < 2; i++) {
            ((SmartRefreshLayout) tabs.get(i).getView().findViewById(R.id.refreshLayout)).autoRefresh();
            coupons(tabs.get(i), 2 - i);
            assertEquals(View.GONE, tabs.get(i).getView().findViewById(R.id.zanwushuju).getVisibility());
        }
    }
}
