/*
 * Drives MainActivity opened on its personal tab and checks what that tab shows for the logged-in
 * seeded user versus a guest, and which screen each entry starts. openTab sets main, and click
 * reads started activities from main, so openTab must come first. Login, when wanted, happens
 * before openTab so the tab's first load already carries the token.
 */
package com.cs.frozengoods.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cs.frozengoods.MainActivity;
import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.my.AboutOursActivity;
import com.cs.frozengoods.my.CollectionActivity;
import com.cs.frozengoods.my.FeedbackActivity;
import com.cs.frozengoods.my.MyAddressActivity;
import com.cs.frozengoods.my.MyCardActivity;
import com.cs.frozengoods.my.PersonActivity;
import com.cs.frozengoods.my.PointDescriptionActivity;
import com.cs.frozengoods.my.order.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The personal tab (tab 2 of MainActivity). */
public class PersonalCenterTest extends ShopTestBase {

    private MainActivity main;

    private PersonalCenterFragment openTab() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 2)).setup().get();
        // Takes the first fragment the manager reports as the personal tab; the cast fails the
        // test if it is not.
        return (PersonalCenterFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private Intent click(PersonalCenterFragment tab, int id) {
        tab.getView().findViewById(id).performClick();
        // Idling runs the work the click posted. getNextStartedActivity then takes the oldest
        // started intent off the queue, so each click is checked against its own intent.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTheSeededNicknameAndOrderCounts() {
        loginAsSeededUser();
        PersonalCenterFragment tab = openTab();
        waitFor("nickname", () -> tab.nickname.getText().toString().equals("冻品达人"));
        // Waited for separately because the nickname being set says nothing about the counts. Once
        // num20 shows 1, the other counts are asserted directly.
        waitFor("order counts", () -> tab.num20.getText().toString().equals("1"));
        assertEquals("1", tab.num30.getText().toString());
        assertEquals("1", tab.num40.getText().toString());
        assertEquals(View.GONE, tab.login.getVisibility());

        // Checks that the tab listens for this broadcast action and shows its name extra as the
        // nickname.
        main.sendBroadcast(new Intent("info_modify_head_iv").putExtra("name", "新昵称"));
        waitFor("broadcast name", () -> tab.nickname.getText().toString().equals("新昵称"));
    }

    @Test
    public void aGuestSeesTheLoginPrompt() {
        PersonalCenterFragment tab = openTab();
        assertEquals(View.VISIBLE, tab.login.getVisibility());
        assertEquals(View.GONE, tab.nickname.getVisibility());
        assertEquals(LoginActivity.class.getName(), click(tab, R.id.login).getComponent().getClassName());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        loginAsSeededUser();
        PersonalCenterFragment tab = openTab();
        int[] ids = {R.id.person_info, R.id.my_card, R.id.my_collection, R.id.my_address, R.id.feedback,
                R.id.about_ours, R.id.point_description};
        Class<?>[] screens = {PersonActivity.class, MyCardActivity.class, CollectionActivity.class, MyAddressActivity.class,
                FeedbackActivity.class, AboutOursActivity.class, PointDescriptionActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), click(tab, ids[i]).getComponent().getClassName());
        }
        // my_address is clicked a second time just to read its extra: the address screen is opened
        // with type "0".
        assertEquals("0", click(tab, R.id.my_address).getStringExtra("type"));

        int[] orders = {R.id.all_order, R.id.daifukuan, R.id.daifahuo, R.id.daishouhuo, R.id.yiwancheng};
        // Same order as the ids above. All orders carries an empty status; the four state tabs
        // carry 10 to 40.
        String[] states = {"", "10", "20", "30", "40"};
        for (int i = 0; i < orders.length; i++) {
            Intent intent = click(tab, orders[i]);
            assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(states[i], intent.getStringExtra("status"));
        }
    }
}
