/*
 * Drives sharing to WeChat. showShareDialog shows a bottom dialog with two icons; each starts
 * doShare with scene 0 for a chat or 1 for moments and then closes the dialog. doShare asks the
 * web API for share info for the logged-in user, item id and type, and hands the reply to a
 * ShareCallback.
 */
package app.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvitec.carok.R;

import api.RetrofitManager;
import api.SchedulerTransformer;
import service.UserSession;

public class ShareDialog {

    private static ShareDialog instance;

    public static ShareDialog getInstance() {
        if (instance == null)
            instance = new ShareDialog();
        return instance;
    }

    private void shareToWeChat(Context context, String id, String type, View view) {
        doShare(context, id, type,0);
        // The dialog closes at once; the request started by doShare continues and shares when its
        // reply arrives.
        DialogHelper.dismissDialog();
    }

    private void shareToMoments(Context context, String id, String type, View view) {
        doShare(context, id, type,1);
        DialogHelper.dismissDialog();
    }

    public void doShare(Context context, String id, String type, int shareTo) {

        RetrofitManager.getInstance().getWebApi().getShareInfo(UserSession.getInstance().getLoginId(), id, type)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new ShareCallback(this,context,shareTo));
    }

    public void showShareDialog(Context context, String id, String type) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_share, null);
        view.findViewById(R.id.iv_share_wx).setOnClickListener(v -> shareToWeChat(context, id, type, v));
        view.findViewById(R.id.iv_share_wxpyq).setOnClickListener(v -> shareToMoments(context, id, type, v));
        DialogHelper.showBottomDialog(context, view);
    }
}
