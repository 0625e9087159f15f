// Stand-in for EasyPay (com.xgr.easypay.alipay.AlipayInfoImpli), written for this app: only the members it calls. Billing: the stand-in answers unpaid.
package com.xgr.easypay.alipay;

import com.xgr.easypay.base.IPayInfo;

/**
 * An Alipay order: the signed order string the shop's server made.
 */
public class AlipayInfoImpli implements IPayInfo {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
