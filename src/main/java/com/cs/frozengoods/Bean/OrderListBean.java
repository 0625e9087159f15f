/*
 * Carries one page of orders. data.totalpage and three counts, state20, state30 and state40, sit
 * beside list. Each ListBeanX order in that list holds its own list of line items, shaped like the
 * line items in OrderInfoBean.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 订单列表
 */

public class OrderListBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBeanX> list;

        public int totalpage;
        public int state20;
        public int state30;
        public int state40;

        /**
         * One order: an int status and order_id beside string prices, with its line items in list.
         */
        public static class ListBeanX {
            public String goods_price;
            public String date;
            public int status;
            public String goods_marketprice;
            public String order_sn;
            public int goods_count;
            public int order_id;
            public String taransport_sn;

            public List<ListBean> list;

            /**
             * One line item: a quantity, string prices, one standards variant and a menu.
             */
            public static class ListBean {
                public int goods_num;
                public String transport;
                public String goods_marketprice;
                public String goods_name;
                public String goods_price;
                public String goods_image;
                public StandardsBean standards;
                public List<MenuBean> menu;

                /**
                 * The same use and goods_name pairs as OrderInfoBean's menu entries.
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
}
