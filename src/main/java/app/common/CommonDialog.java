/*
 * Shows modal dialogs through one shared static Dialog, which every show method replaces and
 * dismissDialog closes. showDialog and showBottomDialog put a given view in a full-width,
 * wrap-height window, centered or at the bottom. showBaseDialog and showSingleButtonDialog inflate
 * one shared layout with a title, a body and two buttons, then hand it to showDialog. Body and
 * button texts reach showBaseDialog through static fields that showDialogWithContent and
 * showDialogWithButtons fill before calling it. A button with no listener dismisses the dialog.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.utils.LogUtil;

/**
 * 自定义对话框
 */
public class CommonDialog {
    /**
     * Every show method overwrites this reference, so dismissDialog closes only the dialog created
     * last. The reference stays set after dismissal.
     */
    private static Dialog dialog;

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 居中显示对话框
     *
     * @param context 上下文
     * @param view    对话框内容
     * @param cancel  点击外部和返回键是否可以取消
     */
    public static void showDialog(Context context, View view, boolean cancel) {
        // The cancel flag controls the back key and outside touches together. The window spans the
        // full width, wraps its height and sits centered. A failure while configuring or showing
        // is logged and swallowed, and the field still points at the new dialog.
        dialog = new Dialog(context, R.style.update_dialog_style);
        try {
            dialog.setContentView(view);
            if (cancel) {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            } else {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.update_dialog_style);
            wl.gravity = Gravity.CENTER;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            dialog.show();
        } catch (Exception e) {
            LogUtil.e(CommonDialog.class, "nameOrHeadDialog(Context context, int who)", e);
        }
    }

    /**
     * 对话框向上弹出
     */
    public static void showBottomDialog(Context context, View view) {
        // Uses the same window setup as showDialog, but pinned to the bottom with its own style.
        // This dialog can always be cancelled by the back key or an outside touch.
        dialog = new Dialog(context, R.style.set_dialog_style);
        try {
            dialog.setCancelable(true);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.set_dialog_style);
            wl.gravity = Gravity.BOTTOM;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            dialog.show();
        } catch (Exception e) {
            LogUtil.e(CommonDialog.class, "nameOrHeadDialog(Context context, int who)", e);
        }
    }

    /**
     * These fields carry optional texts into showBaseDialog in place of parameters. Each is
     * cleared to an empty string once its dialog has been built, so a value set for one dialog
     * does not carry into the next.
     */
    private static String contentText;
    private static String positiveText;
    private static String negativeText;

    /**
     * A supplied listener replaces the default dismissal, so it must close the dialog itself if
     * that is wanted; with null, the button just dismisses. The two handlers below follow the same
     * rule.
     */
    private static void handlePositiveClick(View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        } else {
            dismissDialog();
        }
    }

    private static void handleNegativeClick(View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        } else {
            dismissDialog();
        }
    }

    private static void handleContentClick(View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        } else {
            dismissDialog();
        }
    }

    /**
     * msg becomes the title and message the body text. contentText is reset right after showing,
     * so later showBaseDialog calls have no body unless it is set again.
     */
    public static void showDialogWithContent(Context context, String msg, String message, boolean cancelable, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener) {
        contentText = message;
        showBaseDialog(context, msg, cancelable, positiveClickListener, negativeClickListener);
        contentText = "";
    }

    /**
     * 基础对话框
     *
     * @param context                上下文
     * @param msgContent             对话框标题
     * @param canceledOnTouchOutside 点击外部是否取消和返回键是否可以退出
     * @param positiveClickListener  默认OnClick方法位 添加
     * @param negativeClickListener  默认OnClick方法位 取消
     */
    public static void showBaseDialog(Context context, String msgContent, boolean canceledOnTouchOutside, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_base, null);
        TextView tv_title = view.findViewById(R.id.tv_title);

        tv_title.setText(msgContent);

        // The body view is made visible only for non-empty text; otherwise it keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(contentText)) {
            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(contentText);
        }

        TextView tv_add = view.findViewById(R.id.tv_add);

        // An empty or null label keeps the layout's default button text.
        if (!TextUtils.isEmpty(positiveText)) {
            tv_add.setText(positiveText);
        }
        tv_add.setOnClickListener(v -> handlePositiveClick(positiveClickListener, v));

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        if (!TextUtils.isEmpty(negativeText)) {
            tv_cancel.setText(negativeText);
        }
        tv_cancel.setOnClickListener(v -> handleNegativeClick(negativeClickListener, v));

        // The labels are cleared only after showDialog, because they have already been copied into
        // the views by then. contentText is cleared by its own caller.
        showDialog(context, view, canceledOnTouchOutside);

        negativeText = "";
        positiveText = "";
    }

    public static void showDialogWithButtons(Context context, String msgContent, boolean canCanceled, String positiveTex_t, View.OnClickListener positiveClickListener, String negativeText_t, View.OnClickListener negativeClickListener) {

        // showBaseDialog consumes and clears these labels; passing null or an empty string keeps
        // the default label.
        positiveText = positiveTex_t;
        negativeText = negativeText_t;

        showBaseDialog(context, msgContent, canCanceled, positiveClickListener, negativeClickListener);
    }

    /**
     * 只有一个按钮的提示对话框
     *
     * @param context     上下文
     * @param msgContent  提示内容
     * @param canCanceled 点击外部和返回键是否可以取消
     * @param contentText 按钮文字
     * @param listener    按钮点击事件，为空时关闭对话框
     */
    public static void showSingleButtonDialog(Context context, String msgContent, boolean canCanceled, String contentText, View.OnClickListener listener) {

        // Reuses the base layout as a one-button notice: the title and the positive button are
        // hidden, the message goes into the centered body, and the cancel view becomes the only
        // button. The contentText parameter here is the button label and shadows the static field.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_base, null);

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.GONE);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(msgContent);
        tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView tv_add = view.findViewById(R.id.tv_add);
        tv_add.setVisibility(View.GONE);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setText(contentText);

        // The cast assumes the button's parent is a LinearLayout. Equal side margins from
        // ViewUtils.dpToPx(context, 50) narrow the single button.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_cancel.getLayoutParams();
        layoutParams.leftMargin = layoutParams.rightMargin = ViewUtils.dpToPx(context, 50.0F);
        tv_cancel.setLayoutParams(layoutParams);

        tv_cancel.setOnClickListener(v -> handleContentClick(listener, v));

        showDialog(context, view, canCanceled);
    }

}
