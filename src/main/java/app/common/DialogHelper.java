/*
 * Builds and shows app dialogs through static methods, each of which records the newest dialog in
 * currentDialog for dismissDialog to close. showDialog and showBottomDialog set window placement.
 * showBaseDialog inflates a title, optional content and two buttons, and showConfirmDialog,
 * showDialogWithButtons and showExitDialog all feed it. Content and button labels reach
 * showBaseDialog through the static fields contentText, addText and cancelText, which callers set
 * just before the call and which are reset to empty afterwards.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.utils.LogUtil;

public class DialogHelper {
    /**
     * Holds only the most recent dialog: showing another replaces this reference without closing
     * the old one.
     */
    private static Dialog currentDialog;
    /**
     * These fields act as hidden parameters for showBaseDialog, and non-empty values override the
     * layout's default button labels and content.
     */
    private static String cancelText;
    private static String addText;
    private static String contentText;
    /**
     * 消除dialog
     */
    public static void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    public static void showDialog(Context context, View view, boolean cancelable) {
        currentDialog = new Dialog(context, R.style.update_dialog_style);  // 创建dialog
        try {
            currentDialog.setContentView(view);
            // The cancelable flag controls back-press cancel and outside-touch cancel together.
            if (cancelable) {
                currentDialog.setCancelable(true);
            } else {
                currentDialog.setCancelable(false);
            }
            currentDialog.setCanceledOnTouchOutside(cancelable);
            Window window = currentDialog.getWindow();
            WindowManager.LayoutParams layoutParams1 = window.getAttributes();
            window.setWindowAnimations(R.style.update_dialog_style);
            layoutParams1.gravity = Gravity.CENTER;
            layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams1);
            currentDialog.show();
        } catch (Exception e) {
            LogUtil.e(DialogHelper.class, "nameOrHeadDialog(Context context, int who)",e);
        }
    }

    public static void  showBottomDialog(Context context, View view){
        currentDialog = new Dialog(context, R.style.set_dialog_style);  // 创建dialog
        try {
            currentDialog.setCancelable(true);
            currentDialog.setContentView(view);
            currentDialog.setCanceledOnTouchOutside(true);
            Window window = currentDialog.getWindow();
            WindowManager.LayoutParams layoutParams1 = window.getAttributes();
            window.setWindowAnimations(R.style.set_dialog_style);
            // The dialog is anchored to the bottom at full width and, unlike showDialog, is always
            // cancelable.
            layoutParams1.gravity = Gravity.BOTTOM;
            layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams1);
            currentDialog.show();
        } catch (Exception e) {
            LogUtil.e(DialogHelper.class, "nameOrHeadDialog(Context context, int who)",e);
        }
    }

    /**
     * A non-null listener replaces the default close: it gets the clicked view, and the dialog
     * stays open unless the listener calls dismissDialog. A null listener just closes the dialog.
     */
    private static void handleAddClick(View.OnClickListener add, View view) {
        if (add!= null) {
            add.onClick(view);
        } else {
            dismissDialog();
        }
    }

    private static void handleCancelClick(View.OnClickListener cancel, View view) {
        if (cancel!= null) {
            cancel.onClick(view);
        } else {
            dismissDialog();
        }
    }

    private static void handleSingleClick(View.OnClickListener cancel, View view) {
        if (cancel != null) {
            cancel.onClick(view);
        } else {
            dismissDialog();
        }
    }

    public static void showConfirmDialog(Context context, String title, String tip, boolean cancelable, View.OnClickListener add, View.OnClickListener cancel) {
        // contentText must be set before showBaseDialog runs, because the content view is filled
        // while the layout is built. Clearing it afterwards keeps the next dialog from showing
        // this tip.
        contentText = tip;
        showBaseDialog(context, title, cancelable, add, cancel);
        contentText = "";
    }

    public static void showBaseDialog(Context context, String title, boolean cancelable, View.OnClickListener add, View.OnClickListener cancel) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_base, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // Content is shown only when contentText is non-empty; otherwise the layout's own
        // visibility for tv_content stands.
        if (!TextUtils.isEmpty(contentText)) {
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(contentText);
        }

        TextView tvAdd = view.findViewById(R.id.tv_add);
        if (!TextUtils.isEmpty(addText)) {
            tvAdd.setText(addText);
        }

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAddClick(add, view);
            }
        });
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleCancelClick(cancel, view);
            }
        });
        showDialog(context, view, cancelable);
        // Labels are cleared only after showDialog, so a label set by showDialogWithButtons
        // applies to this one dialog only.
        cancelText = "";
        addText = "";
    }

    public static void showDialogWithButtons(Context context, String title, boolean cancelable, String add, View.OnClickListener addObj, String cancel, View.OnClickListener cancelObj) {
        addText = add;
        cancelText = cancel;
        showBaseDialog(context, title, cancelable, addObj, cancelObj);
    }

    public static void showMessageDialog(Context context, String tip, boolean cancelable, String cancel, View.OnClickListener cancelCallback) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_base, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(tip);
        tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView tvAdd = view.findViewById(R.id.tv_add);
        // Hiding tv_add leaves tv_cancel as the only button, and a null cancelCallback makes that
        // button just close the dialog.
        tvAdd.setVisibility(View.GONE);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancel);
        // The cast needs tv_cancel's parent to be a LinearLayout. The 50 dp side margins narrow
        // the single remaining button.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvCancel.getLayoutParams();
        layoutParams.leftMargin = layoutParams.rightMargin = ViewUtils.dpToPx(context, 50.0F);
        tvCancel.setLayoutParams(layoutParams);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSingleClick(cancelCallback, view);
            }
        });
        showDialog(context, view, cancelable);
    }

    /**
     * 退出确认：确定时先关闭弹窗再执行 exit，取消只关闭弹窗
     */
    public static void showExitDialog(Context context, View.OnClickListener exit) {
        // Passing null as the cancel listener makes the cancel button fall back to dismissDialog.
        showBaseDialog(context, "信息尚未保存，确定退出吗？", true, view -> {
            dismissDialog();
            exit.onClick(view);
        }, null);
    }
}
