/*
 * Shows one side-menu dialog at a time, kept in a static field so that dismissSideDialog can close
 * the latest one. The dialog can always be cancelled by the back key or an outside touch.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanvitec.carok.R;
import com.lanvitec.carok.utils.LogUtil;

/**
 * 右侧弹出式菜单
 */
public class SideDialog {
    private static Dialog sideDialog;

    public static void dismissSideDialog() {
        if (sideDialog != null) {
            if (sideDialog.isShowing()) {
                sideDialog.dismiss();
            }
        }
    }

    /**
     * 右侧弹出式菜单
     */
    public static void showSideDialog(Context context, View view) {
        sideDialog = new Dialog(context, R.style.set_right_dialog_style);
        try {
            sideDialog.setCancelable(true);
            sideDialog.setContentView(view);
            sideDialog.setCanceledOnTouchOutside(true);
            Window window = sideDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.set_right_dialog_style);
            wl.gravity = Gravity.RIGHT;
            // The panel takes two thirds of the width from AppUtils.getScreenWidth2, multiplied
            // before dividing so integer math keeps precision: 1080 gives 720, and 1000 gives 666.
            // The height fills the window.
            wl.width = AppUtils.getScreenWidth2(context) * 2 / 3;
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            sideDialog.show();
        } catch (Exception e) {
            LogUtil.e(CommonDialog.class, "nameOrHeadDialog(Context context, int who)", e);
        }
    }
}
