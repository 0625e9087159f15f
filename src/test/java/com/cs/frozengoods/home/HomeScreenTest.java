/*
 * Tests the home tab inside MainActivity against the seeded shop server. It covers the category
 * grid, the flash-sale, booking and hot lists, the banner, and the dialogs shown on first run, for
 * new users and for updates. openHome() builds MainActivity on tab 0 and keeps handles to the four
 * lists. It waits until each list and the banner hold their seeded counts, so assertions never run
 * against half-loaded data. The dialog tests open the home tab twice. Between the two opens they
 * dismiss and reset every dialog, so the second open shows only what is newly shown. The tests
 * also change server-store fields to steer the next answer.
 */
package com.cs.frozengoods.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cs.frozengoods.MainActivity;
import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.login.UserAgreementActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab (HomeFragment inside MainActivity) against the shop server's seed. */
public class HomeScreenTest extends ShopTestBase {

    /**
     * Rebuilt by every openHome() call. The list fields below are found again each time, so they
     * always belong to the latest MainActivity.
     */
    private MainActivity main;
    private RecyclerView grid, flash, book, hot;

    /** Opens MainActivity on the home tab and waits until every section has its server data. */
    private void openHome() {
        // Extra type 0 selects the home tab. The tests find all their views inside MainActivity's
        // own layout.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 0)).setup().get();
        grid = main.findViewById(R.id.recyclerView);
        flash = main.findViewById(R.id.xianshi);
        book = main.findViewById(R.id.yuding);
        hot = main.findViewById(R.id.remen_recycle);
        // The Banner's first child is its ViewPager. The slide count is known only once that pager
        // has an adapter.
        ViewPager slides = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // The wait needs every section's count, so a slow section makes openHome() wait for it.
        waitFor("home sections", () -> Ui.count(grid) == 4 && Ui.count(flash) == 3 && Ui.count(book) == 3
                && Ui.count(hot) == 4 && slides.getAdapter() != null && slides.getAdapter().getCount() == 4);
    }

    /** The shown dialog whose layout holds the view id, or null. */
    private static Dialog dialogWith(int id) {
        // The shown-dialogs list also keeps dialogs that were dismissed. isShowing() filters those
        // out, and the layout id tells the dialog kinds apart.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static void dismissAll() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        // Runs the dismiss callbacks before the tests clear the dialog list with
        // ShadowDialog.reset().
        Ui.idle();
    }

    @Test
    public void sectionsShowServerDataAndHotListRefreshesAndLoadsMore() {
        openHome();
        assertEquals("海鲜水产", Ui.text(Ui.row(grid, 0), R.id.title));
        assertEquals("黑虎虾", Ui.text(Ui.row(flash, 0), R.id.name));
        assertEquals("¥29.90", Ui.text(Ui.row(flash, 0), R.id.flashPrice));
        assertEquals("南美白虾", Ui.text(Ui.row(book, 0), R.id.name));
        assertEquals("¥45.00", Ui.text(Ui.row(book, 0), R.id.flashPrice));
        assertEquals("黑虎虾", Ui.text(Ui.row(hot, 0), R.id.name));

        View refresh = main.findViewById(R.id.refreshLayout);
        NestedScrollView content = (NestedScrollView) ((ViewGroup) refresh).getChildAt(0);
        // Scrolling to the bottom first makes the upward pull below load more instead of
        // refreshing.
        content.scrollTo(0, content.getChildAt(0).getHeight());
        Ui.pull(refresh, -400);
        waitFor("hot list grows", () -> Ui.count(hot) > 4);
        // Changing the server's data between loads proves the refresh fetches again. With 101 no
        // longer hot, the refreshed first row is a different goods.
        server.store().goods(101).hot = false;
        // A downward pull refreshes only from the top, so the content is scrolled back up first.
        content.scrollTo(0, 0);
        Ui.pull(refresh, 400);
        waitFor("hot list refreshed", () -> Ui.count(hot) == 4 && "南美白虾".equals(Ui.text(Ui.row(hot, 0), R.id.name)));
        content.scrollTo(0, content.getChildAt(0).getHeight());
        Ui.pull(refresh, -400);
        // The refreshed page holds 4 rows again, and the next load adds exactly one, making 5.
        waitFor("hot list grows again", () -> Ui.count(hot) == 5);

        // Grid row 1 opens the category screen with class id "2", passed as a String.
        Ui.tap(grid, 1);
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassificationActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("classId"));
        // The set-meal image opens the category screen as well, with class id "5".
        Ui.click(main.findViewById(R.id.menu_img));
        assertEquals("5", shadowOf(main).getNextStartedActivity().getStringExtra("classId"));
    }

    /** Shows banner slide i and taps it (the slides' pages carry their image URL as description). */
    private void tapSlide(int i) {
        ViewPager slides = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // Jumping to the slide without animation lets a single idle() settle the pager. The pager
        // also keeps neighbouring pages as children.
        slides.setCurrentItem(i, false);
        Ui.idle();
        for (int c = 0; c < slides.getChildCount(); c++) {
            View page = slides.getChildAt(c);
            // Each slide is found by its image name, which is numbered from 1. Slide 0 matches a
            // description ending in banner_1.png.
            if (String.valueOf(page.getContentDescription()).endsWith("banner_" + (i + 1) + ".png")) {
                Ui.click(page);
                return;
            }
        }
        // Fails loudly if no child page carries the wanted image, instead of tapping the wrong
        // slide.
        throw new AssertionError("slide " + i + " not shown");
    }

    @Test
    public void bannerSlideOpensGoodsOnSaleToastsGoneGoodsAndIgnoresEmptyLinks() {
        openHome();
        tapSlide(0);
        // The details screen opens only after an asynchronous answer, so the test waits for the
        // intent to appear.
        waitFor("details of 101", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassificationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("goodsId"));

        tapSlide(1);
        waitFor("off-sale toast", () -> "该商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing toasts here makes the null check below prove that slides 2 and 3 produce no
        // toast.
        ShadowToast.reset();
        tapSlide(2);
        tapSlide(3);
        // Gives any late server answer time to arrive before the test asserts that nothing
        // happened.
        Ui.idleFor(500);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunDialogShowsOnceAndItsAgreeButtonOpensTheAgreement() {
        openHome();
        // The first-run dialog is recognised by its call button. A later null from dialogWith
        // shows that it was not shown again.
        Dialog first = dialogWith(R.id.call);
        Ui.click(first.findViewById(R.id.call));
        assertEquals(UserAgreementActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        dismissAll();
        // Clearing the dialog list means dialogWith sees only dialogs shown by the second
        // openHome().
        ShadowDialog.reset();
        openHome();
        assertNull(dialogWith(R.id.call));
    }

    @Test
    public void newUserSeesTheRedPacketDialogOnce() {
        // Logs in as a different mobile from the seeded user. Only this user gets the red-packet
        // dialog.
        ApplicationValues.token = server.tokenFor("13700000001");
        openHome();
        waitFor("red packets", () -> dialogWith(R.id.guanbi) != null);
        RecyclerView packets = dialogWith(R.id.guanbi).findViewById(R.id.recyclerView);
        assertEquals(2, Ui.count(packets));
        assertEquals("无门槛", Ui.text(Ui.row(packets, 0), R.id.limit));
        // The second packet's text includes its threshold with two decimals.
        assertEquals("满99.00可用", Ui.text(Ui.row(packets, 1), R.id.limit));
        Ui.click(dialogWith(R.id.guanbi).findViewById(R.id.button));
        dismissAll();
        ShadowDialog.reset();
        openHome();
        // Waits out a late dialog before asserting that none appeared.
        Ui.idleFor(500);
        assertNull(dialogWith(R.id.guanbi));
    }

    @Test
    public void updateDialogShowsOnlyWhenTheServerVersionIsNewer() {
        openHome();
        waitFor("update dialog", () -> dialogWith(R.id.sure) != null);
        // The update dialog's sure button starts an ACTION_VIEW intent for the server's download
        // link.
        Ui.click(dialogWith(R.id.sure).findViewById(R.id.sure));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/download/frozengoods-2.0.0.apk"));
        dismissAll();
        ShadowDialog.reset();

        // With the server's version for key "1" set to 1.0.0, it is no longer newer, so the
        // reopened home tab must not show the dialog.
        server.store().editions.get("1").edition = "1.0.0";
        openHome();
        Ui.idleFor(500);
        assertNull(dialogWith(R.id.sure));
    }
}
