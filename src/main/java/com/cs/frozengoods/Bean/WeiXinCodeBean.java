/*
 * Wraps one string so it can be posted as an event; subscribers read weixin_code directly.
 */
package com.cs.frozengoods.Bean;

/**
 * EventBus event: the code WeChat returned after the user authorised the login.
 */
public class WeiXinCodeBean {
    public String weixin_code;

    public WeiXinCodeBean(String weixin_code) {
        this.weixin_code = weixin_code;
    }
}
