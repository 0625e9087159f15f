package com.cs.frozengoods.Bean;

import java.util.List;

/**
 * A reply with an int code and an untyped data list.
 */
public class Bean {
    public int code;
    public String msg;
    public List<?> data;
}
