/*
 * Tests how a user gets in: guide pages on first launch, phone and SMS-code login, WeChat sign-in
 * followed by phone binding, and the forced return to login when the server answers 501. The tests
 * drive the real activities by building them with Robolectric. They follow each step through the
 * intent it starts, then build the next activity from that intent. The shared state checked
 * throughout is the "login" preferences file and ApplicationValues.token, which must agree after a
 * login. FakeWeChat stands in for the WeChat SDK, recording the requests sent and feeding back
 * answers.
 */
package com.cs.frozengoods.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.cs.frozengoods.MainActivity;
import com.cs.frozengoods.R;
import com.cs.frozengoods.FakeWeChat;
import com.cs.frozengoods.ShopTestBase;
import com.cs.frozengoods.home.MessageActivity;
import com.cs.frozengoods.https.ApplicationValues;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.ShopServer;

/** Guide pages, phone login, WeChat sign-in with phone binding, and the forced logout on "501". */
public class LoginFlowTest extends ShopTestBase {


    @Test
    public void firstLaunchShowsGuidePagesThenMainAndTheNextLaunchSkipsThem() {
        // The first launch has no guide flag, so the splash screen sends the user to the guide
        // pages.
        Intent guide = launch();
        assertEquals(GuidePagesActivity.class.getName(), guide.getComponent().getClassName());
        GuidePagesActivity pages = Robolectric.buildActivity(GuidePagesActivity.class, guide).setup().get();
        assertEquals(3, ((ViewPager) pages.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The guide button must open MainActivity on tab 0 and finish the guide screen.
        pages.findViewById(R.id.button).performClick();
        assertMain(shadowOf(pages).getNextStartedActivity());
        assertTrue(pages.isFinishing());

        ApplicationValues.GuidePages = "";           // a new process reads it from the preferences again
        // With the in-memory flag cleared, the stored value alone must be enough to skip the guide
        // pages.
        assertMain(launch());
    }

    @Test
    public void loginWithAnEmptyPhoneOrCodeStaysAndToastsAndLeadsToWeChatSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the phone number is checked first.
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Runs the posted task that lets the debounced click listener accept the next tap.
        idle();
        ((EditText) login.findViewById(R.id.phone)).setText(ShopServer.SEED_MOBILE);
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A missing code must keep the login screen open and start nothing.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        idle();
        // The WeChat button still works after the failed attempts, because the idle() above
        // re-enabled taps.
        login.findViewById(R.id.weixin_login).performClick();
        assertEquals(WeiXinLoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithTheCodeTheServerSentStoresTheTokenAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(ShopServer.SEED_MOBILE);
        login.findViewById(R.id.send_code_tv).performClick();
        // The second send view becomes visible only once the code request has been answered.
        waitFor("SMS code", () -> login.findViewById(R.id.send_code_tv2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.findViewById(R.id.send_code_tv).getVisibility());
        ((EditText) login.findViewById(R.id.code)).setText(server.smsCode(ShopServer.SEED_MOBILE, "1"));
        idle();
        login.findViewById(R.id.login).performClick();
        waitFor("login", login::isFinishing);

        assertMain(shadowOf(login).getNextStartedActivity());
        // The stored token and the in-memory one must match, and the server must map that token to
        // the seeded mobile.
        String token = prefs().getString("token", "");
        assertEquals(token, ApplicationValues.token);
        assertEquals(ShopServer.SEED_MOBILE, server.store().userByToken(token).mobile);
    }

    @Test
    public void weChatSignInOpensPhoneBindingWithAnOpenidAndBindingLogsIn() throws Exception {
        // Installed before the sign-in activity is built, so the requests it sends are recorded by
        // the fake.
        FakeWeChat wechat = FakeWeChat.install();
        ActivityController<WeiXinLoginActivity> controller = Robolectric.buildActivity(WeiXinLoginActivity.class).setup();
        WeiXinLoginActivity wx = controller.get();
        wx.findViewById(R.id.linear).performClick();          // one tap ticks the agreement
        idle();
        wx.findViewById(R.id.login).performClick();
        // The first recorded request is the authorisation request, and it asks for the user-info
        // scope.
        SendAuth.Req req = (SendAuth.Req) wechat.sent.get(0);
        assertEquals("snsapi_userinfo", req.scope);

        // WeChat answers through the app's wxapi entry activity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        // The state is copied from the request so the answer matches it. The code value is what
        // the app passes on to the server.
        resp.state = req.state;
        wechat.answer(resp);

        // A one-slot array lets the lambda store the started intent, since a lambda can only
        // capture effectively final locals.
        Intent[] phone = new Intent[1];
        waitFor("phone binding", () -> (phone[0] = shadowOf(wx).getNextStartedActivity()) != null);
        assertEquals(WeiXinPhoneActivity.class.getName(), phone[0].getComponent().getClassName());
        String openid = phone[0].getStringExtra("openid");
        assertNotNull(openid);

        // Built from the intent that was started, so the openid extra reaches the binding screen.
        WeiXinPhoneActivity bind = Robolectric.buildActivity(WeiXinPhoneActivity.class, phone[0]).setup().get();
        String mobile = "13900000001";
        ((EditText) bind.findViewById(R.id.phone)).setText(mobile);
        bind.findViewById(R.id.send_code_tv).performClick();
        // The binding flow sends code type "5". The wait lasts until the server has recorded a
        // code for this mobile.
        waitFor("SMS code", () -> server.smsCode(mobile, "5") != null);
        ((EditText) bind.findViewById(R.id.code)).setText(server.smsCode(mobile, "5"));
        idle();
        bind.findViewById(R.id.login).performClick();
        waitFor("binding", bind::isFinishing);
        assertMain(shadowOf(bind).getNextStartedActivity());
        // The token stored after binding belongs to a user whose openid is the one handed to the
        // binding screen.
        assertEquals(openid, server.store().userByToken(prefs().getString("token", "")).openid);
        // Destroys the sign-in activity that the controller still holds.
        controller.destroy();
    }

    @Test
    public void a501LandsOnLoginWithTheOlderActivitiesFinished() {
        // Both the in-memory token and the stored one are stale, so the request the message screen
        // makes gets 501.
        ApplicationValues.token = "expired";
        prefs().edit().putString("token", "expired").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 0)).setup().get();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor("501", messages::isFinishing);

        // The 501 finishes the older MainActivity as well, not only the screen that made the
        // request.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        // The stored token is set to an empty string; it is not removed.
        assertEquals("", prefs().getString("token", null));
    }

    /** ButterKnife re-enables taps with a posted task; run it so the next test's taps count. */
    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by two seconds, so anything the splash screen posts with a
        // delay of up to two seconds runs before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void assertMain(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Every path into the main screen must pass tab 0.
        assertEquals(0, intent.getIntExtra("type", -1));
    }

    private static SharedPreferences prefs() {
        // The same "login" preferences file the app writes the token to.
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
