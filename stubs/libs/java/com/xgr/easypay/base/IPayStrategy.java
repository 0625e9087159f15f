// Stand-in for EasyPay (com.xgr.easypay.base.IPayStrategy), written for this app: only the members it calls. Billing: the stand-in answers unpaid.
package com.xgr.easypay.base;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;

/**
 * One payment channel, paying with the order data of type T.
 */
public interface IPayStrategy<T extends IPayInfo> {

    void pay(Activity activity, T payInfo, IPayCallback callback);
}
