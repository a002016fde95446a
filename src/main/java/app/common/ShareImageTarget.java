/*
 * Receives the thumbnail bitmap from Glide and finishes the share through
 * WeChatShare.shareWebpage. It uses the context and scene held by its ShareCallback and the URL,
 * title and description captured at construction.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ShareImageTarget extends SimpleTarget<Bitmap> {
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
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // A failed image load still shares the page, passing null as the thumbnail instead of a
        // bitmap.
        WeChatShare.Companion.shareWebpage(shareCallback.context, shareUrl, title, desStr,  null, shareCallback.shareTo);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        WeChatShare.Companion.shareWebpage(shareCallback.context, shareUrl, title, desStr,  bitmap, shareCallback.shareTo);
    }
}
