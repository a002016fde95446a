/*
 * Checks a web API for a newer release and, when the server's version code is higher than the
 * installed one, shows a centered update dialog whose button opens the app's market page.
 * checkUpdate drives the flow: its success callback filters the response and hands it to
 * showUpdateDialog, which builds the view and keeps the dialog in updateDialog. The server's renew
 * flag decides whether the user can dismiss the dialog.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VersionUpdateBean;
import com.lanvitec.carok.utils.LogUtil;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

public class AppUpdater {
    private Context context;
    private Dialog updateDialog;
    public AppUpdater(Context context) {
        this.context = context;
    }

    public void showUpdateDialog(VersionUpdateBean resendSmsReqBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.update_layout, null);
        TextView tvNow = view.findViewById(R.id.experiece_now_tv);
        TextView version = view.findViewById(R.id.new_version_tv);
        // The label is the resource text followed by "V" and the server's version string, so
        // version "2.1" reads as that text plus "V2.1".
        version.setText(context.getResources().getString(R.string.find_new_version_str)+"V"+resendSmsReqBean.version);
        tvNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openMarket(context, context.getPackageName());
            }
        });
        updateDialog = new Dialog(context, R.style.update_dialog_style);  // 创建dialog
        try {
            updateDialog.setContentView(view);
            // renew equal to "1" blocks both back-press cancel and outside-touch cancel, and any
            // other value allows both. A null renew throws here and lands in the catch, so no
            // dialog is shown.
            if (resendSmsReqBean.renew.equals("1")) {
                updateDialog.setCancelable(false);
            } else {
                updateDialog.setCancelable(true);
            }
            updateDialog.setCanceledOnTouchOutside(!resendSmsReqBean.renew.equals("1"));
            Window window = updateDialog.getWindow();
            WindowManager.LayoutParams layoutParams1 = window.getAttributes();
            window.setWindowAnimations(R.style.update_dialog_style);
            layoutParams1.gravity = Gravity.CENTER;
            layoutParams1.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams1);
            updateDialog.show();
        } catch (Exception e) {
            LogUtil.e(DialogHelper.class, "nameOrHeadDialog(Context context, int who)",e);
        }
    }

    public void checkUpdate() {
        RetrofitManager.getInstance().getWebApi().getVersion("carok", "android")
                .compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<VersionUpdateBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }

                    @Override
                    public void onSuccess(VersionUpdateBean data) {
                        if (data != null) {
                            if (!AppUtils.isTextEmpty(data.versioncode)) {
                                // The codes compare as integers: server "12" against installed 11
                                // shows the dialog, while "11" does not. A code that is not a
                                // number makes Integer.valueOf throw NumberFormatException.
                                if (Integer.valueOf(data.versioncode) > AppUtils.getVersionCode(context)) {
                                    showUpdateDialog(data);
                                }
                            }
                        }
                    }
                });
    }

}
