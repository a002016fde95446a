/*
 * Shows a text toast through a Toast held by a soft reference.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.SoftReference;

public final class ToastUtil {
    private static SoftReference<Toast> toastRef;

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {
        // With a null context, the last toast is reused if the garbage collector has not cleared
        // it; otherwise the message only goes to the log.
        if (context == null) {
            return toastRef == null ? null : toastRef.get();
        }
        // Each non-null context creates a new Toast from the application context, replacing the
        // stored reference.
        return (toastRef = new SoftReference<>(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT))).get();
    }

    public static void showToastShort(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, String msg, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null msg into the text "null".
            toast.setText(String.valueOf(msg));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }
}
