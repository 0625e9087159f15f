/*
 * Carries one page of goods. data.totalpage gives the page count, and list holds the items, each
 * with an id, a name, string prices, an image and its standards variants.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 热销
 */
public class HotBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int totalpage;
        public List<ListBean> list;

        public static class ListBean {
            public int id;
            public String name;
            public String price;
            public String image;
            public String market_price;
            public List<StandardsBean> standards;

            /**
             * Declares the same fields as the standards types in the other beans, but as its own
             * type.
             */
            public static class StandardsBean {
                public String goods_storage;
                public String goods_standards;
                public String goods_price;
                public String goods_id;
                public String goods_marketprice;
                public int id;
            }
        }
    }
}
