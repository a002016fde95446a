package app.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.VersionUpdateBean;
import com.lanvitec.carok.utils.LogUtil;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;

public class VersionUpdater {

    private Dialog dialog;

    /**
     * Must be a context that can show a Dialog, such as an Activity.
     */
    private Context context;

    public VersionUpdater(Context context) {
        this.context = context;
    }

    public void showUpdateDialog(VersionUpdateBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.update_layout, null);
        TextView btnTv = view.findViewById(R.id.experiece_now_tv);
        TextView versionTv = view.findViewById(R.id.new_version_tv);

        // Appends "V" and the server version, for example version "2.1" gives "...V2.1".
        String str = context.getResources().getString(R.string.find_new_version_str) + "V" + bean.version;
        versionTv.setText(str);
        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the app market page for this app's own package.
                AppUtils.openAppMarket(context, context.getPackageName());
            }
        });

        dialog = new Dialog(context, R.style.update_dialog_style);
        try {
            dialog.setContentView(view);
            // renew "1" marks a forced update: back and outside taps cannot close the dialog. Any
            // other value allows both.
            if (bean.renew.equals("1")) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            } else {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.update_dialog_style);
            wl.gravity = Gravity.CENTER;
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            dialog.show();
        } catch (Exception e) {
            LogUtil.e(CommonDialog.class, "nameOrHeadDialog(Context context, int who)", e);
        }
    }

    public void checkVersion() {
        RetrofitManager.getInstance().getApiService()
                .getVersion("carok",
                        "android")
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<VersionUpdateBean>() {
                    @Override
                    public void onStart() {

                    }

                    // Failures are ignored, and no dialog is shown.
                    @Override
                    public void onFailure(String message, Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(VersionUpdateBean bean) {
                        if (bean == null) {
                            return;
                        }
                        if (AppUtils.isTextEmpty(bean.versioncode)) {
                            return;
                        }
                        // versioncode must be an integer string, otherwise Integer.valueOf throws
                        // NumberFormatException. The dialog appears only when the server code is
                        // strictly greater than the installed one.
                        if (Integer.valueOf(bean.versioncode) > AppUtils.getVersionCode(context)) {
                            showUpdateDialog(bean);
                        }
                    }
                });
    }
}
