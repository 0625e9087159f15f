// Stand-in for EasyPay (com.xgr.easypay.wxpay.WXPayInfoImpli), written for this app: only the members it calls. Billing: the stand-in answers unpaid.
package com.xgr.easypay.wxpay;

import android.text.TextUtils;

import com.xgr.easypay.base.IPayInfo;

/**
 * A WeChat Pay request, as the shop's server signed it.
 */
public class WXPayInfoImpli implements IPayInfo {

    private String timestamp;
    private String sign;
    private String prepayId;
    private String partnerid;
    private String appid;
    private String nonceStr;
    private String packageValue;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    /**
     * Whether every field WeChat Pay needs is set.
     */
    boolean isComplete() {
        return !TextUtils.isEmpty(timestamp) && !TextUtils.isEmpty(sign) && !TextUtils.isEmpty(prepayId)
                && !TextUtils.isEmpty(partnerid) && !TextUtils.isEmpty(appid)
                && !TextUtils.isEmpty(nonceStr) && !TextUtils.isEmpty(packageValue);
    }
}
