// Stand-in for the frozen-goods shop's server: the cart, orders and payment requests. Written from the app's
// callers (ShoppingCarOrderActivity, OrderDetailsActivity, PaymentOrderActivity and the beans GouWuCheBean,
// CreateOrderBean, OrderListBean, OrderInfoBean, ZhifubaoBean, WeiXinBean). Order states: 10 awaiting payment,
// 20 paid, 30 shipped, 40 received, 0 cancelled. Payment is billing and stays a stand-in: pay and wxpay only hand
// out server-signed requests; nothing here marks an order paid.
package shopserver;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import shopserver.ShopServer.Fail;
import shopserver.ShopServer.Req;
import shopserver.Store.CartLine;
import shopserver.Store.Goods;
import shopserver.Store.Line;
import shopserver.Store.Order;
import shopserver.Store.User;

import static shopserver.ShopServer.m;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.totalpage;

class Orders {

    static final int PAGE = 10;   // order list
    /** The merchant key pay and wxpay sign with (HMAC-SHA256, lower-case hex for pay, upper-case for wxpay). */
    static final String PAY_KEY = "frozen-goods-stand-in-merchant-key";
    static final String WX_APP_ID = "wx0000000000000000", WX_PARTNER_ID = "1900000109", ALIPAY_APP_ID = "2021000000000000";

    // ---- cart ----

    /** tag "1": goodsId + specId of an on-sale goods; tag "2": goodsId = a set meal, no spec. Same line = add to it. */
    static Object addCart(Req r) {
        User u = r.user();
        int num = r.id("num"), tag = r.id("tag"), id = r.id("goodsId"), specId = 0;
        if (num < 1) throw new Fail("400", "商品数量错误");
        if (tag == 1) {
            Goods g = r.store.goods(id);
            if (g == null) throw new Fail("400", "商品不存在");
            if (!g.on_sale) throw new Fail("400", "该商品已下架");
            Store.Spec s = r.store.spec(g, r.id("specId"));
            if (s == null) throw new Fail("400", "请选择规格");
            specId = s.id;
        } else if (tag != 2 || r.store.menu(id) == null) {
            throw new Fail("400", "商品不存在");
        }
        CartLine line = null;
        for (CartLine c : r.store.cart) {
            if (c.userId == u.id && c.tag == tag && c.goodsId == id && c.specId == specId) line = c;
        }
        if (line == null) {
            line = new CartLine();
            line.id = r.store.nextId++;
            line.userId = u.id;
            line.tag = tag;
            line.goodsId = id;
            line.specId = specId;
            r.store.cart.add(line);
        }
        line.num += num;
        r.msg = "加入购物车成功";
        return m();
    }

    /** goodslist: goods lines on sale; menulist: set-meal lines; outtimelist: goods lines whose goods is off sale. */
    static Object cartList(Req r) {
        User u = r.user();
        List<Object> goods = new ArrayList<>(), menus = new ArrayList<>(), off = new ArrayList<>();
        for (CartLine c : r.store.cart) {
            if (c.userId != u.id) continue;
            if (c.tag == 2) {
                Store.Menu menu = r.store.menu(c.goodsId);
                List<Object> food = new ArrayList<>(), made = new ArrayList<>();
                for (Store.Dish d : menu.dishes) food.add(m("name", d.name, "use", d.use));
                for (Store.MenuGoods mg : menu.goods) {
                    Goods g = r.store.goods(mg.goodsId);
                    made.add(m("goods_id", g.id, "goods_name", g.name, "goods_image", r.url(g.images.get(0)),
                            "goods_price", g.price, "is_make", mg.is_make, "make_price", mg.make_price));
                }
                menus.add(m("cartId", c.id, "tag", 2, "goods_id", menu.id, "goods_name", menu.name,
                        "goods_image", r.url(menu.images.get(0)), "goods_price", menu.price, "goods_num", c.num,
                        "transport", menu.transport, "menu_food", food, "menu_goods", made));
                continue;
            }
            Goods g = r.store.goods(c.goodsId);
            Store.Spec s = r.store.spec(g, c.specId);
            if (!g.on_sale) {
                off.add(m("cartId", c.id, "goods_id", g.id, "goods_name", g.name, "goods_image", r.url(g.images.get(0)),
                        "goods_price", s.price));
            } else {
                goods.add(m("cartId", c.id, "tag", 1, "goods_id", g.id, "goods_name", g.name,
                        "goods_image", r.url(g.images.get(0)), "goods_price", s.price, "goods_num", c.num,
                        "is_score", g.is_score, "transport", g.transport, "standards", Catalog.spec(g, s)));
            }
        }
        return m("goodslist", goods, "menulist", menus, "outtimelist", off);
    }

    /** cartId: the caller's line ids, comma-joined. */
    static Object deleteCart(Req r) {
        User u = r.user();
        int removed = removeLines(r, u, r.p("cartId"));
        if (removed == 0) throw new Fail("400", "请选择要删除的商品");
        r.msg = "删除成功";
        return m();
    }

    static int removeLines(Req r, User u, String ids) {
        int removed = 0;
        for (String id : ids.split(",")) {
            CartLine c = r.store.cartLine(Store.num(id));
            if (c != null && c.userId == u.id && r.store.cart.remove(c)) removed++;
        }
        return removed;
    }

    static Object clearOuttime(Req r) {
        User u = r.user();
        r.store.cart.removeIf(c -> c.userId == u.id && c.tag == 1 && !r.store.goods(c.goodsId).on_sale);
        r.msg = "清除成功";
        return m();
    }

    // ---- orders ----

    /**
     * Multipart: token, addressId (the caller's), json (JsonBean lines), total (the app's own sum; not trusted),
     * voucherId ("" = none), cartId (comma-joined cart lines to remove; "" or "null" = none),
     * mark (remark), arrive_time (latest arrival time), stored as sent.
     */
    static Object createOrder(Req r) {
        User u = r.user();
        Store.Address a = r.store.address(r.id("addressId"));
        if (a == null || a.userId != u.id) throw new Fail("400", "请选择收货地址");
        Order o = new Order();
        try {
            o.items = ShopServer.GSON.fromJson(r.p("json"), new TypeToken<List<Store.Item>>() { }.getType());
        } catch (JsonParseException e) {
            throw new Fail("400", "商品信息错误");
        }
        o.id = r.store.nextId++;
        o.userId = u.id;
        o.status = 10;
        o.date = Store.now("yyyy-MM-dd HH:mm:ss");
        o.payment = "未支付";
        o.mark = r.p("mark");
        o.arrive_time = r.p("arrive_time");
        r.store.priceOrder(o, a, r.p("voucherId").trim().isEmpty() ? 0 : r.id("voucherId"));
        for (Line l : o.lines) stock(r, l, -l.num);
        if (o.voucherId != 0) r.store.coupon(o.voucherId).used = true;
        removeLines(r, u, r.p("cartId"));
        r.store.orders.add(o);
        r.msg = "下单成功";
        return m("orderid", "" + o.id, "order_sn", o.order_sn, "paystate", "0");
    }

    /** Takes (n < 0) or gives back (n > 0) stock; sales count the other way. */
    static void stock(Req r, Line l, int n) {
        if (l.tag == 1) {
            Goods g = r.store.goods(l.goodsId);
            r.store.spec(g, l.specId).storage += n;
            g.salenum -= n;
        } else {
            r.store.menu(l.goodsId).salenum -= n;
        }
    }

    /** status "" = all the caller's orders, else only that state ("10", "20", "30", "40", "0"); newest first. */
    static Object orderList(Req r) {
        User u = r.user();
        String status = r.p("status").trim();
        int[] states = new int[5];
        List<Object> all = new ArrayList<>();
        for (Order o : r.store.orders) {
            if (o.userId != u.id || o.deleted) continue;
            states[o.status / 10]++;
            if (!status.isEmpty() && Store.num(status) != o.status) continue;
            int count = 0;
            for (Line l : o.lines) count += l.num;
            all.add(0, m("order_id", o.id, "order_sn", o.order_sn, "status", o.status, "date", o.date,
                    "goods_price", o.order_price, "goods_marketprice", o.goods_marketprice, "goods_count", count,
                    "taransport_sn", o.transport_sn, "list", lines(r, o)));
        }
        return m("totalpage", totalpage(all, PAGE), "state20", states[2], "state30", states[3], "state40", states[4],
                "list", page(all, r.p("page"), PAGE));
    }

    static Order order(Req r) {
        Order o = r.store.order(r.id("orderId"));
        if (o == null) throw new Fail("400", "订单不存在");
        return o;
    }

    static Object orderInfo(Req r) {
        Order o = order(r);
        return m("order_status", o.status, "order_sn", o.order_sn, "date", o.date, "goods_price", o.goods_price,
                "goods_marketprice", o.goods_marketprice, "transport", o.transport, "discount", o.discount,
                "order_price", o.order_price, "payment", o.payment, "company", o.company, "transport_sn", o.transport_sn,
                "address", o.address, "list", lines(r, o));
    }

    /**
     * Each line carries the transport its order was charged (the highest of its goods'), as a reorder takes it;
     * a set-meal line's standards carry the set meal's own price (its market_price), which a reorder is charged.
     */
    static List<Object> lines(Req r, Order o) {
        List<Object> list = new ArrayList<>();
        for (Line l : o.lines) {
            List<Object> menu = new ArrayList<>();
            for (Store.Dish d : l.menu) menu.add(m("goods_name", d.name, "use", d.use));
            list.add(m("tag", l.tag, "goods_name", l.name, "goods_image", r.url(l.image), "goods_price", l.price,
                    "goods_marketprice", l.market_price, "goods_num", l.num, "transport", o.transport, "menu", menu,
                    "standards", m("id", l.specId, "goods_id", "" + l.goodsId, "goods_standards", l.spec_name,
                            "goods_price", l.tag == 2 ? l.market_price : l.price, "goods_marketprice", l.market_price)));
        }
        return list;
    }

    /** Only an unpaid order (10) can be cancelled; its stock and coupon come back. */
    static Object cancel_order(Req r) {
        Order o = order(r);
        if (o.status != 10) throw new Fail("400", "该订单不能取消");
        o.status = 0;
        for (Line l : o.lines) stock(r, l, l.num);
        if (o.voucherId != 0) r.store.coupon(o.voucherId).used = false;
        r.msg = "订单已取消";
        return m();
    }

    /** Confirm receipt: only a shipped order (30). */
    static Object check_order(Req r) {
        Order o = order(r);
        if (o.status != 30) throw new Fail("400", "该订单不能确认收货");
        o.status = 40;
        r.msg = "已确认收货";
        return m();
    }

    /** Only cancelled (0) or completed (40) orders can be deleted. */
    static Object delete_order(Req r) {
        Order o = order(r);
        if (o.status != 0 && o.status != 40) throw new Fail("400", "该订单不能删除");
        o.deleted = true;
        r.msg = "删除成功";
        return m();
    }

    // ---- payment requests (signed; the payment itself never happens here) ----

    static Order unpaid(Req r) {
        Order o = order(r);
        if (o.status != 10) throw new Fail("400", "该订单不是待付款订单");
        return o;
    }

    /** payType "1" = Alipay: data.data is the order-info string, signed with HMAC-SHA256 over everything before "&sign=". */
    static Object pay(Req r) {
        Order o = unpaid(r);
        if (!"1".equals(r.p("payType"))) throw new Fail("400", "暂不支持该支付方式");
        String biz = ShopServer.GSON.toJson(m("out_trade_no", o.order_sn, "total_amount", o.order_price,
                "subject", "冻品订单" + o.order_sn, "product_code", "QUICK_MSECURITY_PAY"));
        // Alipay's app payment accepts only RSA or RSA2 signatures made with the merchant's
        // private key; this string names HMAC-SHA256 instead and is signed with the shared
        // PAY_KEY.
        String info = "app_id=" + ALIPAY_APP_ID + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=HMAC-SHA256&timestamp=" + Store.now("yyyy-MM-dd HH:mm:ss") + "&version=1.0";
        return m("data", info + "&sign=" + hmac(info));
    }

    /** WeChat Pay's six app fields; sign = upper-case HMAC-SHA256 over appid, noncestr, package, partnerid, prepayid, timestamp. */
    static Object wxpay(Req r) {
        Order o = unpaid(r);
        String nonce = UUID.randomUUID().toString().replace("-", ""), time = "" + System.currentTimeMillis() / 1000;
        // With WeChat Pay the prepay id comes from WeChat's unified-order call; here it is built
        // locally from the date, order_sn and nonce, so WeChat itself never issued it.
        String prepay = "wx" + Store.now("ddHHmmss") + WeChatAuth.sha256(o.order_sn + nonce).substring(0, 20);
        // WeChat Pay's v2 app signing appends "&key=" and the merchant API key to this sorted
        // string before hashing, but here the bare string goes to hmac.
        String signed = "appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID
                + "&prepayid=" + prepay + "&timestamp=" + time;
        return m("appId", WX_APP_ID, "partnerId", WX_PARTNER_ID, "prepayId", prepay, "nonceStr", nonce,
                "timestamp", time, "sign", hmac(signed).toUpperCase());
    }

    static String hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(PAY_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return ShopServer.hex(mac.doFinal(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
