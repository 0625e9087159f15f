/*
 * Gives screens that build their own layout the same bookkeeping as BaseActivity: listed in
 * ActivityUtil from onCreate, then removed and unsubscribed from EventBus in onDestroy.
 */
package com.cs.frozengoods.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for screens that set their own layout and bind themselves (MainActivity).
 */
public class BaseActivity2 extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing else happens here, so subclasses call setContentView and their own binding after
        // super.onCreate.
        ActivityUtil.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.removeActivity(this);
        // Some screens register with EventBus and never unregister; a destroyed screen must stop
        // receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
