/*
 * Carries one goods item's details. data.list is a single ListBean, not a list, and holds names,
 * string prices and image URL lists. It also holds an introlist of named images and a standards
 * list of variants, each variant with its own price, market price and storage.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 商品详情
 */
public class ClassDetailsBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public ListBean list;
        public static class ListBean {

            /**
             * salenum is the only int at this level; every price beside it is a String.
             */
            public int salenum;
            public String is_collect;
            public String goods_name;
            public String market_price;
            public String describe;
            public String goods_price;
            public String packet;
            public String sell;
            public String start_place;
            public String transport;
            public String brand;
            public String exper_date;
            /**
             * Holds several image URLs, where the nested types each keep one image string.
             */
            public List<String> goods_image;
            public List<IntrolistBean> introlist;
            public List<StandardsBean> standards;
            public String art;
            public String phone;

            /**
             * Kept as a String, so a check must compare it against the text "0" or "1".
             */
            public String is_score;//是否有区域限制 0否 1有
            public String samecity;//同城限购城市
            public String factory_name;
            public String factory_address;//生产厂商地址
            public String intro;
            public List<String> intro_image;
            /**
             * One sellable variant; its prices and goods_storage are strings, so any arithmetic on
             * them needs parsing first.
             */
            public static class StandardsBean {

                public int id;
                public String goods_id;
                public String goods_standards;
                public String goods_price;
                public String goods_marketprice;
                public String goods_storage;

            }

            public static class IntrolistBean {
                public int bl_id;
                public String name;
                public String image;
            }
        }
    }
}
