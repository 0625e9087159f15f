/*
 * Carries the message summary. data holds one systemList, transferList, inventList and couponList
 * object. Each is a single entry, not a list, and all four share the same five fields: type, info,
 * time, count and is_read.
 */
package com.cs.frozengoods.Bean;

/**
 * 首页消息
 */

public class MessageBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public SystemListBean systemList;

        public TransferListBean transferList;

        public InventListBean inventList;

        public CouponListBean couponList;

        /**
         * The four nested types declare identical fields, so keeping them alike means repeating a
         * change in all four.
         */
        public static class SystemListBean {
            public int type;
            public String info;
            public String time;
            /**
             * count is an int, while is_read is a String.
             */
            public int count;
            public String is_read;
        }

        public static class TransferListBean {
            public int type;
            public String info;
            public String time;
            public int count;
            public String is_read;
        }

        public static class InventListBean {
            public int type;
            public String info;
            public String time;
            public int count;
            public String is_read;
        }

        public static class CouponListBean {
            public int type;
            public String info;
            public String time;
            public int count;
            public String is_read;
        }
    }
}
