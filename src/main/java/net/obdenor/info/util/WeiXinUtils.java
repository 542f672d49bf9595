/*
 * Builds WeChat share requests for plain text, or for a web page with a thumbnail, and sends each
 * one through an IWXAPI created from the app key string resource. shareText and shareWebpage fill
 * a WXMediaMessage. sendRequest wraps it in a SendMessageToWX.Req with the caller's scene and a
 * transaction tag, then returns the API object it used.
 */
package net.obdenor.info.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.jalmevia.selltool.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import net.obdenor.info.app.CommonApp;

/**
 * 微信相关分享功能类
 */
public class WeiXinUtils {
    private static String textType = "TYPE_TEXT";
    private static String imageType = "TYPE_IMAGE";
    private static String musicType = "TYPE_MUSIC";
    private static String videoType = "TYPE_VIDEO";
    private static String urlType = "TYPE_URL";

    private static IWXAPI sendRequest(Context context, WXMediaMessage message, int scene, String type) {
        // A new API instance is created on every share; no instance is kept between calls.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, CommonApp.getInstance().getString(R.string.WECHAT_APP_KEY));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(type);
        req.message = message;
        req.scene = scene;
        iwxapi.sendReq(req);
        return iwxapi;
    }

    /**
     * 分享文本内容
     */
    public static IWXAPI shareText(Context context, String text, int scene) {
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxTextObject;
        msg.description = text;
        return sendRequest(context, msg, scene, textType);
    }

    /**
     * 分享网页
     *
     * @param webpageUrl  网页地址
     * @param title       标题
     * @param description 描述
     * @param thumb       缩略图
     * @param scene       微信分享场景
     */
    public static IWXAPI shareWebpage(Context context, String webpageUrl, String title, String description, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = title;
        msg.description = description;
        // The caller's thumb bitmap is compressed and then recycled here, so it must be non-null
        // and must not be drawn or reused after this call.
        msg.thumbData = compressBitmap(thumb, true);
        return sendRequest(context, msg, scene, urlType);
    }


    /**
     * 根据实际需求设置一个唯一值
     */
    private static String buildTransaction(String type) {
        // Tags the request with the type plus the current millis, e.g. "TYPE_URL" at 12345 ms
        // gives "TYPE_URL12345"; a null type gives just "12345". Two shares of one type within the
        // same millisecond get equal tags.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 图片压缩
     */
    private static byte[] compressBitmap(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG at quality 50 keeps thumbData small. The bytes are read out before the stream is
        // closed, and a failure on close is only printed.
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
