/*
 * Response wrapper for the booking list. Each entry in data.list holds a goods id, name, image and
 * two prices, price and market_price, all kept as strings.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 预定 (book_list)
 */
public class YuDingBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String goodsId;
            public String name;
            public String image;
            public String price;
            public String market_price;
        }
    }
}
