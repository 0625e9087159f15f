// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.listener.OnOptionsSelectListener), written for this app: only the members it calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * The confirmed choice: the index in each of the three columns, and the confirm button.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
