/*
 * install() puts a dynamic proxy into WXManager's private api field, so every getApi() caller gets
 * the fake: sendReq calls are recorded in sent, and handleIntent feeds the stored answer to the
 * handler WXManager passes in. answer() starts the entry activity to trigger that path, and
 * nextShare() walks sent in order.
 */
package com.cs.frozengoods;

import android.content.Intent;

import com.cs.frozengoods.wxapi.WXEntryActivity;
import com.galvolor.wechat.manager.WXManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the WeChat app on the test device: the app's WeChat API (held by WXManager) records the
 * requests the app sends, and answers reach the app's wxapi entry activity as WeChat would deliver them.
 * No request leaves the machine.
 */
public final class FakeWeChat {
    public final List<BaseReq> sent = new ArrayList<>();
    private BaseResp answer;
    private int shares;

    public static FakeWeChat install() {
        FakeWeChat fake = new FakeWeChat();
        IWXAPI api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        fake.sent.add((BaseReq) args[0]);
                    } else if (method.getName().equals("handleIntent") && fake.answer != null) {
                        ((IWXAPIEventHandler) args[1]).onResp(fake.answer);
                    }
                    Class<?> type = method.getReturnType();
                    // Boolean methods return true, so handleIntent reports the intent as handled;
                    // int methods return 0 and the rest null.
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
                });
        try {
            Field field = WXManager.class.getDeclaredField("api");
            field.setAccessible(true);
            // This replaces whatever register installed, so install must run after the application
            // has registered with WeChat.
            field.set(WXManager.instance(), api);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return fake;
    }

    /** WeChat's answer, delivered to the app's entry activity. */
    public void answer(BaseResp resp) {
        answer = resp;
        // An empty intent is enough because the proxy ignores it; the answer stays stored and is
        // delivered again by any later handleIntent.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup();
    }

    /** Waits for the next web page the app shares and returns its URL and scene (0 chat, 1 Moments). */
    public String nextShare() {
        // shares counts the requests already returned, so each call waits for one more and reads
        // the next one as a share.
        ShopTestBase.waitFor("share sent to WeChat", () -> sent.size() > shares);
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(shares++);
        // A page u sent to Moments comes back as "u 1".
        return ((WXWebpageObject) req.message.mediaObject).webpageUrl + " " + req.scene;
    }
}
