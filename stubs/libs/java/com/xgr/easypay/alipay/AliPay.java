// Stand-in for EasyPay (com.xgr.easypay.alipay.AliPay), written for this app: only the members it calls.
// Billing: Alipay is not reached; the payment answers unpaid (see EasyPay.answer).
package com.xgr.easypay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.xgr.easypay.EasyPay;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class AliPay implements IPayStrategy<AlipayInfoImpli> {

    /**
     * A request without an order string fails; any other answers as EasyPay.answer says.
     */
    @Override
    public void pay(Activity activity, AlipayInfoImpli payInfo, IPayCallback callback) {
        EasyPay.answer(callback, payInfo != null && !TextUtils.isEmpty(payInfo.getOrderInfo()));
    }
}
