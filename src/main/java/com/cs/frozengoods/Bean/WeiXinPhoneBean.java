/*
 * Response wrapper for binding a phone after WeChat login; data carries only the token.
 */
package com.cs.frozengoods.Bean;

/**
 * 微信登录绑定手机号 (wx_register)
 */
public class WeiXinPhoneBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String token;
    }
}
