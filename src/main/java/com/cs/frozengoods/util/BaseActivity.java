/*
 * Runs every content screen's creation in a fixed order: register with ActivityUtil, set the
 * subclass's layout, bind its ButterKnife views, then call initEventAndData and onViewCreated;
 * onDestroy undoes the registration and any EventBus subscription.
 */
package com.cs.frozengoods.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the content screens: sets the layout, binds the views, then lets the screen set itself up.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views are looked up in that layout; both
        // hooks below can then use the bound fields.
        ButterKnife.bind(this);
        initEventAndData();
        onViewCreated();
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

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    protected abstract void onViewCreated();
}
