/*
 * Owns the single WeChat API that register creates and the callbacks waiting for answers. For each
 * answer, handleIntent has the SDK parse WeChat's intent, then runs every callback whose tag is a
 * prefix of the answer's key before handing the answer to the entry activity. WXLoginManager and
 * WXShareManager send only through getApi(), so register must run before either.
 */
package com.galvolor.wechat.manager;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's WeChat API and the callbacks waiting for WeChat's answers, keyed by tag. A login's
 * tag travels as the auth state, a share's as the start of its transaction.
 */
public class WXManager {

    public interface WXCallBack {
        void onResp(BaseResp resp);
    }

    private static final WXManager INSTANCE = new WXManager();

    private IWXAPI api;
    private String appId;
    private final Map<String, WXCallBack> callBacks = new HashMap<>();

    public static WXManager instance() {
        return INSTANCE;
    }

    /**
     * Creates the API for appId and registers the app with WeChat (called once by the Application).
     */
    public void register(Context context, String appId) {
        this.appId = appId;
        // The application context keeps the API from holding a screen; true asks the SDK to check
        // the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Registers the app again, in case WeChat was installed or restarted while the screen was away.
     */
    public void onResume() {
        if (api != null) {
            api.registerApp(appId);
        }
    }

    public void registerWXCallBackWithTag(String tag, WXCallBack callBack) {
        // A second registration under the same tag replaces the first.
        callBacks.put(tag, callBack);
    }

    public void unregisterWXCallBackWithTag(String tag) {
        callBacks.remove(tag);
    }

    /**
     * For the wxapi entry activity: lets the SDK read WeChat's intent, hands each answer to the
     * callback registered under its tag, then to handler.
     */
    public boolean handleIntent(Intent intent, final IWXAPIEventHandler handler) {
        if (api == null) {
            // Before register there is no API, and the false return makes the entry activity close
            // itself.
            return false;
        }
        return api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                handler.onReq(req);
            }

            @Override
            public void onResp(BaseResp resp) {
                dispatch(resp);
                handler.onResp(resp);
            }
        });
    }

    private void dispatch(BaseResp resp) {
        // Prefix matching is needed because a share's transaction is its tag plus a timestamp: tag
        // "share" with time 123 gives "share123", which "share" matches.
        String key = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).state : resp.transaction;
        if (key == null) {
            return;
        }
        // Iterates over a copy so a callback may unregister itself while it runs; a key matching
        // several tags reaches all of them.
        for (Map.Entry<String, WXCallBack> entry : new HashMap<>(callBacks).entrySet()) {
            if (key.startsWith(entry.getKey())) {
                entry.getValue().onResp(resp);
            }
        }
    }
}
