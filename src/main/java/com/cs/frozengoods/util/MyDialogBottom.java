/*
 * Builds a dialog anchored to the bottom edge: the width argument is ignored and the window spans
 * the screen, while a positive height is used as pixels and anything else wraps the content.
 */
package com.cs.frozengoods.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A full-width sheet at the bottom of the screen showing the given layout. A height of 0 means
 * wrap content; the width is always the screen's.
 */
public class MyDialogBottom extends Dialog {

    public MyDialogBottom(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The attributes are read, changed and written back together; only setAttributes
            // applies them to the window.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
