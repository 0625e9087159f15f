/*
 * Holds one order line as a goods id, count, spec id and tag, plus for menu lines one preparation
 * choice per dish. There are only setters, so nothing here is read back from Java; the field names
 * are the wire format, and renaming one changes the request.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * One order line as sent in createOrder's "json" part; the JSON keys are these field names.
 */
public class JsonBean {

    private String goodsid;
    private String num;
    private String standards_id;
    private String tag;
    /**
     * One entry per dish. MakeBean has the same three fields as OrderBean.MakeBean, so values copy
     * across one to one.
     */
    private List<MakeBean> make;

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setStandards_id(String standards_id) {
        this.standards_id = standards_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMake(List<MakeBean> make) {
        this.make = make;
    }

    public static class MakeBean {
        private String foodid;
        private String is_make;
        private String make_price;

        public void setFoodid(String foodid) {
            this.foodid = foodid;
        }

        public void setIs_make(String is_make) {
            this.is_make = is_make;
        }

        public void setMake_price(String make_price) {
            this.make_price = make_price;
        }
    }
}
