/*
 * Takes the phone-change screen through an empty number, a sent code with its countdown, a wrong
 * code and the server's real code. After each step it checks the mobile the server stores for user
 * 1. While a code is valid, the send button is replaced by a countdown view, and the button comes
 * back once the countdown runs out.
 */
package com.cs.frozengoods.my;

import static com.cs.frozengoods.my.PersonTest.click;
import static com.cs.frozengoods.my.PersonTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cs.frozengoods.R;
import com.cs.frozengoods.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Change phone: ChangePhone1Activity sends a type-4 code, counts down and changes the phone on the server. */
public class ChangePhoneTest extends ShopTestBase {

    @Test
    public void theServersCodeChangesThePhoneAndAWrongOneShowsTheServersMessage() {
        loginAsSeededUser();
        ChangePhone1Activity screen = Robolectric.buildActivity(ChangePhone1Activity.class).setup().get();
        EditText phone = screen.findViewById(R.id.phone);
        EditText code = screen.findViewById(R.id.code);
        View send = screen.findViewById(R.id.send_code_tv);
        View countdown = screen.findViewById(R.id.send_code_tv2);

        send.performClick();
        float shake = 0;
        // Runs main-looper tasks one at a time and records the largest horizontal offset of the
        // phone field. Idling all at once would let the animation finish before any offset could
        // be read.
        for (int i = 0; i < 10; i++) { // animation frames, one at a time
            shadowOf(Looper.getMainLooper()).runOneTask();
            shake = Math.max(shake, Math.abs(phone.getTranslationX()));
        }
        assertTrue("phone field shakes", shake > 5);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The refused send issued no type-4 code for the number.
        assertNull(server.smsCode("13911112222", "4"));

        phone.setText("13911112222");
        click(send);
        waitFor("countdown", () -> countdown.getVisibility() == View.VISIBLE);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, send.getVisibility());
        // After 20 seconds the countdown reads 39 or 40, so it started near 60. The alternation
        // allows for a tick landing on either side of the 20-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(text(screen, R.id.send_code_tv2), text(screen, R.id.send_code_tv2).matches("还剩(39|40)秒"));

        code.setText("000000");
        click(screen.findViewById(R.id.finish));
        waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the seeded mobile unchanged.
        assertEquals("13800000000", server.store().user(1).mobile);

        code.setText(server.smsCode("13911112222", "4"));
        click(screen.findViewById(R.id.finish));
        waitFor("phone changed", screen::isFinishing);
        assertEquals("13911112222", server.store().user(1).mobile);

        // Another 41 seconds takes the countdown past its end even though the screen has finished,
        // and the send button is visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals(View.VISIBLE, send.getVisibility());
    }
}
