/*
 * Checks the launch route in Robolectric: launch() starts SplashActivity, advances the main looper
 * two seconds so its delayed navigation runs, and returns the first activity it started. The tab
 * test then starts MainActivity with that same intent, clicks every tab and recreates the screen.
 */
package com.cs.frozengoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cs.frozengoods.fragment.HomeFragment;
import com.cs.frozengoods.fragment.PersonalCenterFragment;
import com.cs.frozengoods.fragment.ShoppingCartFragment;
import com.cs.frozengoods.login.GuidePagesActivity;
import com.cs.frozengoods.login.SplashActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher path: SplashActivity opens the guide pages on a first run, MainActivity with its tabs after. */
public class AppStartTest extends ShopTestBase {

    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensGuidePages() {
        Intent next = launch();
        assertEquals(GuidePagesActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guideSeenOpensHomeTabAndEachTabShowsItsFragment() {
        // Storing the GuidePages key in the "login" preferences is what moves the route from the
        // guide pages to MainActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .edit().putString("GuidePages", "GuidePages").commit();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // type 0 pairs with the Home tab that must be shown below.
        assertEquals(0, next.getIntExtra("type", -1));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        CommonTabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页", tabs.getTitleView(0).getText().toString());
        assertEquals("购物车", tabs.getTitleView(1).getText().toString());
        assertEquals("个人中心", tabs.getTitleView(2).getText().toString());
        assertShown(main, HomeFragment.class);

        Class<?>[] expected = {HomeFragment.class, ShoppingCartFragment.class, PersonalCenterFragment.class};
        // Tabs are clicked from last to first through the tab container, the layout's first child,
        // so each click leaves a different fragment and the loop ends back on Home.
        for (int i = 2; i >= 0; i--) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, expected[i]);
        }

        // After recreation Home must be visible again and R.id.frame must hold a single fragment,
        // so restored and newly created fragments may not pile up there.
        controller.recreate();
        main = controller.get();
        assertShown(main, HomeFragment.class);
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frame).count());
    }

    @Test
    public void tapOnTheSplashOpensHomeOnlyOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The tap comes before the timer has run and no GuidePages flag is set, yet MainActivity
        // is expected.
        splash.findViewById(R.id.linear).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second started intent would mean both the tap and the timer navigated.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static void assertShown(MainActivity main, Class<?> type) {
        // Idling first lets pending fragment transactions commit before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                assertTrue(type.getSimpleName() + " shown", f.isVisible());
                return;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }
}
