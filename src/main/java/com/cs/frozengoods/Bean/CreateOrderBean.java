/*
 * Carries a code, a msg and data with the new order's order_sn, paystate and orderid, all strings.
 */
package com.cs.frozengoods.Bean;

/**
 * 创建订单
 */
public class CreateOrderBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String order_sn;
        public String paystate;
        public String orderid;
    }
}
