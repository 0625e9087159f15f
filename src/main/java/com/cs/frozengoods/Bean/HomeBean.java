/*
 * Carries a code, a msg and data with one classList2 entry and a classList, where each entry is a
 * classId, a name and an imgUrl.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 获取商品信息
 */
public class HomeBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * A single object, not a list, though its type matches ClassListBean field for field.
         */
        public ClassList2Bean classList2;

        public List<ClassListBean> classList;
        public static class ClassList2Bean {
            public int classId;
            public String name;
            public String imgUrl;
        }
        public static class ClassListBean {
            public int classId;
            public String name;
            public String imgUrl;
        }
    }
}
