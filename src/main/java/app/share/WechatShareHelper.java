/*
 * Sends image and webpage shares to WeChat through one IWXAPI made with the application context in
 * the single INSTANCE. Each method wraps the content in a WXMediaMessage, puts it in a
 * SendMessageToWX.Req, and passes the caller's scene through unchanged. The transaction id is a
 * type prefix plus the current time in milliseconds.
 */
package app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ie.exchange.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.bhex.app.app.BHexApplication;

import java.io.ByteArrayOutputStream;

public final class WechatShareHelper {
    public static final WechatShareHelper INSTANCE = new WechatShareHelper();
    public final IWXAPI api = WXAPIFactory.createWXAPI(BHexApplication.getInstance(), "", false);

    public final void shareImage(Bitmap bmp, int scene) {
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "img" followed by the current millisecond time, so two shares sent in
        // the same millisecond get the same id.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        this.api.sendReq(req);
    }

    public final void shareWebpage(String title, int scene, String content, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // The thumbnail always comes from the bundled logo resource, not from the shared page.
        Bitmap thumbSource = BitmapFactory.decodeResource(BHexApplication.getInstance().getResources(), R.mipmap.ie_kline_qr_logo);
        // The logo is scaled to 150×150 with filtering, and the source bitmap is released right
        // after scaling.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(thumbSource, 150, 150, true);
        thumbSource.recycle();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output. The scaled
        // bitmap is released once its bytes are in the stream.
        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        scaledBitmap.recycle();
        byte[] thumbData = output.toByteArray();
        // toByteArray has already copied the data, so a failed close is only logged and the
        // thumbnail is still used.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        StringBuilder builder = new StringBuilder();
        builder.append("webpage");
        builder.append(System.currentTimeMillis());
        req.transaction = builder.toString();
        req.message = msg;
        req.scene = scene;
        this.api.sendReq(req);
    }
}
