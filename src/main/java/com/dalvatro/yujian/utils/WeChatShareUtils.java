package com.dalvatro.yujian.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares to WeChat with the app id of the manifest meta-data com.dalvatro.yujian.wxpay.APP_ID.
 */
public class WeChatShareUtils {

    private static final int THUMB_SIZE = 150;

    private static WeChatShareUtils mInstance;

    private final IWXAPI api;

    private WeChatShareUtils(Context context) {
        String appId = MetaDataUtil.getValue("com.dalvatro.yujian.wxpay.APP_ID");
        api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
    }

    /**
     * Keeps only the application context of the first caller.
     */
    public static synchronized WeChatShareUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WeChatShareUtils(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Shares a web page link.
     *
     * @param thumb may be null (no thumbnail); it is not recycled
     * @param scene SendMessageToWX.Req.WXSceneSession (0), WXSceneTimeline (1), ...
     * @return whether the request was handed to WeChat
     */
    public boolean shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.thumbData = thumbData(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }

    /**
     * A small JPEG under WeChat's thumbnail size limit.
     */
    private static byte[] thumbData(Bitmap bitmap) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > WXMediaMessage.THUMB_LENGTH_LIMIT && quality > 10) {
            out.reset();
            quality -= 10;
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (thumb != bitmap) {
            thumb.recycle();
        }
        return out.toByteArray();
    }
}
