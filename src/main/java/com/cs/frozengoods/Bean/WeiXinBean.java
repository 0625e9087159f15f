/*
 * Response wrapper: code and msg, with data holding the six strings the WeChat pay request is
 * built from, all kept as the text the server sent.
 */
package com.cs.frozengoods.Bean;

/**
 * 微信支付 (wxpay): the signed parameters for the WeChat pay request.
 */
public class WeiXinBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        public String timestamp;
        public String sign;
    }
}
