package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * Carries a code, a msg and data whose list holds saved addresses. Each has a contact name and
 * mobile, city, area and district ids with their names, a detail line and an is_default string.
 */
public class MyAdressBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;
        public static class ListBean {
            public int addressId;
            public String name;
            public String mobile;
            public int city_id;
            public String city_name;
            public int area_id;
            public String area_name;
            public int district_id;
            public String district_name;
            public String detail;
            public String is_default;
        }
    }
}
