/*
 * Carries one order's details. data holds transport, payment and price strings, an int
 * order_status, one address object and a list of line items. Each line item has a quantity,
 * prices, transport, a single standards variant and a menu of use and goods_name pairs.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 订单详情
 */

public class OrderInfoBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String transport;
        public String date;
        public String company;
        public String transport_sn;
        public String payment;
        public String order_price;
        /**
         * The only int at this level; every price beside it is a String.
         */
        public int order_status;
        public String goods_price;
        public String goods_marketprice;
        public String order_sn;

        /**
         * A single address object whose ids are ints, while its coordinates and address_is_default
         * are strings.
         */
        public AddressBean address;

        public List<ListBean> list;

        public static class AddressBean {
            public String address_name;
            public int area_id;
            public int member_id;
            public String address_detail;
            public int city_id;
            public String address_realname;
            public String address_latitude;
            public String area_info;
            public int address_id;
            public String address_mob_phone;
            public int district_id;
            public String address_longitude;
            public String address_is_default;
        }

        public static class ListBean {
            public int goods_num;
            public String goods_marketprice;
            public String goods_name;
            public String goods_image;
            /**
             * tag is an int, as in the cart's goods and menu entries.
             */
            public int tag;
            public String goods_price;
            public String transport;
            /**
             * One variant object per line item, not a list.
             */
            public StandardsBean standards;
            public List<MenuBean> menu;

            /**
             * Names its item goods_name, where the cart's menu types use name.
             */
            public static class MenuBean {
                public String use;
                public String goods_name;
            }

            public static class StandardsBean {
                public String goods_price;
                public String goods_standards;
                public String goods_marketprice;
                public String goods_id;
                public String goods_storage;
                public int id;
            }
        }
    }
}
