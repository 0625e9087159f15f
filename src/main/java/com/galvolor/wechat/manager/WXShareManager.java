/*
 * Builds a web-page message and sends it through the API held by WXManager, stamping the request
 * so WXManager can route WeChat's answer back to the caller's tag.
 */
package com.galvolor.wechat.manager;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a web page to a WeChat chat or to Moments.
 */
public class WXShareManager {

    private static final WXShareManager INSTANCE = new WXShareManager();

    public static WXShareManager instance() {
        return INSTANCE;
    }

    /**
     * @param toFriend true for a chat (WXSceneSession), false for Moments (WXSceneTimeline)
     * @param tag      start of the request's transaction, which WXManager matches to callbacks
     */
    public void shareWebPage(boolean toFriend, String title, String description, Bitmap thumb, String url, String tag) {
        IWXAPI api = WXManager.instance().getApi();
        if (api == null) {
            // Before WXManager.register there is no API, and nothing is sent or reported.
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        // The thumbnail is scaled to 150×150 pixels whatever its aspect ratio.
        if (thumb != null) {
            // WeChat refuses thumbnails over 32 KB.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, 150, 150, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time keeps each transaction distinct while leaving tag as its
        // prefix for WXManager's matching.
        req.transaction = tag + System.currentTimeMillis();
        req.message = message;
        req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
