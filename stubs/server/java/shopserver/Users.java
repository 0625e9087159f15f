// Stand-in for the frozen-goods shop's server: accounts and what belongs to a user (SMS codes, login, WeChat
// phone binding, phone change, profile and avatar, invite codes, feedback, favourites, addresses, messages,
// coupons and the new-user red packets). Written from the app's callers (PersonActivity, MyAddressActivity,
// CollectionActivity, MessageActivity, the coupon screens, HomeFragment's red-packet popup, ...).
// Message types: 1 system (systemList), 2 logistics (transferList), 3 invitations (inventList), 4 coupons (couponList).
package shopserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.Fail;
import shopserver.ShopServer.Req;
import shopserver.Store.Address;
import shopserver.Store.Area;
import shopserver.Store.Coupon;
import shopserver.Store.User;

import static shopserver.ShopServer.m;
import static shopserver.ShopServer.page;

class Users {

    static final int PAGE = 10;   // favourites
    static final String[] MESSAGE_LISTS = {"systemList", "transferList", "inventList", "couponList"};
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- SMS codes and accounts ----

    /** Makes a 6-digit code for this phone and type and "sends" it: the server's log is the SMS gateway. */
    static Object getcode(Req r) {
        String mobile = mobile(r);
        if (r.p("type").isEmpty()) throw new Fail("400", "参数错误");
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        r.store.smsCodes.put(mobile + "/" + r.p("type"), code);
        r.store.smsUsed.remove(mobile + "/" + r.p("type"));
        System.out.println("[SMS] to " + mobile + " (type " + r.p("type") + "): 您的验证码是 " + code);
        r.msg = "发送成功";
        return m();
    }

    /** The code must be the last one sent for this phone and type; it works once. */
    static void checkCode(Req r, String mobile, String type) {
        String key = mobile + "/" + type, sent = r.store.smsCodes.get(key);
        if (sent == null || r.store.smsUsed.contains(key) || !sent.equals(r.p("code").trim())) {
            throw new Fail("400", "验证码错误");
        }
        r.store.smsUsed.add(key);
    }

    static String mobile(Req r) {
        String mobile = r.p("mobile").trim();
        if (!mobile.matches("1\\d{10}")) throw new Fail("400", "请输入正确的手机号");
        return mobile;
    }

    static Object login(Req r) {
        String mobile = mobile(r);
        checkCode(r, mobile, "1");
        User u = r.store.userByMobile(mobile);
        r.msg = "登录成功";
        return m("token", r.store.login(u != null ? u : r.store.newUser(mobile)));
    }

    /** Binds a WeChat openid (its access token must have been issued by WeChat for it) to a phone checked by code. */
    static Object wx_register(Req r) {
        String mobile = mobile(r);
        if (!r.server.wechat.issued(r.p("access_token"), r.p("openid"))) throw new Fail("400", "微信授权已失效，请重新授权");
        checkCode(r, mobile, "5");
        User u = r.store.userByMobile(mobile);
        if (u != null && u.openid != null && !u.openid.equals(r.p("openid"))) throw new Fail("400", "该手机号已绑定其他微信");
        if (u == null) u = r.store.newUser(mobile);
        u.openid = r.p("openid");
        r.msg = "登录成功";
        return m("token", r.store.login(u));
    }

    static Object change_mobile(Req r) {
        User u = r.user();
        String mobile = mobile(r);
        if (mobile.equals(u.mobile)) throw new Fail("400", "新手机号与原手机号相同");
        if (r.store.userByMobile(mobile) != null) throw new Fail("400", "该手机号已注册");
        checkCode(r, mobile, "4");
        u.mobile = mobile;
        r.msg = "修改成功";
        return m();
    }

    // ---- profile and invitations ----

    static Object userInfo(Req r) {
        User u = r.user();
        return m("nickname", u.nickname, "mobile", u.mobile, "avatar", r.url(u.avatar),
                "is_invent", u.inviterId != 0 ? "1" : "0", "invent_code", u.invent_code,
                "invent_num", "" + u.invent_num, "invent_image", r.url("invent_" + u.invent_code));
    }

    /** Multipart: token, nickname ("" = keep), mobile (ignored; phones change through change_mobile), file part avatar. */
    static Object changeuserInfo(Req r) {
        User u = r.user();
        String nickname = r.p("nickname").trim();
        byte[] avatar = r.files.get("avatar");
        if (nickname.isEmpty() && avatar == null) throw new Fail("400", "请输入昵称");
        if (!nickname.isEmpty()) u.nickname = nickname;
        if (avatar != null) {
            u.avatar = "upload/avatar_" + u.id + "_" + r.store.nextId++ + ".png";
            r.store.uploads.put(u.avatar, avatar);
        }
        r.msg = "修改成功";
        return m();
    }

    static Object invent(Req r) { return r.base + "invite/" + r.user().invent_code; }

    /** Binds the inviter's code once; the inviter's count goes up and they get an invitation message. */
    static Object invent_code(Req r) {
        User u = r.user();
        if (u.inviterId != 0) throw new Fail("400", "您已填写过邀请码");
        User inviter = null;
        for (User x : r.store.users) if (x.invent_code.equalsIgnoreCase(r.p("code").trim())) inviter = x;
        if (inviter == null) throw new Fail("400", "邀请码不存在");
        if (inviter == u) throw new Fail("400", "不能填写自己的邀请码");
        u.inviterId = inviter.id;
        inviter.invent_num++;
        r.store.message(inviter.id, 3, "邀请成功", "您邀请的好友" + u.nickname + "已加入");
        r.msg = "填写成功";
        return m();
    }

    static Object advice(Req r) {
        User u = r.user();
        if (r.p("content").trim().isEmpty()) throw new Fail("400", "请输入反馈内容");
        Store.Feedback f = new Store.Feedback();
        f.userId = u.id;
        f.content = r.p("content").trim();
        f.time = Store.now("yyyy-MM-dd HH:mm:ss");
        r.store.feedback.add(f);
        r.msg = "提交成功，感谢您的反馈";
        return m();
    }

    // ---- favourites: type 1 goods, 2 set meal ----

    static boolean collected(Req r, User u, int type, int id) {
        for (Store.Favourite f : r.store.favourites) if (f.userId == u.id && f.type == type && f.targetId == id) return true;
        return false;
    }

    static Object addCollect(Req r) {
        User u = r.user();
        int type = r.id("type"), id = r.id("goodsId");
        if (type == 1 ? r.store.goods(id) == null : type == 2 ? r.store.menu(id) == null : true) throw new Fail("400", "商品不存在");
        if (collected(r, u, type, id)) throw new Fail("400", "已收藏");
        Store.Favourite f = new Store.Favourite();
        f.userId = u.id;
        f.type = type;
        f.targetId = id;
        r.store.favourites.add(f);
        r.msg = "收藏成功";
        return m();
    }

    static Object deleteCollect(Req r) {
        User u = r.user();
        int type = r.id("type"), id = r.id("goodsId");
        if (!r.store.favourites.removeIf(f -> f.userId == u.id && f.type == type && f.targetId == id)) {
            throw new Fail("400", "未收藏该商品");
        }
        r.msg = "取消收藏成功";
        return m();
    }

    /** Newest first. */
    static Object getCollectList(Req r) {
        User u = r.user();
        List<Object> all = new ArrayList<>();
        for (Store.Favourite f : r.store.favourites) {
            if (f.userId != u.id) continue;
            if (f.type == 1) {
                Store.Goods g = r.store.goods(f.targetId);
                all.add(0, m("name", g.name, "advword", g.describe, "price", g.price, "image", r.url(g.images.get(0)),
                        "goods_id", "" + g.id, "type", "1"));
            } else {
                Store.Menu menu = r.store.menu(f.targetId);
                List<String> dishes = new ArrayList<>();
                for (Store.Dish d : menu.dishes) dishes.add(d.name);
                all.add(0, m("name", menu.name, "advword", String.join("、", dishes), "price", menu.price,
                        "image", r.url(menu.images.get(0)), "goods_id", "" + menu.id, "type", "2"));
            }
        }
        return m("list", page(all, r.p("page"), PAGE));
    }

    // ---- addresses ----

    static Object getAddressList(Req r) {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Address a : r.store.addressesOf(u.id)) {
            list.add(m("addressId", a.id, "name", a.name, "mobile", a.mobile,
                    "area_id", a.areaId, "area_name", r.store.area(a.areaId).name,
                    "city_id", a.cityId, "city_name", r.store.area(a.cityId).name,
                    "district_id", a.districtId, "district_name", r.store.area(a.districtId).name,
                    "detail", a.detail, "is_default", a.isDefault ? "1" : "0"));
        }
        return m("list", list);
    }

    /** Adds an address, or edits the caller's address addressId. A default one clears the others; the first is default. */
    static Object addAddress(Req r) {
        User u = r.user();
        if (r.p("name").trim().isEmpty()) throw new Fail("400", "请填写收货人");
        String mobile = mobile(r);
        Area p = r.store.area(r.id("areaId")), c = r.store.area(r.id("cityId")), d = r.store.area(r.id("districtId"));
        if (p == null || c == null || d == null || !r.store.areas.contains(p) || !p.children.contains(c) || !c.children.contains(d)) {
            throw new Fail("400", "请选择所在地区");
        }
        if (r.p("detail").trim().isEmpty()) throw new Fail("400", "请填写详细地址");
        Address a;
        if (r.p("addressId").isEmpty()) {
            a = new Address();
            a.id = r.store.nextId++;
            a.userId = u.id;
            r.store.addresses.add(a);
        } else {
            a = r.store.address(r.id("addressId"));
            if (a == null || a.userId != u.id) throw new Fail("400", "地址不存在");
        }
        a.name = r.p("name").trim();
        a.mobile = mobile;
        a.areaId = p.id;
        a.cityId = c.id;
        a.districtId = d.id;
        a.detail = r.p("detail").trim();
        boolean otherDefault = false;
        for (Address x : r.store.addresses) otherDefault |= x.userId == u.id && x != a && x.isDefault;
        a.isDefault = "1".equals(r.p("isDefault")) || !otherDefault;
        for (Address x : r.store.addresses) if (a.isDefault && x.userId == u.id && x != a) x.isDefault = false;
        r.msg = "保存成功";
        return m();
    }

    static Object deleteAddress(Req r) {
        Address a = r.store.address(r.id("addressId"));
        if (a == null) throw new Fail("400", "地址不存在");
        r.store.addresses.remove(a);
        List<Address> left = r.store.addressesOf(a.userId);
        if (a.isDefault && !left.isEmpty()) left.get(0).isDefault = true;
        r.msg = "删除成功";
        return m();
    }

    // ---- messages ----

    /** For each type: the latest message, its time and the number unread. */
    static Object messageList(Req r) {
        User u = r.user();
        Map<String, Object> data = m();
        for (int type = 1; type <= 4; type++) {
            Store.Message latest = null;
            int unread = 0;
            for (Store.Message msg : r.store.messages) {
                if (msg.userId != u.id || msg.type != type) continue;
                latest = msg;
                if (!msg.read) unread++;
            }
            data.put(MESSAGE_LISTS[type - 1], m("type", type, "info", latest == null ? "暂无消息" : latest.message,
                    "time", latest == null ? "" : latest.time, "count", unread,
                    "is_read", latest == null || latest.read ? "1" : "0"));
        }
        return data;
    }

    /** That type's messages, newest first; reading them marks them read. */
    static Object messageDetails(Req r) {
        User u = r.user();
        int type = r.id("type");
        if (type < 1 || type > 4) throw new Fail("400", "消息类型错误");
        List<Object> list = new ArrayList<>();
        for (Store.Message msg : r.store.messages) {
            if (msg.userId != u.id || msg.type != type) continue;
            list.add(0, m("time", msg.time, "title", msg.title, "message", msg.message, "goods_image", r.url(msg.goods_image),
                    "order_sn", msg.order_sn, "goods_name", msg.goods_name));
            msg.read = true;
        }
        return m("list", list);
    }

    // ---- coupons ----

    /**
     * mode "1": usable for an order of this amount (unused, in date, limit <= amount);
     * mode "2": status "1" my usable coupons, status "2" my expired (unused, past end_time) ones.
     */
    static Object voucherList(Req r) {
        User u = r.user();
        String mode = r.p("mode"), status = r.p("status"), today = Store.now("yyyy-MM-dd");
        if (!mode.equals("1") && !(mode.equals("2") && (status.equals("1") || status.equals("2")))) {
            throw new Fail("400", "参数错误");
        }
        List<Object> list = new ArrayList<>();
        for (Coupon c : r.store.coupons) {
            if (c.userId != u.id) continue;
            boolean ok = mode.equals("1") ? r.store.usable(c) && Store.dec(c.limit).compareTo(Store.dec(r.p("amount"))) <= 0
                    : status.equals("1") ? r.store.usable(c) : !c.used && c.end_time.compareTo(today) < 0;
            if (ok) list.add(coupon(r, c));
        }
        return m("list", list);
    }

    static Map<String, Object> coupon(Req r, Coupon c) {
        return m("id", c.id, "title", c.title, "money", c.money, "limit", c.limit, "start_time", c.start_time,
                "end_time", c.end_time, "image", r.url(c.image));
    }

    /**
     * The new-user red packets. The first call for a user gives them as coupons (valid from today for their
     * days), answering is_firstlogin 0 and the list; later calls and guests get is_firstlogin 1 and no list.
     */
    static Object redpaper(Req r) {
        User u = r.userOrGuest();
        if (u == null || u.redpaper_shown) return m("is_firstlogin", 1);
        u.redpaper_shown = true;
        List<Object> list = new ArrayList<>();
        for (Coupon t : r.store.redpapers) {
            Coupon c = new Coupon();
            c.id = r.store.nextId++;
            c.userId = u.id;
            c.title = t.title;
            c.money = t.money;
            c.limit = t.limit;
            c.image = t.image;
            Calendar cal = Calendar.getInstance();
            c.start_time = String.format("%tF", cal);
            cal.add(Calendar.DATE, t.days);
            c.end_time = String.format("%tF", cal);
            r.store.coupons.add(c);
            r.store.message(u.id, 4, "新人红包", "新人红包" + t.title + "已放入您的账户");
            Map<String, Object> item = coupon(r, c);
            item.put("money", Store.dec(c.money).intValue());
            list.add(item);
        }
        return m("is_firstlogin", 0, "list", list);
    }
}
