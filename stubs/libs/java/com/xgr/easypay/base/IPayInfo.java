// Stand-in for EasyPay (com.xgr.easypay.base.IPayInfo), written for this app: only the members it calls. Billing: the stand-in answers unpaid.
package com.xgr.easypay.base;

/**
 * The order data one payment channel needs.
 */
public interface IPayInfo {
}
