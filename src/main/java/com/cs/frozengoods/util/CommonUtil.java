/*
 * Two static maskers that turn a name or a phone number into display text; null or empty input
 * becomes "", never null.
 */
package com.cs.frozengoods.util;

import android.text.TextUtils;

/**
 * Masks personal data for display.
 */
public class CommonUtil {

    /**
     * Keeps the first character of a name and masks the rest: 张三丰 → 张**.
     */
    public static String setting_name(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * Masks the middle of a phone number: 13800000000 → 138****0000. Short numbers are returned as they are.
     */
    public static String setting_phone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Below 7 characters the 3-character head and 4-character tail would overlap, so nothing
        // is masked; at exactly 7, 1234567 becomes 123****4567.
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
