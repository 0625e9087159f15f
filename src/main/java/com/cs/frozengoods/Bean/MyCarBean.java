package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * Carries a code, a msg and data whose list holds entries with an int id plus an image, limit,
 * money, start and end times and a title.
 */
public class MyCarBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;
        public static class ListBean {
            public int id;
            public String image;
            public String limit;
            public String money;
            public String start_time;
            public String end_time;
            public String title;
        }
    }
}
