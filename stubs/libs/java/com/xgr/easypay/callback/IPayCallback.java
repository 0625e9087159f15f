// Stand-in for EasyPay (com.xgr.easypay.callback.IPayCallback), written for this app: only the members it calls. Billing: the stand-in answers unpaid.
package com.xgr.easypay.callback;

/**
 * The payment's outcome; exactly one method is called, on the main thread.
 */
public interface IPayCallback {

    void success();

    void failed();

    void cancel();
}
