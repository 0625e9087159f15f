/*
 * Describes one line handed from the cart to the order screen: ids, display name, image, count,
 * unit price and spec, all as strings. ShoppingCartFragment.settle builds these objects, and the
 * whole ArrayList travels inside an Intent, which is why this class and its nested MakeBean both
 * implement Serializable. Plain goods carry a spec; set meals carry a make list instead.
 */
package com.cs.frozengoods.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * One line of an order being placed; passed to the order screen as the "beanList" extra.
 */
public class OrderBean implements Serializable {

    private String goods_id;
    private String goodsName;
    private String num;
    /**
     * Empty string for a goods line without standards and always empty for a set meal.
     */
    private String spec_id;
    private String goodsImg;
    /**
     * For a set meal this already includes every ticked processing fee, not just the base price.
     */
    private String price;
    private String is_score;
    /**
     * settle writes "1" for plain goods lines and "2" for set-meal lines.
     */
    private String tag;
    private String spec_str;
    /** Preparation choices of a menu line; null for plain goods. */
    public List<OrderBean.MakeBean> make;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setis_score(String is_score) {
        this.is_score = is_score;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSpec_str() {
        return spec_str;
    }

    public void setSpec_str(String spec_str) {
        this.spec_str = spec_str;
    }

    /**
     * Must stay Serializable: it sits in the make list of an OrderBean that is put into an Intent,
     * and serializing that list would fail otherwise.
     */
    public static class MakeBean implements Serializable {
        private String foodid;
        private String is_make;
        private String make_price;

        public String getFoodid() {
            return foodid;
        }

        public void setFoodid(String foodid) {
            this.foodid = foodid;
        }

        public String getIs_make() {
            return is_make;
        }

        public void setIs_make(String is_make) {
            // settle writes "1" when the dish's processing was ticked and "0" when it was not;
            // every dish of the meal gets an entry either way.
            this.is_make = is_make;
        }

        public String getMake_price() {
            return make_price;
        }

        public void setMake_price(String make_price) {
            this.make_price = make_price;
        }
    }
}
