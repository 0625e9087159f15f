/*
 * Runs once per process, before any activity. It gives ToastUtil the application context, routes
 * Logger output to Android's log and registers the WeChat app id.
 */
package com.cs.frozengoods;

import android.app.Application;

import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.galvolor.wechat.manager.WXManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * App start-up: the toast context, the log output and the WeChat registration.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Needs the application context, which lives as long as the process, because toasts are
        // later shown from network callbacks where no activity is at hand.
        ToastUtil.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        WXManager.instance().register(this, ApplicationValues.WX_APP_ID);
    }
}
