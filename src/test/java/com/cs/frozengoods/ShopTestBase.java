/*
 * Gives every shop test a running shop server and a fresh app state. The first test starts the
 * server once on loopback, and each test then reseeds it and points the app's URLs and login
 * fields at it. Helpers let a test log in as the seeded user and pump the main looper until an
 * asynchronous answer shows up. Because the server field is static, one instance serves every test
 * in the process, and its reset keeps tests apart.
 */
package com.cs.frozengoods;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.cs.frozengoods.https.ApplicationValues;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Runs the shop server in-process on a free loopback port, reseeds it before each test and points the
 * app's settings at it. The app's Retrofit callbacks arrive on the main looper, which waitFor runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    /**
     * Created lazily by the first startServer and never stopped here, so later tests reuse the
     * same port.
     */
    protected static ShopServer server;

    @Before
    public void startServer() {
        if (server == null) {
            // Port 0 asks for any free port, and port() reports the one actually bound, which is
            // why the URLs are built after this.
            server = ShopServer.start("127.0.0.1", 0);
        }
        server.reset();
        String base = "http://127.0.0.1:" + server.port() + "/";
        ApplicationValues.BASE_URL = base;
        ApplicationValues.WX_AUTH_URL = base + "sns/oauth2/access_token";
        // Clearing the token and flags makes each test start as a guest unless it calls
        // loginAsSeededUser.
        ApplicationValues.token = "";
        ApplicationValues.GuidePages = "";
        ApplicationValues.aBoolean = false;
    }

    /** Runs what a test's last tap posted (ButterKnife re-enables taps from the main looper). */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seeded user in as the app stores a login: prefs "login" and ApplicationValues. */
    protected String loginAsSeededUser() {
        String token = server.tokenFor(ShopServer.SEED_MOBILE);
        ApplicationValues.token = token;
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
        return token;
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is checked only after the condition, so a condition that is already true
        // still passes on a late pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
