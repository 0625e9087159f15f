/*
 * Carries a code, a msg and data holding one rule text.
 */
package com.cs.frozengoods.Bean;

/**
 * 规则说明
 */
public class PointsruleBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String rule;
    }
}
