/*
 * Carries a code, a msg and data whose adList pairs each image URL with a goodsId, both kept as
 * strings.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * Banner
 */
public class BannerBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<AdListBean> adList;
        public static class AdListBean {
            public String imgUrl;
            public String goodsId;
        }
    }
}
