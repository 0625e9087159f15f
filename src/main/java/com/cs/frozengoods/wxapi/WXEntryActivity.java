/*
 * Screen that WeChat opens with its answer: onCreate and onNewIntent both pass the current intent
 * to WXManager, which calls the tag callbacks and then this activity's onReq or onResp, and every
 * path ends in finish().
 */
package com.cs.frozengoods.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cs.frozengoods.Bean.WeiXinCodeBean;
import com.galvolor.wechat.manager.WXManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns login and share results here. A granted login posts its code as a WeiXinCodeBean.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handle() reads getIntent(), so without setIntent it would see the first intent again.
        setIntent(intent);
        handle();
    }

    private void handle() {
        // An intent that is not WeChat's answer brings no callback, so the screen closes here.
        if (!WXManager.instance().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share answers and cancelled or denied logins only close the screen; the event is posted
        // after WXManager has already run any tag callback.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WeiXinCodeBean(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
