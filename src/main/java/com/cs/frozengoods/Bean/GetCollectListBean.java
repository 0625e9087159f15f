/*
 * Carries a code, a msg and data whose list holds collected entries, each with a name, goods_id,
 * advword, price, image and type, all as strings.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 全部收藏
 */
public class GetCollectListBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;
        public static class ListBean {
            public String name;
            public String goods_id;
            public String advword;
            public String price;
            public String image;
            public String type;
        }
    }
}
