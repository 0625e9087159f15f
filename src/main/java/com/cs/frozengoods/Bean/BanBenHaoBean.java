/*
 * Carries a code, a msg and data with a url and an edition string.
 */
package com.cs.frozengoods.Bean;

/**
 * 版本号
 */
public class BanBenHaoBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String url;
        public String edition;
    }
}
