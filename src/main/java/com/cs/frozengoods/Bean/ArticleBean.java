/*
 * Carries a code, a msg and a data payload holding one info text.
 */
package com.cs.frozengoods.Bean;

/**
 * 介绍
 */
public class ArticleBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String info;
    }
}
