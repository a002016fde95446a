package app.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class ShareImageTarget extends a3.f_2<Bitmap> {
    final ShareCallback shareCallback;
    final String shareUrl;
    final String title;
    final String desStr;

    ShareImageTarget(ShareCallback shareCallback, int i, int i2, String shareUrl, String title, String desStr) {
        super(i, i2);
        this.shareCallback = shareCallback;
        this.shareUrl = shareUrl;
        this.title = title;
        this.desStr = desStr;
    }

    @Override
    public void d(Drawable errorDrawable) {
        super.d(errorDrawable);
        WeChatShare.Companion.shareWebpage(shareCallback.context, shareUrl, title, desStr,  null, shareCallback.shareTo);
    }

    @Override
    public void c(Bitmap bitmap, b3.b_2<? super Bitmap> transition) {
        WeChatShare.Companion.shareWebpage(shareCallback.context, shareUrl, title, desStr,  bitmap, shareCallback.shareTo);
    }
}
