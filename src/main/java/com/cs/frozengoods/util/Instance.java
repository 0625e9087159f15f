/*
 * Other classes, such as WXLoginManager, parse JSON answers through this one static field.
 */
package com.cs.frozengoods.util;

import com.google.gson.Gson;

/**
 * The app's shared Gson (default field naming: JSON keys are the field names).
 */
public class Instance {
    public static Gson gson = new Gson();
}
