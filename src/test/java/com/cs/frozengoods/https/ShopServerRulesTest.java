/*
 * Calls the shop server's endpoints through the app's own Http service to check the rules the app
 * depends on. Those rules are: token checks, SMS-code login, coupon thresholds when creating an
 * order, and cancellation only while an order is unpaid. Each test reads the server's code field
 * from the response body. It then checks the server store directly, so a refused call is shown to
 * have changed nothing.
 */
package com.cs.frozengoods.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cs.frozengoods.Bean.CreateOrderBean;
import com.cs.frozengoods.Bean.MyCarBean;
import com.cs.frozengoods.Bean.RegisterBean;
import com.cs.frozengoods.ShopTestBase;

import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import shopserver.ShopServer;

/** The shop server's rules that the app's jobs rest on, asked through the app's own Http service. */
public class ShopServerRulesTest extends ShopTestBase {

    @Test
    public void userEndpointsAnswer501ForAnEmptyOrUnknownToken() throws IOException {
        // An empty token and an unknown token both get 501, which is the code the app treats as a
        // forced logout.
        assertEquals("501", Http.getHttpService().userInfo("").execute().body().code);
        assertEquals("501", Http.getHttpService().getAddressList("no-such-token").execute().body().code);
        assertEquals("200", Http.getHttpService().userInfo(loginAsSeededUser()).execute().body().code);
    }

    @Test
    public void loginAcceptsOnlyTheCodeTheServerSent() throws IOException {
        String mobile = "13700000000";
        assertEquals("200", Http.getHttpService().getcode(mobile, "1").execute().body().code);
        // Reads the code the server recorded for this mobile and type, so the test does not guess
        // it.
        String sent = server.smsCode(mobile, "1");
        // Picks a code that must differ from the sent one. If the server sent 000000, the wrong
        // code is 111111.
        String wrong = sent.equals("000000") ? "111111" : "000000";
        assertNotEquals("200", Http.getHttpService().login(mobile, wrong).execute().body().code);
        RegisterBean ok = Http.getHttpService().login(mobile, sent).execute().body();
        assertEquals("200", ok.code);
        // The token from a successful login must be accepted by a user endpoint.
        assertEquals("200", Http.getHttpService().userInfo(ok.data.token).execute().body().code);
    }

    @Test
    public void aCouponUnderItsThresholdIsNeitherListedNorAccepted() throws IOException {
        String token = loginAsSeededUser();
        MyCarBean usable = Http.getHttpService().voucherList(token, "1", "1", "50").execute().body();
        // With these arguments only coupon 401 is listed. Coupon 402 is the one the order below is
        // refused with.
        assertEquals(1, usable.data.list.size());
        assertEquals(401, usable.data.list.get(0).id);

        // createOrder takes multipart text parts. The order has one unit of goods 101 in spec 1001
        // with tag 1, delivered to address 301, and has no cart id.
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("token", Http.toRequestBodyOfText(token));
        parts.put("addressId", Http.toRequestBodyOfText("301"));
        parts.put("json", Http.toRequestBodyOfText("[{\"goodsid\":\"101\",\"num\":\"1\",\"standards_id\":\"1001\",\"tag\":\"1\"}]"));
        parts.put("voucherId", Http.toRequestBodyOfText("402"));
        parts.put("cartId", Http.toRequestBodyOfText(""));
        // The order count before the call is what proves that the refused call created no order.
        int orders = server.store().orders.size();
        CreateOrderBean refused = Http.getHttpService().createOrder(parts).execute().body();
        assertNotEquals("200", refused.code);
        assertEquals(orders, server.store().orders.size());
        // A refused order must leave the coupon unused.
        assertFalse(server.store().coupon(402).used);

        // The same parts with only the coupon changed must succeed and mark coupon 401 as used.
        parts.put("voucherId", Http.toRequestBodyOfText("401"));
        assertEquals("200", Http.getHttpService().createOrder(parts).execute().body().code);
        assertTrue(server.store().coupon(401).used);
    }

    @Test
    public void onlyAnUnpaidOrderCanBeCancelled() throws IOException {
        // The cancel call takes only the order id. Order 603 keeps status 30 when refused, and
        // order 601 drops to status 0.
        assertNotEquals("200", Http.getHttpService().cancel_order("603").execute().body().code);
        assertEquals(30, server.store().order(603).status);
        assertEquals("200", Http.getHttpService().cancel_order("601").execute().body().code);
        assertEquals(0, server.store().order(601).status);
    }
}
