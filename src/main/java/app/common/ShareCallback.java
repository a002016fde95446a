/*
 * Handles the share-info reply. It reads the title, description, share URL and image URL from the
 * returned map. Glide then loads the image as a 70 by 70 bitmap into a ShareImageTarget, which
 * finishes the WeChat share.
 */
package app.common;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.util.Map;

import api.BaseResultSubscriber;

class ShareCallback extends BaseResultSubscriber<Map<String,String>> {
    final ShareDialog shareDialog;
    final Context context;
    final int shareTo;

    ShareCallback(ShareDialog shareDialog, Context context, int shareTo) {
        this.shareDialog = shareDialog;
        this.context = context;
        this.shareTo = shareTo;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(String message, Throwable e) {

    }

    @Override
    public void onSuccess(Map<String, String> result) {
        // A null result or a failed request ends the share with nothing sent to WeChat.
        if(result!=null){
            String title= result.get("title");
            String desStr= result.get("descriptionstr");
            String shareUrl= result.get("shareurl");
            String imgUrl = result.get("image");
            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new ShareImageTarget(this, 70, 70, shareUrl, title, desStr));
        }
    }
}
