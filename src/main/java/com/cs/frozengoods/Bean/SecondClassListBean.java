/*
 * Response for the second-level category list: code and msg wrap data.list, and each entry holds
 * an Id, a name and an image.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 二级分类
 */
public class SecondClassListBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public int Id;
            public String name;
            public String image;
        }
    }
}
