// Stand-in for EasyPay (com.xgr.easypay.EasyPay), written for this app: only the members it calls.
// Billing: no payment channel is reached and no network is used. Every payment answers unpaid
// (cancel, or failed for an incomplete request) unless a test itself calls setTestResult.
package com.xgr.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public final class EasyPay {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_CANCEL = 2;

    private static volatile int testResult = RESULT_CANCEL;

    private EasyPay() {
    }

    /**
     * Pays through the channel; the callback hears the outcome on the main thread.
     */
    public static <T extends IPayInfo> void pay(IPayStrategy<T> payWay, Activity activity, T payInfo, IPayCallback callback) {
        payWay.pay(activity, payInfo, callback);
    }

    /**
     * For tests only; nothing in the app calls it. Sets what complete requests answer from now on:
     * RESULT_SUCCESS, RESULT_FAILED or RESULT_CANCEL (the default, meaning unpaid).
     */
    public static void setTestResult(int result) {
        testResult = result;
    }

    /**
     * The stand-in's answer, used by the channels: failed() for an incomplete request, otherwise
     * cancel() unless a test set another result. Posted to the main thread.
     */
    public static void answer(final IPayCallback callback, final boolean requestComplete) {
        final int result = requestComplete ? testResult : RESULT_FAILED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == RESULT_SUCCESS) {
                    callback.success();
                } else if (result == RESULT_FAILED) {
                    callback.failed();
                } else {
                    callback.cancel();
                }
            }
        });
    }
}
