/*
 * packageName reads the installed version name from PackageManager and compareVersion orders two
 * such strings, so the update check can compare the installed version with another.
 */
package com.cs.frozengoods.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version helpers for the update check.
 */
public class PackageUtil {

    /**
     * The installed version name (despite the method's name), "" if unknown.
     */
    public static String packageName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dot-separated versions part by part as numbers ("1.2" equals "1.2.0"): -1 when a is
     * older than b, 1 when newer, 0 when equal. A part that is not a number counts as 0.
     */
    public static int compareVersion(String a, String b) {
        // A null version splits to no parts and "" to one empty part; both compare like "0".
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            // Missing trailing parts count as 0 and parts compare as numbers, so "1.10" is newer
            // than "1.9" (10 > 9), unlike a text comparison.
            long x = i < pa.length ? part(pa[i]) : 0;
            long y = i < pb.length ? part(pb[i]) : 0;
            if (x < y) {
                return -1;
            }
            if (x > y) {
                return 1;
            }
        }
        return 0;
    }

    private static long part(String s) {
        try {
            // Text too long for a long also lands here and counts as 0.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
