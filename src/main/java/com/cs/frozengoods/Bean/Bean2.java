package com.cs.frozengoods.Bean;

/**
 * A reply whose data type declares nothing, so only code and msg carry content.
 */
public class Bean2 {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
    }
}
