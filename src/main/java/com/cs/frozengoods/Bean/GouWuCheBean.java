/*
 * Holds a cart reply split into three lists. outtimelist entries carry only a name, an image, ids
 * and a price. goodslist entries add a quantity, one standards variant, a tag and transport.
 * menulist entries add menu_food name and use pairs and a list of menu_goods items. Goods, menus
 * and menu goods each keep a private choose flag behind isChoose and setChoose, and the class
 * itself never sets that flag to true.
 */
package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * 购物车接口
 */

public class GouWuCheBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<OuttimelistBean> outtimelist;
        public List<GoodslistBean> goodslist;
        public List<MenulistBean> menulist;

        public static class OuttimelistBean {
            public String goods_name;
            public String goods_image;
            public int goods_id;
            /**
             * cartId is an int here, while goods_price is a String, like every price in this
             * reply.
             */
            public int cartId;
            public String goods_price;

        }

        public static class GoodslistBean {
            /**
             * Not one of the public fields; it starts false and only setChoose changes it.
             */
            private boolean choose;//是否选择

            public int goods_num;
            /**
             * A single chosen variant, not a list, unlike the standards list in ClassDetailsBean.
             */
            public StandardsBean standards;
            public int cartId;
            public String goods_name;
            public String goods_image;
            public String goods_price;
            public int tag;
            public String is_score;
            public String transport;
            public int goods_id;

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            /**
             * Both values equal Java's defaults, so a new entry starts unselected with goods_num 0
             * either way.
             */
            public GoodslistBean() {
                this.choose = false;
                this.goods_num = 0;
            }

            public static class StandardsBean {
                public String goods_standards;
                public String goods_price;
                public int id;
                public String goods_marketprice;
                public String goods_id;
                public String goods_storage;

            }
        }

        public static class MenulistBean {
            /**
             * Selection state for a whole menu, kept apart from the choose flags of its menu_goods
             * items.
             */
            private boolean choose;//是否选择

            public int goods_num;
            public int cartId;
            public String goods_name;
            public String goods_image;
            public int tag;
            public String goods_price;
            public String transport;
            public int goods_id;

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public MenulistBean() {
                this.choose = false;
                this.goods_num = 0;
            }

            /**
             * Declared after the constructor, but field order has no effect; both lists stay null
             * until they are assigned.
             */
            public List<MenuFoodBean> menu_food;
            public List<MenuGoodsBean> menu_goods;

            public static class MenuFoodBean {
                public String use;
                public String name;

            }

            public static class MenuGoodsBean {
                /**
                 * Each menu goods item can be selected on its own, and it also starts false.
                 */
                private boolean choose;//是否选择

                public String is_make;
                public int goods_id;
                public String goods_image;
                public String goods_name;
                /**
                 * make_price is a separate string from goods_price, next to the is_make flag.
                 */
                public String make_price;
                public String goods_price;

                public boolean isChoose() {
                    return choose;
                }

                public void setChoose(boolean choose) {
                    this.choose = choose;
                }

                public MenuGoodsBean() {
                    this.choose = false;

                }

            }
        }
    }
}
