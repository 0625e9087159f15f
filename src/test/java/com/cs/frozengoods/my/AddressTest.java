/*
 * Drives the address list and the add/edit form against the in-process shop server under
 * Robolectric, and checks both what the screens show and what the server's store holds afterwards.
 * Each test logs in as the seeded user, opens MyAddressActivity through openList and reaches its
 * rows through row. The NewAddressActivity under test is built from the list's next started
 * intent, so it sees exactly the extras the list sent. pick works the area dialog by position in
 * its view hierarchy, and turn stands in for a fling on one picker column. The tests rely on the
 * two seeded addresses and on the seeded area tree whose first province is 广东省.
 */
package com.cs.frozengoods.my;

import static com.cs.frozengoods.my.PersonTest.click;
import static com.cs.frozengoods.my.PersonTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cs.frozengoods.Bean.OrderBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;
import com.cs.frozengoods.my.order.ShoppingCarOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import shopserver.Store;

/** Addresses: MyAddressActivity and NewAddressActivity (seeded 301 张三 default, 302 李四). */
public class AddressTest extends ShopTestBase {

    /**
     * Builds and fully sets up the list from the given intent, then waits until the adapter exists
     * and reports exactly rows items, because the addresses arrive from the server after setup.
     * Returning earlier would leave row with no views to find. The tests open the list with type
     * "0", while checkout starts it with type "1" so that a tapped row goes back to checkout.
     */
    private ActivityController<MyAddressActivity> openList(Intent intent, int rows) {
        ActivityController<MyAddressActivity> list = Robolectric.buildActivity(MyAddressActivity.class, intent).setup();
        RecyclerView view = list.get().findViewById(R.id.recyclerView);
        waitFor(rows + " addresses", () -> view.getAdapter() != null && view.getAdapter().getItemCount() == rows);
        return list;
    }

    private static View row(Activity screen, int position) {
        // Idles the main looper for 100 ms first so that pending layout passes run.
        // findViewByPosition returns null for a position that has not been laid out yet, and every
        // caller dereferences the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(position);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Turns a picker column to an index the way a fling does: the column's value and its listener. */
    private static void turn(NumberPicker column, int index) {
        // setValue alone does not notify the listener, and the screen's reaction to a change lives
        // in that listener, so the shadow's registered listener is called directly. The old value
        // passed is always 0.
        column.setValue(index);
        shadowOf(column).getOnValueChangeListener().onValueChange(column, 0, index);
    }

    /** Opens the area picker once the areas have loaded, turns to city and district of 广东省 and confirms. */
    private static void pick(Activity screen, int city, int district) {
        // The click is repeated inside the wait because the dialog opens only once the areas have
        // loaded. A click made before then shows no dialog, so the condition first holds on the
        // click that opens one.
        waitFor("area picker", () -> {
            screen.findViewById(R.id.area_list).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        // Reaches the picker by index: child 0 of the dialog content is the picker root, whose
        // child 0 is the button bar and child 1 the row of columns. Column 0 is never turned, so
        // the province stays at its first entry.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup columns = (ViewGroup) picker.getChildAt(1);
        // City is turned before district, so the district index is applied after the city's
        // listener has run.
        turn((NumberPicker) columns.getChildAt(1), city);
        turn((NumberPicker) columns.getChildAt(2), district);
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(2)); // 确定
    }

    @Test
    public void listMarksTheDefaultAndANewAddressFromThePickerBecomesTheDefault() {
        loginAsSeededUser();
        ActivityController<MyAddressActivity> list = openList(new Intent().putExtra("type", "0"), 2);
        View first = row(list.get(), 0);
        // The list masks what it shows: the name keeps only its first character, the mobile keeps
        // its first three and last four digits, and the address is starred after the city.
        assertEquals("张*", rowText(first, R.id.name));
        assertEquals("138****0000", rowText(first, R.id.mobile));
        assertEquals("广东省深圳市***", rowText(first, R.id.address));
        // Only address 301, the seeded default listed first, shows linear_moren.
        assertEquals(View.VISIBLE, first.findViewById(R.id.linear_moren).getVisibility());
        assertEquals(View.GONE, row(list.get(), 1).findViewById(R.id.linear_moren).getVisibility());

        click(list.get().findViewById(R.id.news));
        // The list is paused while the form is on top and resumed after the save, so that the test
        // can check the original list as well as a fresh one.
        list.pause();
        NewAddressActivity add = Robolectric.buildActivity(NewAddressActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        assertEquals("新增地址", text(add, R.id.title));
        type(add, R.id.name, "王五");
        type(add, R.id.phone, "13700000003");
        type(add, R.id.detail, "中关村大街1号");
        // The new address is expected at index before. The first save below must not change the
        // count, because no area has been picked yet.
        int before = server.store().addresses.size();
        click(add.findViewById(R.id.button_save));
        // Name, phone and detail alone are refused, since the area is still unset.
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());

        // Indices 1 and 1 give 深圳市 and 南山区 in the seeded tree, and the picker writes the three
        // levels separated by spaces.
        pick(add, 1, 1);
        assertEquals("广东省 深圳市 南山区", text(add, R.id.area_list));
        // Tapping select changes only the form: the store count stays at before, and the saved
        // address later comes back with isDefault set.
        click(add.findViewById(R.id.select));
        assertEquals(before, server.store().addresses.size());
        click(add.findViewById(R.id.button_save));
        waitFor("saved", add::isFinishing);

        Store.Address made = server.store().addresses.get(before);
        assertEquals("王五", made.name);
        // The picked indices are stored as ids for all three levels: province 440000, city 440300
        // and district 440305.
        assertEquals(440000, made.areaId);
        assertEquals(440300, made.cityId);
        assertEquals(440305, made.districtId);
        assertTrue(made.isDefault);
        // Saving a new default clears the flag on the previous default, 301.
        assertFalse(server.store().address(301).isDefault);
        list.resume();
        openList(list.getIntent(), 3);
        // The resumed list shows the new default first, masked as 王*, which shows that the list
        // reloads after the form closes.
        waitFor("new default first", () -> rowText(row(list.get(), 0), R.id.name).equals("王*"));
        assertEquals(View.VISIBLE, row(list.get(), 0).findViewById(R.id.linear_moren).getVisibility());
    }

    @Test
    public void anAddressIsEditedAndDeletedAfterTheConfirmDialog() {
        loginAsSeededUser();
        ActivityController<MyAddressActivity> list = openList(new Intent().putExtra("type", "0"), 2);
        // bianji on row 1 opens the form in edit mode, prefilled from address 302.
        click(row(list.get(), 1).findViewById(R.id.bianji));
        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        assertEquals("修改地址", text(edit, R.id.title));
        assertEquals("李四", text(edit, R.id.name));
        // The prefilled area text has no separators, unlike the text the picker writes.
        assertEquals("广东省广州市天河区", text(edit, R.id.area_list));
        type(edit, R.id.detail, "天河路200号");
        click(edit.findViewById(R.id.button_save));
        waitFor("edited", edit::isFinishing);
        // Only detail was changed, so district 440106 and the non-default flag of 302 survive the
        // edit.
        assertEquals("天河路200号", server.store().address(302).detail);
        assertEquals(440106, server.store().address(302).districtId);
        assertFalse(server.store().address(302).isDefault);

        // delect only opens a confirm dialog. Nothing is deleted until sure is tapped, and the row
        // leaves the adapter after the server has removed 302.
        click(row(list.get(), 1).findViewById(R.id.delect));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认要删除该地址吗？", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        click(confirm.findViewById(R.id.sure));
        waitFor("deleted", () -> server.store().address(302) == null);
        waitFor("row removed", () -> ((RecyclerView) list.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aCityWithNoDistrictsLeavesTheEditedAddressWithoutADistrict() {
        loginAsSeededUser();
        // Adds 珠海市 with an empty children list as the third city of the first province, so city
        // index 2 leaves the district column with nothing to choose.
        Store.Area city = new Store.Area();
        city.id = 440400;
        city.name = "珠海市";
        city.children = new ArrayList<>();
        server.store().areas.get(0).children.add(city);
        ActivityController<MyAddressActivity> list = openList(new Intent().putExtra("type", "0"), 2);
        click(row(list.get(), 1).findViewById(R.id.bianji));
        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        pick(edit, 2, 0);
        // The area text ends in a space with no district, and saving is refused with the same
        // message as an incomplete form.
        assertEquals("广东省 珠海市 ", text(edit, R.id.area_list));
        click(edit.findViewById(R.id.button_save));
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inPickModeATappedAddressGoesBackToCheckout() {
        loginAsSeededUser();
        // A single cart line for goods 101 with spec 1001 is enough to build checkout, which loads
        // and shows the default address by itself.
        OrderBean line = new OrderBean();
        line.setGoods_id("101");
        line.setSpec_id("1001");
        line.setNum("1");
        line.setPrice("39.90");
        line.setTag("1");
        ArrayList<OrderBean> lines = new ArrayList<>();
        lines.add(line);
        ShoppingCarOrderActivity checkout = Robolectric.buildActivity(ShoppingCarOrderActivity.class, new Intent()
                .putExtra("beanList", lines).putExtra("car_id", "").putExtra("yunfei", "8.00")).setup().get();
        waitFor("default address", () -> text(checkout, R.id.tv_name).startsWith("张*"));

        click(checkout.findViewById(R.id.xianshi_address));
        // xianshi_address starts the address list in pick mode, with type "1".
        Intent pick = shadowOf(checkout).getNextStartedActivity();
        assertEquals("1", pick.getStringExtra("type"));
        MyAddressActivity list = openList(pick, 2).get();
        // In pick mode, tapping a row's linear finishes the list and hands address 302 back to
        // checkout. Checkout shows the masked name and mobile together in tv_name, and no edit
        // screen is started.
        click(row(list, 1).findViewById(R.id.linear));
        assertTrue(list.isFinishing());
        assertEquals("李*139****0002", text(checkout, R.id.tv_name));
        assertEquals("广东省广州市***", text(checkout, R.id.tv_address));
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
