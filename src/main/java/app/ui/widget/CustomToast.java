/*
 * Shows short centred toasts that use a custom layout, with at most one toast held at a time.
 * showMessage builds a new toast and then shows it. Building first cancels the toast in
 * currentToast and then replaces it, so a new message hides the old one instead of waiting behind
 * it.
 */
package app.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvitec.carok.R;

/**
 * 自定义Toast
 * 设置了背景、x轴、y轴
 */
public class CustomToast extends Toast {
    /**
     * Holds the latest toast built; it stays null until the first message.
     */
    public static CustomToast currentToast = null;

    public CustomToast(Context context) {
        super(context);
    }

    public static void cancelCurrent() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    /**
     * 构造toast
     *
     * @param context
     * @param message
     */
    private static void buildToast(Context context, CharSequence message) {

        try {
            // Cancel before reassigning, or the previous toast could no longer be reached to hide
            // it.
            cancelCurrent();
            currentToast = new CustomToast(context);
            final View v = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.toast_layout, null);

            final TextView t = (TextView) v.findViewById(R.id.toast_text);
            t.setText(message);
            currentToast.setView(v);
            // Centred on screen, shifted down by 70 pixels from the exact centre.
            currentToast.setGravity(Gravity.CENTER, 0, 70);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes 0, the value of Toast.LENGTH_SHORT.
     */
    public static void showMessage(Context context, CharSequence message) {
        displayToast(context, message, 0);
    }

    /**
     * 弹出toast
     *
     * @param context
     * @param message
     * @param duration
     */
    private static void displayToast(Context context, CharSequence message, int duration) {
        buildToast(context, message);
        currentToast.show();
    }
}
