/*
 * Carries a code, a msg and data whose list holds message entries, each with a time, title and
 * message text and the related goods_image, order_sn and goods_name.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 消息details
 */
public class MessageDetailsBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String time;
            public String title;
            public String message;
            public String goods_image;
            public String order_sn;
            public String goods_name;
        }
    }
}
