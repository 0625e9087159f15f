/*
 * Carries one page of timed offers: totalpage plus a list of offers, each with a goodsId, image,
 * name, intro, starttime, entime, goodsPrice and flashPrice.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 限时特惠
 */
public class LimitedTimeBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int totalpage;
        public List<ListBean> list;
        public static class ListBean {
            public int goodsId;
            public String imgUrl;
            public String name;
            public String intro;
            /**
             * Both times are strings, so comparing them needs parsing.
             */
            public String starttime;
            public String entime;
            public String goodsPrice;
            public String flashPrice;
        }
    }
}
