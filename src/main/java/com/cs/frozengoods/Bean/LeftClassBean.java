package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * Carries a code, a msg and data with one image and a list of Id and name pairs.
 */
public class LeftClassBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String image;
        public List<ListBean> list;
        public static class ListBean {
            public int Id;
            public String name;
        }
    }
}
