/*
 * Drives WeChat sign-in in two steps: wxLogin sends an authorisation request through WXManager's
 * API, and once the code arrives, getAccessToken fetches openid and access_token over HTTP and
 * opens WeiXinPhoneActivity with them. OkHttp delivers the HTTP answer on a worker thread, so both
 * the failure toast and the next screen are posted to the main thread.
 */
package com.galvolor.wechat.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.login.WeiXinPhoneActivity;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat sign-in: asks WeChat for an auth code, then trades the code for openid and access_token.
 */
public class WXLoginManager {

    private static final WXLoginManager INSTANCE = new WXLoginManager();
    /**
     * One client serves every exchange, so its connection pool and threads are reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    /** The fields read from WeChat's access_token answer. */
    static class AccessTokenBean {
        /**
         * These names match the JSON keys because the shared Gson uses default naming; other keys
         * in the answer are ignored.
         */
        String openid;
        String access_token;
    }

    public static WXLoginManager instance() {
        return INSTANCE;
    }

    /**
     * Opens WeChat's authorisation; the code comes back through wxapi.WXEntryActivity with state = tag.
     */
    public void wxLogin(String tag) {
        IWXAPI api = WXManager.instance().getApi();
        // Without a prior WXManager.register there is no API, and the call does nothing and shows
        // nothing.
        if (api == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = tag;
        api.sendReq(req);
    }

    /**
     * Trades the auth code for openid and access_token, then opens WeiXinPhoneActivity (binding a
     * phone) with both as extras.
     */
    public void getAccessToken(final Context context, String code) {
        HttpUrl url = HttpUrl.parse(ApplicationValues.WX_AUTH_URL).newBuilder()
                .addQueryParameter("appid", ApplicationValues.WX_APP_ID)
                .addQueryParameter("secret", "")
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        // Bound to the main looper whatever thread calls getAccessToken, so the callbacks below
        // can touch the UI through it.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> ToastUtil.show("微信登录失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AccessTokenBean bean = null;
                try {
                    // string() reads the whole body; an empty body gives null from Gson and
                    // malformed JSON throws, and both end in the failure toast.
                    bean = Instance.gson.fromJson(response.body().string(), AccessTokenBean.class);
                } catch (RuntimeException e) {
                    // not JSON: handled below as a failed sign-in
                } finally {
                    // Closing in finally releases the connection even when reading or parsing
                    // fails.
                    response.close();
                }
                final AccessTokenBean result = bean;
                handler.post(() -> {
                    // An error answer parses fine but carries no openid, so this check covers it
                    // too.
                    if (result == null || result.openid == null) {
                        ToastUtil.show("微信登录失败");
                        return;
                    }
                    context.startActivity(new Intent(context, WeiXinPhoneActivity.class)
                            .putExtra("openid", result.openid)
                            .putExtra("access_token", result.access_token));
                });
            }
        });
    }
}
