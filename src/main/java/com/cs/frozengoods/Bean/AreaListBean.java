/*
 * Holds an area tree three levels deep: a code and msg with a data payload whose list holds areas.
 * Each area has a list2 of sub-areas, and each sub-area has a list3 of leaf areas.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 地区
 */
public class AreaListBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;
        public static class ListBean {
            public int area_id;
            public String area_name;
            /**
             * The leaf type below this one has no list, so the tree stops at three levels.
             */
            public List<List2Bean> list2;

            public static class List2Bean {
                public int area_id;
                public String area_name;
                public List<List3Bean> list3;

                public static class List3Bean {
                    public int area_id;
                    public String area_name;
                }
            }
        }
    }
}
