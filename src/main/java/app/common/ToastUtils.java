/*
 * Shows short or long centered toasts through one shared Toast. The Toast is created on the first
 * call and reused afterwards, so later calls change only its text.
 */
package app.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Created with the duration and context of the first call; later calls to either method keep
     * that duration.
     */
    protected static Toast toast = null;
    private static long lastShowTime = 0;
    private static long currentTime = 0;
    private static String lastMessage;

    /**
     * 短时间显示Toast
     */
    public static void showShortToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // Once the toast exists, message must be non-null. The same message is shown again in
            // place, while a new message replaces the text before showing.
            if (message.equals(lastMessage)) {
                if ((currentTime - lastShowTime) > 0) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }

    /**
     * 长时间显示Toast
     */
    public static void showLongToast(Context context, String message) {
        // Mirrors showShortToast; only the first creation uses LENGTH_LONG.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            if (message.equals(lastMessage)) {
                if ((currentTime - lastShowTime) > 0) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }
}
