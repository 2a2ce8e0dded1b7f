/*
 * Shares a WeChat mini program card to a chat once the image at path has loaded as a bitmap. The
 * whole message is built and sent inside the GlideUtils callback.
 */
package com.telderel.artizstudio.common.utils;

import android.graphics.Bitmap;

import com.telderel.artizstudio.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareXCXUtil {

    public static void shareXCX(final String title, final String switchUrl, String path, boolean ishttp, final String idOrName, final String url) {
        GlideUtils.getBitmap(path, new GlideUtils.CallBack() {
            @Override
            public void onCallBack(Bitmap bitmap) {
                String wx_Id = MyApplication.WX_APP_ID;
                IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), wx_Id);
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://www.qq.com";
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                miniProgramObj.userName = MyApplication.WX_XCX_ORIGINAL_APP_ID;
                // The page path joins switchUrl with url when ishttp is true and with idOrName
                // otherwise. For example, "pages/item?id=" plus "12" gives "pages/item?id=12".
                miniProgramObj.path = switchUrl + (ishttp ? url : idOrName);
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = title;
                msg.description = "有点小贵，但美得惊艳";
                Bitmap bmp = bitmap;
                // The bitmap is compressed to JPEG bytes for the card's thumbnail.
                msg.thumbData = BitmapUtil.bitmapToByteJpg(bmp);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                req.message = msg;
                // WXSceneSession sends the card to a single chat picked in WeChat.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        });
    }
}
