/*
 * Shows messages through one shared static Toast. The Toast is created centered on first use and
 * is afterwards reused by changing its text. A repeat of the last message is shown again only when
 * the clock has advanced past lastTime, and a new message replaces the text.
 */
package app.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class DebounceToast {

    protected static Toast toast = null;
    private static long currentTime = 0;
    private static long lastTime = 0;
    private static String lastMessage;

    public static void showToastShort(Context context, String message) {

        // The toast is created only once, so its duration is fixed by whichever of the two methods
        // runs first. Later calls of the other method keep that duration.
        if (toast == null) {

            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
            lastTime = System.currentTimeMillis();
        } else {
            //两次的toast之间的差值
            currentTime = System.currentTimeMillis();
            // lastMessage is set only in the else branch, so the message from the very first call
            // does not count as a repeat.
            if(message.equals(lastMessage)){
                long diff = currentTime - lastTime;
                if(diff > 0){
                    toast.show();
                }
            }
            else{
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastTime = currentTime;
    }

    public static void showToastLong(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
            lastTime = System.currentTimeMillis();
        } else {
            //两次的toast之间的差值
            currentTime = System.currentTimeMillis();
            if(message.equals(lastMessage)){
                long diff = currentTime - lastTime;
                if(diff > 0){
                    toast.show();
                }
            }
            else{
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastTime = currentTime;
    }
}
