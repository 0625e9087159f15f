/*
 * Response wrapper whose nested DataBean holds one string, so the order string is read as
 * data.data.
 */
package com.cs.frozengoods.Bean;

/**
 * 支付宝支付 (pay): data.data is the signed Alipay order string.
 */
public class ZhifubaoBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String data;
    }
}
