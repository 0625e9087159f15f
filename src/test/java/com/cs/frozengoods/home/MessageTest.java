/*
 * Tests the message centre, where each of the four message types has a row with its latest text,
 * time and unread badge. Before opening, a test can add messages or mark them read in the server
 * store, which changes what the rows show. open() logs in as the seeded user and waits until the
 * coupon row replaces its empty text. The second test checks that each row opens the details
 * screen with its type number.
 */
package com.cs.frozengoods.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The message centre (MessageActivity) against the seeded user's messages (one unread of each type). */
public class MessageTest extends ShopTestBase {

    /**
     * Longer than 35 characters, so the logistics row must show the first 35 characters followed
     * by "...".
     */
    private static final String LONG = "您的订单已由顺丰冷运发出，请保持电话畅通，冷链车预计今天下午三点到五点之间送达您填写的收货地址";

    private MessageActivity screen;

    private void open() {
        loginAsSeededUser();
        screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The coupon row keeps its empty text until the server's answer arrives, so a change in
        // that text marks the load.
        waitFor("messages", () -> !"暂无消息".equals(Ui.text(root(), R.id.details_youhuiquan)));
    }

    private View root() {
        return screen.getWindow().getDecorView();
    }

    @Test
    public void showsEachTypesLatestTextCutTo35WithTimeAndUnreadBadge() {
        // A second unread type 2 message becomes the row's latest text and raises its badge to 2.
        server.store().message(1, 2, "订单已发货", LONG);
        // With every type 3 message read, that row's badge must be hidden (GONE).
        server.store().messages.stream().filter(m -> m.type == 3).forEach(m -> m.read = true);
        open();
        assertEquals("五一期间冷链配送时间调整为每日9:00-21:00", Ui.text(root(), R.id.details));
        assertEquals("2025-04-30 09:00", Ui.text(root(), R.id.time));
        assertEquals("1", Ui.text(root(), R.id.button));
        assertEquals(LONG.substring(0, 35) + "...", Ui.text(root(), R.id.details_wuliu));
        assertEquals("2", Ui.text(root(), R.id.button_wuliu));
        assertEquals("您邀请的好友小李已加入", Ui.text(root(), R.id.details_yaoqing));
        assertEquals("2025-04-25 12:00", Ui.text(root(), R.id.time_yaoqing));
        assertEquals(View.GONE, screen.findViewById(R.id.button_yaoqing).getVisibility());
        assertEquals("满100减20优惠券已放入您的账户", Ui.text(root(), R.id.details_youhuiquan));
        assertEquals("1", Ui.text(root(), R.id.button_youhuiquan));
    }

    @Test
    public void eachRowOpensMessageDetailsWithItsType() {
        open();
        // The rows are listed in type order, so row i must pass type i + 1 as a String.
        int[] rows = {R.id.containt, R.id.containt_wuliu, R.id.containt_yaoqing, R.id.containt_youhuiquan};
        for (int i = 0; i < rows.length; i++) {
            Ui.click(screen.findViewById(rows[i]));
            Intent details = shadowOf(screen).getNextStartedActivity();
            assertEquals(MessageDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), details.getStringExtra("type"));
        }
    }
}
