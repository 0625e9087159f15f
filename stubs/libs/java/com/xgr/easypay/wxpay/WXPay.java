// Stand-in for EasyPay (com.xgr.easypay.wxpay.WXPay), written for this app: only the members it calls.
// Billing: WeChat is not reached; the payment answers unpaid (see EasyPay.answer).
package com.xgr.easypay.wxpay;

import android.app.Activity;
import android.text.TextUtils;

import com.xgr.easypay.EasyPay;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class WXPay implements IPayStrategy<WXPayInfoImpli> {

    private static WXPay instance;

    private String appId;

    private WXPay() {
    }

    /**
     * The one WeChat Pay channel, registered under appId (the latest id given).
     */
    public static synchronized WXPay getInstance(Activity activity, String appId) {
        if (instance == null) {
            instance = new WXPay();
        }
        // This stub only stores the id. The real WXPay registers the app with the WeChat SDK here.
        instance.appId = appId;
        return instance;
    }

    /**
     * A request with a field missing, or with no app id, fails; any other answers as
     * EasyPay.answer says.
     */
    @Override
    public void pay(Activity activity, WXPayInfoImpli payInfo, IPayCallback callback) {
        EasyPay.answer(callback, !TextUtils.isEmpty(appId) && payInfo != null && payInfo.isComplete());
    }
}
