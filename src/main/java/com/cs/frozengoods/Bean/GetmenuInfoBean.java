/*
 * Carries one menu item's details. data.list is a single ListBean, not a list, with the item's
 * name, price, images, cart count and collect flag, plus a menu of name and use pairs.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 代配菜单
 */
public class GetmenuInfoBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public ListBean list;
        public static class ListBean {
            public String describe;
            /**
             * cart_count arrives as a String, so counting with it needs parsing.
             */
            public String cart_count;
            public String downid;
            public String text;
            public String goods_price;
            public String goods_transfer;
            public String salenum;
            public String goods_name;
            public List<String> goods_image;
            public List<MenuBean> menu;
            public String upid;
            public String is_collect;
            public String off;//区域
            /**
             * Each menu entry is a name with its use, both strings.
             */
            public static class MenuBean {
                public String use;
                public String name;
            }
        }
    }
}
