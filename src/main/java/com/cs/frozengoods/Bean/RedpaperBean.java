/*
 * Carries a code, a msg and data with an int is_firstlogin flag and a list of entries. Each entry
 * has an int id and money plus a title, a limit, start and end times and an image.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 我的红包
 */
public class RedpaperBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int is_firstlogin;
        public List<ListBean> list;
        public static class ListBean {
            public int id;
            public int money;
            public String title;
            public String limit;
            public String start_time;
            public String end_time;
            public String image;
        }
    }
}
