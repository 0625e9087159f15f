/*
 * Response wrapper whose data holds a single phone string alongside code and msg.
 */
package com.cs.frozengoods.Bean;

/**
 * 客服电话
 */
public class ServicePhoneBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String phone;
    }
}
