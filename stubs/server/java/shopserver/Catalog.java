// Stand-in for the frozen-goods shop's server: the catalogue endpoints (banners, categories, goods, set meals,
// flash sale, reservations, hot list, search, articles, areas, version, service phone). Written from the app's
// callers: each answer carries exactly the keys of the bean its screen reads (HomeBean, LeftClassBean,
// ClassDetailsBean, GetmenuInfoBean, HotBean, ...). Lists are paged with the page parameter (1-based).
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.Fail;
import shopserver.ShopServer.Req;
import shopserver.Store.Category;
import shopserver.Store.Goods;
import shopserver.Store.Menu;

import static shopserver.ShopServer.m;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.totalpage;

class Catalog {

    static final int PAGE = 4;          // flash sale, reservations, hot list, search, goods of a category
    static final int CLASS_PAGE = 9;    // second-level category grid (3 per row)

    static Object adlist(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.Banner b : r.store.banners) list.add(m("imgUrl", r.url(b.image), "goodsId", b.goodsId));
        return m("adList", list);
    }

    /** classList: the first-level goods categories; classList2: the set-meal category (the big tile). */
    static Object homeGoodsClass(Req r) {
        List<Object> list = new ArrayList<>();
        Object menuTile = null;
        for (Category c : r.store.categories) {
            if (c.parentId != 0) continue;
            Map<String, Object> item = m("classId", c.id, "name", c.name, "imgUrl", r.url(c.image));
            if (c.menu) {
                menuTile = item;
            } else {
                list.add(item);
            }
        }
        return m("classList", list, "classList2", menuTile);
    }

    static Object flashsale(Req r) {
        List<Object> all = new ArrayList<>();
        for (Store.Flash f : r.store.flashsale) {
            Goods g = r.store.goods(f.goodsId);
            if (g == null || !g.on_sale) continue;
            all.add(m("goodsId", g.id, "imgUrl", r.url(g.images.get(0)), "name", g.name, "intro", g.intro,
                    "starttime", f.starttime, "entime", f.entime, "goodsPrice", g.price, "flashPrice", f.flashPrice));
        }
        return m("totalpage", totalpage(all, PAGE), "list", page(all, r.p("page"), PAGE));
    }

    static Object commend_list(Req r) {
        List<Object> all = new ArrayList<>();
        for (Goods g : r.store.goods) if (g.hot && g.on_sale) all.add(hotItem(r, g));
        return m("totalpage", totalpage(all, PAGE), "list", page(all, r.p("page"), PAGE));
    }

    static Object book_list(Req r) {
        List<Object> all = new ArrayList<>();
        for (Store.Book b : r.store.booklist) {
            Goods g = r.store.goods(b.goodsId);
            if (g == null || !g.on_sale) continue;
            all.add(m("goodsId", String.valueOf(g.id), "name", g.name, "image", r.url(g.images.get(0)),
                    "market_price", g.price, "price", b.price));
        }
        return m("list", page(all, r.p("page"), PAGE));
    }

    static Object goods_exists(Req r) {
        Goods g = r.store.goods(r.id("goodsId"));
        if (g == null) throw new Fail("400", "商品不存在");
        if (!g.on_sale) throw new Fail("400", "该商品已下架");
        return m();
    }

    /** type "1" = Android. edition "0" tells the app not to check. */
    static Object edition(Req r) {
        Store.Edition e = r.store.editions.get(r.p("type"));
        return e == null ? m("edition", "0", "url", "") : m("edition", e.edition, "url", r.base + e.url);
    }

    static Object getgoodsInfo(Req r) {
        Store.User u = r.userOrGuest();
        Goods g = r.store.goods(r.id("goodsId"));
        if (g == null) throw new Fail("400", "商品不存在");
        List<Object> intro = new ArrayList<>();
        for (Menu menu : r.store.menus) {
            for (Store.MenuGoods mg : menu.goods) {
                if (mg.goodsId == g.id) intro.add(m("bl_id", menu.id, "name", menu.name, "image", r.url(menu.images.get(0))));
            }
        }
        List<String> images = new ArrayList<>(), introImages = new ArrayList<>();
        for (String i : g.images) images.add(r.url(i));
        for (String i : g.intro_images) introImages.add(r.url(i));
        return m("list", m("goods_name", g.name, "describe", g.describe, "intro", g.intro, "goods_price", g.price,
                "market_price", g.market_price, "salenum", g.salenum, "transport", g.transport, "is_score", g.is_score,
                "phone", r.store.service_phone, "is_collect", u == null ? "" : Users.collected(r, u, 1, g.id) ? "1" : "0",
                "goods_image", images, "intro_image", introImages, "introlist", intro, "standards", standards(g)));
    }

    /** The first-level categories (left list) and the header image of the asked one (or of the first). */
    static Object nextClassList(Req r) {
        List<Object> list = new ArrayList<>();
        Category asked = r.store.category(r.id("classId")), first = null;
        for (Category c : r.store.categories) {
            if (c.parentId != 0) continue;
            list.add(m("Id", c.id, "name", c.name));
            if (first == null) first = c;
        }
        Category header = asked != null && asked.parentId == 0 ? asked : first;
        return m("image", header == null ? "" : r.url("class_banner_" + header.id), "list", list);
    }

    static Object secondClassList(Req r) {
        Category parent = r.store.category(r.id("classId"));
        if (parent == null) throw new Fail("400", "分类不存在");
        List<Object> all = new ArrayList<>();
        for (Category c : r.store.categories) {
            if (c.parentId == parent.id) all.add(m("Id", c.id, "name", c.name, "image", r.url(c.image)));
        }
        return m("list", page(all, r.p("page"), CLASS_PAGE));
    }

    static Object getmenuInfo(Req r) {
        Store.User u = r.userOrGuest();
        Menu menu = r.store.menu(r.id("menuId"));
        if (menu == null) throw new Fail("400", "套餐不存在");
        int i = r.store.menus.indexOf(menu), inCart = 0;
        String up = i > 0 ? "" + r.store.menus.get(i - 1).id : "";
        String down = i < r.store.menus.size() - 1 ? "" + r.store.menus.get(i + 1).id : "";
        if (u != null) {
            for (Store.CartLine c : r.store.cart) if (c.userId == u.id && c.tag == 2 && c.goodsId == menu.id) inCart += c.num;
        }
        List<String> images = new ArrayList<>();
        for (String img : menu.images) images.add(r.url(img));
        List<Object> dishes = new ArrayList<>();
        for (Store.Dish d : menu.dishes) dishes.add(m("name", d.name, "use", d.use));
        return m("list", m("goods_name", menu.name, "goods_price", menu.price, "goods_transfer", menu.transport,
                "salenum", "" + menu.salenum, "describe", menu.describe, "text", menu.text, "goods_image", images,
                "menu", dishes, "upid", up, "downid", down, "cart_count", "" + inCart, "off", "",
                "is_collect", u == null ? "" : Users.collected(r, u, 2, menu.id) ? "1" : "0"));
    }

    static Object service_phone(Req r) { return m("phone", r.store.service_phone); }

    static Object article(Req r) {
        String html = r.store.articles.get(r.p("id"));
        if (html == null) throw new Fail("400", "文章不存在");
        return m("info", html);
    }

    static Object areaList(Req r) {
        List<Object> provinces = new ArrayList<>();
        for (Store.Area p : r.store.areas) {
            List<Object> cities = new ArrayList<>();
            for (Store.Area c : p.children) {
                List<Object> districts = new ArrayList<>();
                for (Store.Area d : c.children) districts.add(m("area_id", d.id, "area_name", d.name));
                cities.add(m("area_id", c.id, "area_name", c.name, "list3", districts));
            }
            provinces.add(m("area_id", p.id, "area_name", p.name, "list2", cities));
        }
        return m("list", provinces);
    }

    static Object searchGoods(Req r) {
        String k = r.p("keyword").trim();
        if (k.isEmpty()) throw new Fail("400", "请输入搜索内容");
        List<Object> all = new ArrayList<>();
        for (Goods g : r.store.goods) {
            if (g.on_sale && (g.name.contains(k) || g.describe.contains(k) || g.intro.contains(k))) all.add(hotItem(r, g));
        }
        return m("totalpage", totalpage(all, PAGE), "list", page(all, r.p("page"), PAGE));
    }

    /**
     * The on-sale goods of a category (a first-level one includes its sub-categories); a set-meal category
     * (menu: true) also holds the goods of its set meals.
     */
    static Object classGoods(Req r) {
        Category c = r.store.category(r.id("classId"));
        if (c == null) throw new Fail("400", "分类不存在");
        List<Object> all = new ArrayList<>();
        for (Goods g : r.store.goods) {
            if (g.on_sale && (inClass(r, g.classId, c) || c.menu && inMenuOf(r, g, c))) all.add(hotItem(r, g));
        }
        return m("totalpage", totalpage(all, PAGE), "list", page(all, r.p("page"), PAGE));
    }

    static boolean inClass(Req r, int classId, Category c) {
        return classId == c.id || r.store.category(classId).parentId == c.id;
    }

    /** A set-meal category holds the goods of its set meals. */
    static boolean inMenuOf(Req r, Goods g, Category c) {
        for (Menu menu : r.store.menus) {
            if (inClass(r, menu.classId, c)) {
                for (Store.MenuGoods mg : menu.goods) if (mg.goodsId == g.id) return true;
            }
        }
        return false;
    }

    static Map<String, Object> hotItem(Req r, Goods g) {
        return m("id", g.id, "name", g.name, "price", g.price, "market_price", g.market_price,
                "image", r.url(g.images.get(0)), "standards", standards(g));
    }

    static List<Object> standards(Goods g) {
        List<Object> list = new ArrayList<>();
        for (Store.Spec s : g.specs) list.add(spec(g, s));
        return list;
    }

    static Map<String, Object> spec(Goods g, Store.Spec s) {
        return m("id", s.id, "goods_id", "" + g.id, "goods_standards", s.name, "goods_price", s.price,
                "goods_marketprice", s.market_price, "goods_storage", "" + s.storage);
    }
}
