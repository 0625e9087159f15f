/*
 * Carries a code, a msg and data holding one token string.
 */
package com.cs.frozengoods.Bean;

/**
 * 注册 登陆
 */

public class RegisterBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String token;
    }
}
