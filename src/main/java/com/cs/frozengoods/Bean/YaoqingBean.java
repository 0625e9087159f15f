/*
 * Response wrapper where data is a plain string rather than a nested object.
 */
package com.cs.frozengoods.Bean;

/**
 * 邀请 (invent): data is the invite link that gets shared.
 */
public class YaoqingBean {

    public String code;
    public String msg;
    public String data;
}
