/*
 * Sends a web page link to WeChat through the open SDK. shareWebpage checks that each object
 * argument is non-null and creates and registers an API object for AppConfig.wxAppId on every
 * call. It then builds a webpage message with title, description and thumbnail and sends it to the
 * scene given by shareTo.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.internal.Intrinsics;

public final class WeChatShare {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(h7.b_2 defaultConstructorMarker) {
            this();
        }

        /**
         * Appends the current time in milliseconds to the prefix, so "webpage" at time 12345 gives
         * "webpage12345"; a null prefix yields the bare number.
         */
        private final String generateTransaction(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            String valueOf =String.valueOf(currentTimeMillis);
            return str == null ? valueOf : Intrinsics.stringPlus(str, Long.valueOf(currentTimeMillis));
        }

        public final void shareWebpage(Context context, String url, String title, String des, Bitmap bitmap, int shareTo) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(des, "desc");
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");

            // API
            final IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.wxAppId, false);

            // app id
            api.registerApp(AppConfig.wxAppId);

            // 创建
            final WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = url;
            final WXMediaMessage msg = new WXMediaMessage(webPage);

            msg.title = title;
            msg.description = des;
            msg.setThumbImage(bitmap);

            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = generateTransaction("webpage");
            req.message = msg;
            // shareTo is passed through as the scene unchanged; ShareDialog uses 0 for a chat and
            // 1 for moments.
            req.scene = shareTo;
            api.sendReq(req);
        }
    }
}
