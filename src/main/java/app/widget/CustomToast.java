/*
 * Shows a toast with a custom centered layout and keeps at most one on screen: each show cancels
 * the toast held in the static instance, builds a new one and shows it.
 */
package app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvitec.carok.R;

public class CustomToast extends Toast {
    public static CustomToast instance;

    public CustomToast(Context context) {
        super(context);
    }


    public static void cancelToast() {
        if (instance != null) {
            instance.cancel();
        }
    }

    private static void buildToast(Context context, CharSequence message) {
        // Any exception while building is printed and swallowed, so callers never see it.
        try {
            cancelToast();
            instance = new CustomToast(context);
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_layout, null);
            TextView text = view.findViewById(R.id.toast_text);
            text.setText(message);
            instance.setView(view);
            // Centered, then shifted 70 px down from the center.
            instance.setGravity(Gravity.CENTER, 0, 70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }


    private static void showToast(Context context, CharSequence message, int duration) {
        // buildToast replaces instance before show is called, so the new toast is the one
        // displayed.
        buildToast(context, message);
        instance.show();
    }
}
