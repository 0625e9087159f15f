/*
 * The static context set by init backs show; makeToast takes any context instead.
 */
package com.cs.frozengoods.util.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. show(..) uses the application context set by MyApplication through init(..).
 */
public class ToastUtil {

    public static Context context;

    public static void init(Context context) {
        ToastUtil.context = context.getApplicationContext();
    }

    public static void show(String msg) {
        makeToast(context, msg);
    }

    public static void makeToast(Context context, String msg) {
        // "" + msg shows a null message as the text "null" instead of failing.
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }
}
