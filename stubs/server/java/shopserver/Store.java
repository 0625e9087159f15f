// Stand-in for the frozen-goods shop's server: its in-memory state, loaded from seed.json.
// Written from the app's callers (the beans under com.cs.frozengoods.Bean and the screens that read them).
// Fields are public so tests can assert on them; the Catalog, Users and Orders handlers change them.
package shopserver;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    // ---- catalogue (from the seed) ----
    public List<Category> categories = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Menu> menus = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Flash> flashsale = new ArrayList<>();
    public List<Book> booklist = new ArrayList<>();
    public Map<String, String> articles = new HashMap<>();
    public List<Area> areas = new ArrayList<>();
    public Map<String, Edition> editions = new HashMap<>();
    public List<Coupon> redpapers = new ArrayList<>();   // new-user red packets (templates; days = validity)
    public String service_phone = "";

    // ---- people and their things (seeded, then changed by the API) ----
    public List<User> users = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<CartLine> cart = new ArrayList<>();
    public List<Favourite> favourites = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public Map<String, Integer> tokens = new HashMap<>();    // token -> user id
    public Map<String, String> smsCodes = new HashMap<>();   // mobile + "/" + type -> last code sent
    public Set<String> smsUsed = new HashSet<>();            // keys whose last code was used (a code works once)
    public Map<String, byte[]> uploads = new HashMap<>();    // "upload/<file>" -> bytes
    public int nextId = 1000;                                // ids of everything created at run time

    public static class Category { public int id, parentId; public String name, image; public boolean menu; }

    public static class Goods {
        public int id, classId, salenum;
        public String name, describe, intro, price, market_price, transport, is_score;
        public boolean on_sale, hot;
        public List<String> images = new ArrayList<>(), intro_images = new ArrayList<>();
        public List<Spec> specs = new ArrayList<>();
    }

    public static class Spec { public int id, storage; public String name, price, market_price; }

    public static class Menu {
        public int id, classId, salenum;
        public String name, price, transport, describe, text;
        public List<String> images = new ArrayList<>();
        public List<Dish> dishes = new ArrayList<>();
        public List<MenuGoods> goods = new ArrayList<>();
    }

    public static class Dish {
        public String name, use = "";
        Dish() { }
        Dish(String name, String use) { this.name = name; this.use = use; }
    }

    public static class MenuGoods { public int goodsId; public String is_make, make_price; }

    public static class Banner { public String image, goodsId; }

    public static class Flash { public int goodsId; public String flashPrice, starttime, entime; }

    public static class Book { public int goodsId; public String price; }

    public static class Area { public int id; public String name; public List<Area> children; }

    public static class Edition { public String edition, url; }

    public static class User {
        public int id, inviterId, invent_num;
        public String mobile, nickname, avatar, invent_code, openid;
        public boolean redpaper_shown;
    }

    public static class Address {
        public int id, userId, areaId, cityId, districtId;
        public String name, mobile, detail;
        public boolean isDefault;
    }

    public static class CartLine { public int id, userId, tag, goodsId, specId, num; }

    public static class Favourite { public int userId, type, targetId; }

    public static class Coupon {
        public int id, userId, days;
        public String title, money, limit, start_time, end_time, image;
        public boolean used;
    }

    public static class Message {
        public int id, userId, type;
        public String title, message, goods_image = "", goods_name = "", order_sn = "", time;
        public boolean read;
    }

    public static class Feedback { public int userId; public String content, time; }

    /** One line as the app sends it in createOrder's json part (JsonBean). */
    public static class Item {
        public String goodsid, num, standards_id, tag;
        public List<Make> make;
    }

    public static class Make { public String foodid, is_make, make_price; }

    public static class Order {
        public int id, userId, status, addressId, voucherId;
        public String order_sn, date, goods_price, goods_marketprice, transport, discount, order_price;
        public String payment = "", company = "", transport_sn = "0", mark = "", arrive_time = "";
        public boolean deleted;
        public Map<String, Object> address;
        public List<Item> items;
        public List<Line> lines;
    }

    /** A priced order line, kept as it was when ordered. */
    public static class Line {
        public int tag, goodsId, specId, num;
        public String name, image, price, market_price, transport, spec_name;
        public List<Dish> menu = new ArrayList<>();
    }

    static Store load(String json) {
        Store s = new Gson().fromJson(json, Store.class);
        for (Order o : s.orders) {
            if (o.lines == null) {
                s.priceOrder(o, s.address(o.addressId), 0);
            }
        }
        return s;
    }

    // ---- lookups ----
    public User user(int id) { for (User u : users) if (u.id == id) return u; return null; }
    public User userByMobile(String m) { for (User u : users) if (u.mobile.equals(m)) return u; return null; }
    public User userByToken(String t) { Integer id = t == null ? null : tokens.get(t); return id == null ? null : user(id); }
    public Goods goods(int id) { for (Goods g : goods) if (g.id == id) return g; return null; }
    public Menu menu(int id) { for (Menu m : menus) if (m.id == id) return m; return null; }
    public Category category(int id) { for (Category c : categories) if (c.id == id) return c; return null; }
    public Address address(int id) { for (Address a : addresses) if (a.id == id) return a; return null; }
    public Coupon coupon(int id) { for (Coupon c : coupons) if (c.id == id) return c; return null; }
    public Order order(int id) { for (Order o : orders) if (o.id == id && !o.deleted) return o; return null; }
    public CartLine cartLine(int id) { for (CartLine c : cart) if (c.id == id) return c; return null; }

    public Spec spec(Goods g, int id) { for (Spec s : g.specs) if (s.id == id) return s; return null; }

    public Area area(int id) { return area(areas, id); }

    private Area area(List<Area> list, int id) {
        if (list == null) return null;
        for (Area a : list) {
            if (a.id == id) return a;
            Area c = area(a.children, id);
            if (c != null) return c;
        }
        return null;
    }

    public List<Address> addressesOf(int userId) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses) {
            if (a.userId == userId) {
                out.add(a.isDefault ? 0 : out.size(), a);
            }
        }
        return out;
    }

    public User newUser(String mobile) {
        User u = new User();
        u.id = nextId++;
        u.mobile = mobile;
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.avatar = "avatar_default";
        u.invent_code = "FG" + (100000 + u.id);
        users.add(u);
        return u;
    }

    public String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    public void message(int userId, int type, String title, String text) {
        Message m = new Message();
        m.id = nextId++;
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.message = text;
        m.time = now("yyyy-MM-dd HH:mm");
        messages.add(m);
    }

    /** Coupon usable now: unused and today within its dates. */
    public boolean usable(Coupon c) {
        String today = now("yyyy-MM-dd");
        return !c.used && c.start_time.compareTo(today) <= 0 && c.end_time.compareTo(today) >= 0;
    }

    /**
     * Prices the order's items from the catalogue (goods: spec price x num; set meal: (its price + the chosen
     * make_price of its own makeable goods) x num), transport = the largest line transport, less the coupon
     * (0 = none, must be the user's, usable, and its limit <= goods plus transport, the amount the app lists coupons for). Fills the order; changes nothing else.
     */
    void priceOrder(Order o, Address a, int voucherId) {
        if (o.items == null || o.items.isEmpty()) throw new ShopServer.Fail("400", "请选择商品");
        List<Line> lines = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO, market = BigDecimal.ZERO, transport = BigDecimal.ZERO;
        for (Item it : o.items) {
            Line l = new Line();
            l.num = num(it.num);
            if (l.num < 1) throw new ShopServer.Fail("400", "商品数量错误");
            if ("2".equals(it.tag)) {
                Menu m = menu(num(it.goodsid));
                if (m == null) throw new ShopServer.Fail("400", "套餐不存在");
                BigDecimal unit = dec(m.price);
                for (Dish d : m.dishes) l.menu.add(new Dish(d.name, d.use));
                Set<Integer> made = new HashSet<>();
                for (Make mk : it.make == null ? new ArrayList<Make>() : it.make) {
                    for (MenuGoods mg : m.goods) {
                        if (mg.goodsId == num(mk.foodid) && "1".equals(mk.is_make) && "1".equals(mg.is_make) && made.add(mg.goodsId)) {
                            unit = unit.add(dec(mg.make_price));
                            l.menu.add(new Dish(goods(mg.goodsId).name, "代加工"));
                        }
                    }
                }
                l.tag = 2;
                l.goodsId = m.id;
                l.name = m.name;
                l.image = m.images.get(0);
                l.price = money(unit);
                l.market_price = m.price;
                l.transport = m.transport;
                l.spec_name = "套餐";
            } else if ("1".equals(it.tag)) {
                Goods g = goods(num(it.goodsid));
                if (g == null) throw new ShopServer.Fail("400", "商品不存在");
                if (!g.on_sale) throw new ShopServer.Fail("400", g.name + "已下架");
                Spec s = spec(g, num(it.standards_id));
                if (s == null) throw new ShopServer.Fail("400", "请选择" + g.name + "的规格");
                if (s.storage < l.num) throw new ShopServer.Fail("400", g.name + "库存不足");
                l.tag = 1;
                l.goodsId = g.id;
                l.specId = s.id;
                l.name = g.name;
                l.image = g.images.get(0);
                l.price = s.price;
                l.market_price = s.market_price;
                l.transport = g.transport;
                l.spec_name = s.name;
            } else {
                throw new ShopServer.Fail("400", "商品类型错误");
            }
            sum = sum.add(dec(l.price).multiply(new BigDecimal(l.num)));
            market = market.add(dec(l.market_price).multiply(new BigDecimal(l.num)));
            transport = transport.max(dec(l.transport));
            lines.add(l);
        }
        BigDecimal discount = BigDecimal.ZERO;
        if (voucherId != 0) {
            Coupon c = coupon(voucherId);
            if (c == null || c.userId != o.userId || !usable(c)) throw new ShopServer.Fail("400", "优惠券不可用");
            if (dec(c.limit).compareTo(sum.add(transport)) > 0) throw new ShopServer.Fail("400", "未满" + c.limit + "元，不能使用该优惠券");
            discount = dec(c.money);
        }
        o.lines = lines;
        o.voucherId = voucherId;
        o.goods_price = money(sum);
        o.goods_marketprice = money(market);
        o.transport = money(transport);
        o.discount = money(discount);
        o.order_price = money(sum.add(transport).subtract(discount).max(BigDecimal.ZERO));
        o.addressId = a.id;
        String region = area(a.areaId).name + area(a.cityId).name + area(a.districtId).name;
        o.address = ShopServer.m("address_id", a.id, "member_id", a.userId, "address_realname", a.name,
                "address_mob_phone", a.mobile, "area_id", a.areaId, "city_id", a.cityId, "district_id", a.districtId,
                "area_info", region, "address_detail", a.detail, "address_name", region + a.detail,
                "address_is_default", a.isDefault ? "1" : "0");
        if (o.order_sn == null) o.order_sn = "FG" + o.date.replaceAll("[^0-9]", "") + o.id;
    }

    // ---- small helpers ----
    static int num(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal d) { return d.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String now(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }
}
